/*
 * Callback that TreeEntry's fireAdd and fireRemove call with a DeltaEvent for the affected node.
 */
package com.bralalio.starflow.designer.ui.treemodel;

/**
 * 在文件结构的模型上，如果我们想给一个根节点或者其它非叶节点添加一个子节点，
 * 我们通过使用这个接口(监听器)实现这一功能，因此这个接口是以插件的形式存在
 *
 */
public interface IDeltaListener {
	public void add(DeltaEvent event); //增加树的节点
	public void remove(DeltaEvent event); //移除树的节点
}

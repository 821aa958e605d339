/*
 * Holds one connection between two element models on the diagram, with an ordered bendpoint list
 * and a linked WfTransition. Callers set source and target first, then call attachSource and
 * attachTarget to register the connection in the endpoints' outgoing and incoming lists; the
 * detach methods undo that. Each bendpoint edit fires P_BEND_POINT with null old and new values,
 * so listeners must re-read getBendpoints.
 */
package com.bralalio.starflow.designer.model.view;

import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Bendpoint;

/**
 * 抽象连接模型类
 */
public class AbstractConnectionModel extends AbstractModel{
	
	private WfTransition wftransition ;
	private WfProcessElementModel source, target;
	private List bendpoints = new ArrayList();
	public static final String P_BEND_POINT = "_bend_point";

	/**
	 * Skips the add when the source already lists this connection, so repeated calls leave one
	 * entry; source must be set first or this throws NullPointerException.
	 */
	public void attachSource() {
		if (!source.getOutgoingTransitions().contains(this)) {
			source.addOutput(this);
		}
	}

	public void attachTarget() {
		if (!target.getIncomingTransitions().contains(this)) {
			target.addInput(this);
		}
	}

	public void detachSource() {
		source.removeOutput(this);
	}

	public void detachTarget() {
		target.removeInput(this);
	}

	public WfProcessElementModel getSource() {
		return source;
	}

	public WfProcessElementModel getTarget() {
		return target;
	}

	public void setSource(WfProcessElementModel source) {
		this.source = source;
	}

	public void setTarget(WfProcessElementModel target) {
		this.target = target;
	}

	/**
	 * 在图中加入弯角
	 * 
	 * @param index
	 * @param point
	 */
	public void addBendpoint(int index, Bendpoint point) {
		bendpoints.add(index, point);
		firePropertyChange(P_BEND_POINT, null, null);
	}

	/**
	 * 获得所有拐点集合
	 */
	public List getBendpoints() {
		// Returns the live list, so edits made through it fire no event.
		return this.bendpoints;
	}
	/**
	 * 在图中删除弯角
	 * 
	 * @param index
	 */
	public void removeBendpoint(int index){
		bendpoints.remove(index);
		firePropertyChange(P_BEND_POINT, null, null);
	}
	/**
	 * 在图中改变弯角位置
	 * 
	 * @param index
	 */
	public void replaceBendpoint(int index , Bendpoint point){
		bendpoints.set(index, point);
		firePropertyChange(P_BEND_POINT, null, null);
	}
	public WfTransition getWftransition() {
		return wftransition;
	}

	public void setWftransition(WfTransition wftransition) {
		this.wftransition = wftransition;
	}
	
}

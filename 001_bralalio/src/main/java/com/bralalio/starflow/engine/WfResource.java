package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.WfException;

import java.io.Serializable;

/**
 * 参与对象的标准定义，不关心具体的类型，只需要识别一个执行资源即可
 * 
 */
public interface WfResource extends Serializable {
	/**
	 * getResourceType returns one of these values; compare against the constants, since ORG's
	 * value is not "ORG".
	 */
	String HUMAN = "Human";

	String ROLE = "Role";

	String ORG = "OrganizationalUnit";

	String OWNER = "Owner";

	/**
	 * 提供资源的类型，具体参考上述的定义
	 * 
	 * 
	 * @return java.lang.String 资源类型
	 */
	public String getResourceType() throws WfException;

	/**
	 * 提供该资源的唯一ID
	 * 
	 * 
	 * @return java.lang.String 资源标识
	 */
	public String getResourceId() throws WfException;

	/**
	 * 提供该资源的名称，可理解执行人或组的名称
	 * 
	 * 
	 * @return java.lang.String 资源名称
	 */
	public String getResourceName() throws WfException;

	/**
	 * finalOne属性表示是否直接定位到指定参与人
	 * 
	 * @return boolean 直接定位参与人特征
	 */
	public boolean isFinalOne() throws WfException;
}

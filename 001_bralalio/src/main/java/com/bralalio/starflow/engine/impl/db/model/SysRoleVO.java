/*
 * Holds a role's id, system id and Chinese name through plain accessors, with nothing validated or
 * defaulted.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 
 * <p><b>Title: SysRoleVO 角色信息 </b></p>
 * <p>Description: starflow </p>
 */
public class SysRoleVO extends ValueObject{
	public Integer getRoleId() {
		return roleId;
	}
	public void setRoleId(Integer _roleId) {
		this.roleId = _roleId;
	}
	public Integer getSysId() {
		return sysId;
	}
	public void setSysId(Integer _sysId) {
		this.sysId = _sysId;
	}
	public String getCnName() {
		return cnName;
	}
	public void setCnName(String _cnName) {
		this.cnName = _cnName;
	}
	/**
	 * These fields are declared after the methods that use them; Java resolves fields regardless
	 * of textual order.
	 */
	private  Integer  roleId;/* 角色ID */    
    private  Integer sysId;/* 系统ID */
    private String  cnName;/* 角色名称 */
    
	

}

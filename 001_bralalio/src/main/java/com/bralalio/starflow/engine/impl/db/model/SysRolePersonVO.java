/*
 * Pairs a person with a role within a system and holds display names next to the ids; all five
 * fields are nullable and are only stored and returned.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 
 * <p><b>Title: SysRolePersonVO 角色人员信息 </b></p>
 * <p>Description: starflow </p>
 */
public class SysRolePersonVO extends ValueObject{
	
    private String personName;/**人员名称 */    
    private String personUuid;/**人员UUID */    
    /**
     * roleId and sysId are Integer wrappers, so an unset id reads as null rather than zero.
     */
    private Integer roleId;/**角色ID*/    
    private Integer sysId;/**系统ID */
    private String roleName;/**角色名称 */  
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String _personName) {
		this.personName = _personName;
	}
	public String getPersonUuid() {
		return personUuid;
	}
	public void setPersonUuid(String _personUuid) {
		this.personUuid = _personUuid;
	}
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
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String _roleName) {
		this.roleName = _roleName;
	}
	
}

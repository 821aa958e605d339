/*
 * Carries a fuller role record of nine fields, including description, status, creator and creation
 * time, with accessors that only store and return values.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * 
 * <p><b>Title: SystemRoleVO 角色信息 </b></p>
 * <p>Description: starflow </p>
 */
public class SystemRoleVO extends ValueObject{
	 /**
	  * Property names here are all lower case, so under JavaBeans naming they are roleid, sysid
	  * and cnname, not the roleId, sysId and cnName of SysRoleVO; name-based copying between the
	  * two will not match them.
	  */
	 private Integer roleid;/* 角色id */    
	  private Integer  sysid;/* 系统id */    
	  private String  cnname;/* 角色名 */    
	  private String  roledesc;/* 角色描述 */    
	  private String  status;/* 角色状态 */    
	  /**
	   * Stored as a mutable java.sql.Timestamp; the getter hands back the same instance, so
	   * changing it through the returned reference changes this object too.
	   */
	  private Timestamp  createtime;/* 创建时间 */    
	  private Integer  sequenceno;/* 顺序号 */    
	  /**
	   * createby holds text only; nothing here ties it to a person record.
	   */
	  private String  createby;/* 创建人 */    
	  private String  rolecode;/* 角色码 */    
	  
	  public Integer getRoleid() {
	      return(this.roleid);
	  }     
	  public void setRoleid(Integer _roleid) {
	      this.roleid = _roleid;
	  }
	  public Integer getSysid() {
	      return(this.sysid);
	  }     
	  public void setSysid(Integer _sysid) {
	      this.sysid = _sysid;
	  }
	  public String getCnname() {
	      return(this.cnname);
	  }     
	  public void setCnname(String _cnname) {
	      this.cnname = _cnname;
	  }
	  public String getRoledesc() {
	      return(this.roledesc);
	  }     
	  public void setRoledesc(String _roledesc) {
	      this.roledesc = _roledesc;
	  }
	  public String getStatus() {
	      return(this.status);
	  }     
	  public void setStatus(String _status) {
	      this.status = _status;
	  }
	  public Timestamp getCreatetime() {
	      return(this.createtime);
	  }     
	  public void setCreatetime(Timestamp _createtime) {
	      this.createtime = _createtime;
	  }
	  public Integer getSequenceno() {
	      return(this.sequenceno);
	  }     
	  public void setSequenceno(Integer _sequenceno) {
	      this.sequenceno = _sequenceno;
	  }
	  public String getCreateby() {
	      return(this.createby);
	  }     
	  public void setCreateby(String _createby) {
	      this.createby = _createby;
	  }
	  public String getRolecode() {
	      return(this.rolecode);
	  }     
	  public void setRolecode(String _rolecode) {
	      this.rolecode = _rolecode;
	  }
}

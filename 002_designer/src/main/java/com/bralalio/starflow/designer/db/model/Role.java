/*
 * Serializable holder for a role record: identifier, system identifier and system name, name, code
 * and a creator string. The getters and setters pass values straight through with no validation or
 * defaults, so every field starts null.
 */
package com.bralalio.starflow.designer.db.model;

import java.io.Serializable;

public class Role implements Serializable
{
	private String roleid;
	/**
	 * sysid is a String here, while SubSystem keeps its sysid as an Integer, so matching a role to
	 * a subsystem needs a conversion.
	 */
	private String sysid;
	private String cnname;
	private String sysname;
	private String rolecode;
	private String createby;
	public String getRoleid()
	{
		return roleid;
	}
	public void setRoleid(String roleid)
	{
		this.roleid = roleid;
	}
	public String getSysid()
	{
		return sysid;
	}
	public void setSysid(String sysid)
	{
		this.sysid = sysid;
	}
	public String getCnname()
	{
		return cnname;
	}
	public void setCnname(String cnname)
	{
		this.cnname = cnname;
	}
	public String getSysname()
	{
		return sysname;
	}
	public void setSysname(String sysname)
	{
		this.sysname = sysname;
	}
	public String getRolecode()
	{
		return rolecode;
	}
	public void setRolecode(String rolecode)
	{
		this.rolecode = rolecode;
	}
	public String getCreateby()
	{
		return createby;
	}
	public void setCreateby(String createby)
	{
		this.createby = createby;
	}
}

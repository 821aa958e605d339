/*
 * Serializable holder for one organization record (identifier, name, parent identifier, code and
 * level code), with paired accessors that store and return each value as given.
 */
package com.bralalio.starflow.designer.db.model;

import java.io.Serializable;

public class Organizaion implements Serializable
{
	private String orguuid;
	private String cnname;
	private String parentorguuid;
	private String orgcode;
	private String orglevelcode;
	public String getOrguuid()
	{
		return orguuid;
	}
	public void setOrguuid(String orguuid)
	{
		this.orguuid = orguuid;
	}
	public String getCnname()
	{
		return cnname;
	}
	public void setCnname(String cnname)
	{
		this.cnname = cnname;
	}
	public String getParentorguuid()
	{
		return parentorguuid;
	}
	public void setParentorguuid(String parentorguuid)
	{
		this.parentorguuid = parentorguuid;
	}
	public String getOrgcode()
	{
		return orgcode;
	}
	public void setOrgcode(String orgcode)
	{
		this.orgcode = orgcode;
	}
	public String getOrgLevelCode()
	{
		return this.orglevelcode;
	}
	public void setOrgLevelCode(String orgLevelCode)
	{
		this.orglevelcode=orgLevelCode;
	}	
	/**
	 * Returns only the name, so a list or widget that shows this object by its string shows the
	 * name; a null name gives null here.
	 */
	public String toString(){
		return this.cnname;
	}
}

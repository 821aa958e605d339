/*
 * Serializable holder for a subsystem record whose identity is its Integer sysid alone. Name,
 * system name, property and organization identifier are plain fields that take no part in equality
 * or hashing.
 */
package com.bralalio.starflow.designer.db.model;

import java.io.Serializable;

public class SubSystem implements Serializable
{
	private Integer sysid;
	private String orguuid;
	private String cnname;
	private String sysname;
	private String sysprop;
	public Integer getSysid()
	{
		return sysid;
	}
	public void setSysid(Integer sysid)
	{
		this.sysid = sysid;
	}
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
	public String getSysname()
	{
		return sysname;
	}
	public void setSysname(String sysname)
	{
		this.sysname = sysname;
	}
	public String getSysprop()
	{
		return sysprop;
	}
	public void setSysprop(String sysprop)
	{
		this.sysprop = sysprop;
	}
	/**
	 * Uses only sysid, with 0 when it is null, in line with equals; two records with sysid 7 and
	 * different names hash alike and a HashSet keeps one.
	 */
	public int hashCode()
	{
		return sysid==null?0:sysid.hashCode();
	}
	public boolean equals(Object obj)   
	{   
		if(obj==null||!(obj instanceof SubSystem))return false; 
		// Compares the int values instead of the Integer references, so two separately boxed
		// values such as 1000 still count as equal.
		if(this.getSysid().intValue()==((SubSystem)obj).getSysid().intValue())
			return true;
		else
			return false;   
	}  	
}

/*
 * Serializable holder for a person record: its own identifier, the identifier of an organization
 * it is linked to, and a name, all passed through accessors unchanged.
 */
package com.bralalio.starflow.designer.db.model;

import java.io.Serializable;

public class Person implements Serializable
{
	private String personuuid;
	private String orguuid;
	private String cnname;
	public String getPersonuuid()
	{
		return personuuid;
	}
	public void setPersonuuid(String personuuid)
	{
		this.personuuid = personuuid;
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
	
}

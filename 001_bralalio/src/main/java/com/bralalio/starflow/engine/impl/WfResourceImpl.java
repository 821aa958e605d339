/*
 * Represents a workflow resource as a party id, name, role type and final flag. Equality and
 * hashing use only the party id and role type. Depending on the constructor, the name is passed in
 * directly, looked up through ResourceUtil, or copied from a participant implementation record.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.engine.ResourceUtil;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantImplVO;

public class WfResourceImpl implements WfResource
{
	static final long serialVersionUID = 8825909937957760932L;
	
  	private static final String module = WfResourceImpl.class.getName();
	
	protected String partyId;
	protected String partyName;
	protected String roleType;
	/**
	 * Stays false unless a constructor that takes the flag sets it.
	 */
	protected boolean finalOne;

	public WfResourceImpl(){
		
	}
	
	/**
	 * If the lookup returns null or throws, a warning is logged and partyName stays null, but the
	 * id and role are still stored.
	 */
	public WfResourceImpl(String partyId, String roleType)
	{
		try{
			WfResource resource = ResourceUtil.getResource(partyId, roleType);
			if (resource != null)
			{
				this.partyName = resource.getResourceName();
			}
		}catch(WfException e){
			Debug.warn(e, "Cannot get resource name.", module);
		}

		this.partyId = partyId;
		this.roleType = roleType;
	}

	/**
	 * Load resource by partyid, partyname and resourcetype.
	 * 
	 * @param partyId
	 * @param partyName
	 * @param roleType
	 */
	public WfResourceImpl(String partyId, String partyName, String roleType)
	{
		this.partyId = partyId;
		this.partyName = partyName;
		this.roleType = roleType;
	}

	public WfResourceImpl(String partyId, String roleType, boolean finalOne)
	{
		// Delegating means the name lookup runs before the flag is set.
		this(partyId, roleType);
		this.finalOne = finalOne;
	}

	public WfResourceImpl(String partyId, String partyName, String roleType, boolean finalOne)
	{
		this.partyId = partyId;
		this.partyName = partyName;
		this.roleType = roleType;
		this.finalOne = finalOne;
	}
	
	/**
	 * Builds a resource from a participant implementation; missing values become "_NA_".
	 */
	public WfResourceImpl(WfParticipantImplVO participantImplVO){
		this.partyId = participantImplVO.getParticipantImplId();
		this.partyName = participantImplVO.getParticipantImplName();
		this.roleType = participantImplVO.getParticipantImplType();
		
		if(this.partyId == null)
			this.partyId = "_NA_";
		if(this.partyName == null)
			this.partyName = "_NA_";
		if(this.roleType == null)
			this.roleType = "_NA_";
	}
	
	public String getResourceType() throws WfException
	{
		return roleType;
	}
	
	public String getResourceId() throws WfException
	{
		return partyId;
	}

	public String getResourceName() throws WfException
	{
		return partyName;
	}

	public boolean isFinalOne() throws WfException
	{
		return finalOne;
	}

	/**
	 * Accepts any WfResource implementation, not just this class. Name and final flag are ignored,
	 * so two resources with the same id and type but different names are equal. A WfException from
	 * the other object's getters yields false.
	 */
	public boolean equals(Object obj)
	{
		if(obj != null && obj instanceof WfResource)
		{
			WfResource resource = (WfResource) obj;
			try
			{
				if (this.getResourceId().equals(resource.getResourceId()) &&
					 this.getResourceType().equals(resource.getResourceType()))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (WfException e)
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal resources get equal hashes; null
	 * fields count as 0, for example (31*17 + hash(id))*31 + hash(role).
	 */
	public int hashCode()
	{
		int result = 17;
		result = 31 * result + (partyId == null ? 0 : partyId.hashCode());
		result = 31 * result + (roleType == null ? 0 : roleType.hashCode());
		return result;
	}

	/**
	 * Produces for example "[Resource:P1/null/R1/false]" when the name lookup found nothing.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer("[Resource:");

		sb.append(partyId).append("/");
		sb.append(partyName).append("/");
		sb.append(roleType).append("/");
		sb.append(finalOne).append("]");

		return sb.toString();
	}
}

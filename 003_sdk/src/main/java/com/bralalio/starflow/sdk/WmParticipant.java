/*
 * Describes a workflow participant, such as a person, role or organizational unit, by id, name and
 * type, held in a WfParticipantImplVO. The constructors fill that VO in one of four ways. It can
 * come from an existing VO or from a WfResource. It can come from an id and type, with the name
 * looked up through ResourceUtil. It can also come from three given values. Identity is id plus
 * type, shared by equals and hashCode. getChildren expands roles and org units into their members
 * through ResourceUtil.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.engine.ResourceUtil;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantImplVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Defines a participant user, role or org (A participant represents possible
 * locations for assignment of work)
 */
public class WmParticipant implements Serializable
{

    /**
     * Category name passed to Debug.warn when resource lookups fail.
     */
    private static final String module = WmParticipant.class.getName();
    /**
     * Type strings stored in the VO; getChildren compares against the same literals "Role" and
     * "OrganizationalUnit".
     */
    public static final String HUMAN = "Human";
    public static final String ROLE = "Role";
    public static final String ORG = "OrganizationalUnit";
    public static final String PROCESS_OWNER = "Owner";
    protected WfParticipantImplVO participantImplVO;
    /**
     * Cached hash code, where 0 means not computed yet.
     */
    private int hash;

    protected WmParticipant(WfParticipantImplVO participantImplVO)
    {
        hash = 0;
        if(participantImplVO == null)
        {
            throw new IllegalArgumentException("participantImplVO = " + participantImplVO);
        } else
        {
            this.participantImplVO = participantImplVO;
            return;
        }
    }

    /**
     * Lookup failures are logged, not thrown, so the VO keeps whatever was set before the failing
     * getter; if getResourceName throws, the id is set but name and type stay unset.
     */
    protected WmParticipant(WfResource resource)
    {
        hash = 0;
        participantImplVO = new WfParticipantImplVO();
        try
        {
            participantImplVO.setParticipantImplId(resource.getResourceId());
            participantImplVO.setParticipantImplName(resource.getResourceName());
            participantImplVO.setParticipantImplType(resource.getResourceType());
        }
        catch(WfException e)
        {
            Debug.warn(e, "Cannot get resource info.", module);
        }
    }

    /**
     * The resource is fetched only to fill in the name; id and type are always set afterwards,
     * even when the lookup fails or returns null.
     */
    public WmParticipant(String id, String type)
    {
        hash = 0;
        participantImplVO = new WfParticipantImplVO();
        WfResource resource = null;
        try
        {
            resource = ResourceUtil.getResource(id, type);
            if(resource != null)
                participantImplVO.setParticipantImplName(resource.getResourceName());
        }
        catch(WfException e)
        {
            Debug.warn(e, "Cannot get resource name.", module);
        }
        participantImplVO.setParticipantImplId(id);
        participantImplVO.setParticipantImplType(type);
    }

    /**
     * No lookup is made, and the values are stored exactly as given, nulls included.
     */
    public WmParticipant(String id, String name, String type)
    {
        hash = 0;
        participantImplVO = new WfParticipantImplVO();
        participantImplVO.setParticipantImplId(id);
        participantImplVO.setParticipantImplName(name);
        participantImplVO.setParticipantImplType(type);
    }

    /**
     * 得到下级
     * 角色：人员
     * 部门：下级部门和人员
     * @return list of children, empty for other participant types
     * @throws WmException if the resources cannot be read
     */
    public List getChildren() throws WmException
    {
        // Dispatch on type: "Role" returns the role's persons, and "OrganizationalUnit" returns
        // sub-orgs followed by persons. Every other type, Human and Owner included, gets an
        // immutable empty list.
        if(!"Role".equals(getParticipantType()))
            if("OrganizationalUnit".equals(getParticipantType()))
            {
                List children = new ArrayList();
                try
                {
                    // Sub-orgs are added first, so they precede the org's persons in the returned
                    // list.
                    children.addAll(ResourceUtil.getSubOrgs(getParticipantId()));
                }
                catch(WfException e)
                {
                    // A failure in either lookup aborts the whole call, so callers never get a
                    // half-filled list.
                    throw new WmException("Failed to get sub orgs of org.", e);
                }
                try
                {
                    children.addAll(ResourceUtil.getOrgPersons(getParticipantId()));
                }
                catch(WfException e)
                {
                    throw new WmException("Failed to get persons of org.", e);
                }
                return children;
            } else
            {
                return Collections.EMPTY_LIST;
            }
        try
        {
            // The role's list is returned as ResourceUtil gives it, with no copy made.
            return ResourceUtil.getRolePersons(getParticipantId());
        }
        catch(WfException e)
        {
            throw new WmException("Failed to get persons of role.", e);
        }
    }

    public String toString()
    {
        // Produces type/id/name, for example "[Participant:Role/r1/Managers]"; a name never looked
        // up shows as "null".
        StringBuffer sb = new StringBuffer("[Participant:");
        sb.append(getParticipantType());
        sb.append("/");
        sb.append(getParticipantId());
        sb.append("/");
        sb.append(getParticipantName());
        sb.append("]");
        return sb.toString();
    }

    public String getParticipantId()
    {
        return participantImplVO.getParticipantImplId();
    }

    public String getParticipantName()
    {
        return participantImplVO.getParticipantImplName();
    }

    public String getParticipantType()
    {
        return participantImplVO.getParticipantImplType();
    }

    public boolean equals(Object obj)
    {
        if(obj != null && (obj instanceof WmParticipant))
        {
            WmParticipant participant = (WmParticipant)obj;
            // The name is ignored, so a participant built from id and type alone equals one built
            // with an explicit name.
            return getParticipantId().equals(participant.getParticipantId()) && getParticipantType().equals(participant.getParticipantType());
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Same 17/37 scheme as the other SDK wrappers, hashing id then type.
        int h = hash;
        if(h == 0)
        {
            int result = 17;
            result = 37 * result + getParticipantId().hashCode();
            result = 37 * result + getParticipantType().hashCode();
            h = result;
            hash = h;
        }
        return h;
    }

    /**
     * Get the participant impl value object
     */
    public WfParticipantImplVO getParticipantImplVO()
    {
        return participantImplVO;
    }
}

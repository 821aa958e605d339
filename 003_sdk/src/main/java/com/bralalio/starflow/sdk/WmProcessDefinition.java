/*
 * Gives a read-only view of one process definition inside a package, backed by a WfProcessVO.
 * Identity is the four keys: package id, package version, process id and process version. equals,
 * hashCode and every WmFactory lookup key on them. Activities, instances and the package are not
 * stored here; each call fetches them again from the WmFactory instance for this package version.
 * getFields merges the package-level fields with the process-level fields read by a DAO query in
 * its own transaction.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.Messages;
import com.bralalio.starflow.engine.impl.db.dao.WfFieldDAO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;
import com.bralalio.starflow.sdk.filter.UniversalFilter;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Users may not create instances of this class. It encapsules the process
 * definition information for a particular process. These include the process
 * ID, version, and name as well as pertinent administrative information
 * relating to the process definition.
 *  
 */
public class WmProcessDefinition implements Serializable
{
	/**
	 * 流程模板VO(实体类)
	 */
    protected WfProcessVO processVO;
    /**
     * Cached hash code, where 0 means not computed yet.
     */
    private int hash = 0;

    protected WmProcessDefinition(WfProcessVO processVO)
    {
        // A null VO is refused so that all key getters below can dereference processVO directly.
        if(processVO == null) throw new IllegalArgumentException("processVO = " + processVO);
        else
        {
            this.processVO = processVO;
            return;
        }
    }

    /**
     * 输出：套跟版本+名字
     */
    public String toString()
    {
        // Shows package id/version, then process id/version, each pair formatted by UtilMisc, then
        // the object name.
        StringBuffer sb = new StringBuffer("[ProcessDefinition:");
        sb.append(UtilMisc.getWfFormatName(getPackageId(), getPackageVersion())).append("/");
        sb.append(UtilMisc.getWfFormatName(getProcessId(), getProcessVersion())).append("/");
        sb.append(getObjectName()).append("]");
        return sb.toString();
    }

    public boolean equals(Object obj)
    {
        if(obj != null && (obj instanceof WmProcessDefinition))
        {
            WmProcessDefinition processDefinition = (WmProcessDefinition)obj;
            // All four keys must match, so the same process id under another package version
            // counts as a different definition.
            return processDefinition.getPackageId().equals(getPackageId()) && processDefinition.getPackageVersion().equals(getPackageVersion()) && processDefinition.getProcessId().equals(getProcessId()) && processDefinition.getProcessVersion().equals(getProcessVersion());
        } else
        {
            return false;
        }
    }

    /**
     * 自带的hash算法
     */
    public int hashCode()
    {
        // Computed lazily over the four keys in order. Example with key hashes 1, 2, 3, 4: 630,
        // then 23312, then 862547, then 37*862547+4 = 31914243.
        int h = hash;
        if(h == 0)
        {
            int result = 17;
            result = 37 * result + getPackageId().hashCode();
            result = 37 * result + getPackageVersion().hashCode();
            result = 37 * result + getProcessId().hashCode();
            result = 37 * result + getProcessVersion().hashCode();
            h = result;
            hash = h;
        }
        return h;
    }

    /**
     * Get the process instances created from this process definition
     * @return a list of WmProcessInstance objects.
     */
    public List getInstances() throws WmException
    {
        // Instances are looked up through the factory for this package version, filtered by this
        // process's id and version.
        return WmFactory.getInstance(getPackageId(), getPackageVersion()).getProcessInstances(getProcessId(), getProcessVersion());
    }

    /**
     * Get the default start activity.
     * @return WmActivityDefinition object.
     */
    public WmActivityDefinition getDefaultStartActivityDefinition() throws WmException
    {
        // The id stored in the VO selects the activity; the factory resolves it within this
        // process version.
        return WmFactory.getInstance(getPackageId(), getPackageVersion()).getActivityDefinition(getProcessId(), getProcessVersion(), getDefaultStartActivityId());
    }

    /**
     * Get the start activity definitions
     * @return list of WmActivityDefinition (maybe empty list if no start 
     *         activities are defined for this process).
     */
    public List getStartActivityDefinitions() throws WmException
    {
        // Keeps every activity whose canStart is true, in the order getActivityDefinitions
        // returned them.
        List startActivities = new ArrayList();
        List activities = getActivityDefinitions();
        for(Iterator iter = activities.iterator(); iter.hasNext();)
        {
            WmActivityDefinition activity = (WmActivityDefinition)iter.next();
            if(activity.canStart())
                startActivities.add(activity);
        }
        return startActivities;
    }

    /**
     * Get the start transitions.
     * @return list of WmTransitionDefinition (possibly an empty list if no 
     *         start transitions exist).
     */
    public List getStartTransitionDefinitions() throws WmException
    {
        // A transition is kept only if it leaves the default start activity and its target is
        // itself a start activity. contains relies on WmActivityDefinition.equals. If there is no
        // default start activity, the result is empty.
        List startActivities = getStartActivityDefinitions();
        List startTransitions = new ArrayList(startActivities.size());
        WmActivityDefinition defaultStartActivity = getDefaultStartActivityDefinition();
        if(defaultStartActivity != null)
        {
            List nextTransitions = defaultStartActivity.getNextTransitionDefinitions();
            for(Iterator iter = nextTransitions.iterator(); iter.hasNext();)
            {
                WmTransitionDefinition transition = (WmTransitionDefinition)iter.next();
                WmActivityDefinition activity = transition.getToActivityDefinition();
                if(startActivities.contains(activity))
                    startTransitions.add(transition);
            }
        }
        return startTransitions;
    }

    public List getActivityDefinitions() throws WmException
    {
        return WmFactory.getInstance(getPackageId(), getPackageVersion()).getActivityDefinitions(getProcessId(), getProcessVersion());
    }

    public List getActivityDefinitionsUniversal(UniversalFilter filter, Comparator c)
        throws WmException
    {
        // Filtering and ordering are delegated to WmFactory.filterAndSort over a freshly fetched
        // activity list.
        return WmFactory.filterAndSort(getActivityDefinitions(), filter, c);
    }

    public WmPackageDefinition getPackageDefinition() throws WmException
    {
        // Goes through the factory on every call rather than caching the package.
        return WmFactory.getInstance(getPackageId(), getPackageVersion()).getPackageDefinition();
    }

    public List getFields() throws WmException
    {
        // copy, since the package may hand back an immutable empty list
        List fields = new ArrayList(getPackageDefinition().getFields());
        Connection conn = null;
        boolean beganTransaction = false;
        // Starts as the empty list so the null and empty check below also covers a find that
        // returns nothing.
        List fieldVOs = Collections.EMPTY_LIST;
        try
        {
            WfFieldDAO fieldDAO = new WfFieldDAO();
            // Unlike the package-level query, process id and version are also set, so only this
            // process's own fields are selected.
            fieldDAO.setPackageId(getPackageId());
            fieldDAO.setPackageVersion(getPackageVersion());
            fieldDAO.setProcessId(getProcessId());
            fieldDAO.setProcessVersion(getProcessVersion());
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(fieldDAO);
            fieldVOs = fact.find(new WfFieldVO());
            TransactionUtil.commit(beganTransaction);
        }
        catch(DAOException e)
        {
            // Failures roll back and are rethrown as WmException; the package fields already
            // gathered are discarded with the exception.
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        catch(TransactionException e)
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            // Closes the connection on every path; conn is null if the failure came before
            // getConnection.
            TransactionUtil.closeConnection(conn);
        }
        if(fieldVOs != null && !fieldVOs.isEmpty())
        {
            // Process fields are appended after the package fields, so a field defined at both
            // levels appears twice.
            for(Iterator iter = fieldVOs.iterator(); iter.hasNext(); fields.add(new WmField((WfFieldVO)iter.next())));
        }
        return fields;
    }

    public String getAuthor()
    {
        return processVO.getAuthor();
    }

    protected String getCodepage()
    {
        return processVO.getCodepage();
    }

    protected String getCountryGeo()
    {
        return processVO.getCountryGeo();
    }

    public Timestamp getCreationDateTime()
    {
        return processVO.getCreationDateTime();
    }

    public String getDefaultStartActivityId()
    {
        return processVO.getDefaultStartActivityId();
    }

    public String getDescription()
    {
        return processVO.getDescription();
    }

    protected String getDocumentationUrl()
    {
        return processVO.getDocumentationUrl();
    }

    protected Double getDuration()
    {
        return processVO.getDuration();
    }

    public String getDurationUomId()
    {
        return processVO.getDurationUomId();
    }

    public String getObjectName()
    {
        return processVO.getObjectName();
    }

    protected Integer getObjectPriority()
    {
        return processVO.getObjectPriority();
    }

    public String getPackageId()
    {
        return processVO.getPackageId();
    }

    public String getPackageVersion()
    {
        return processVO.getPackageVersion();
    }

    protected String getParticipantListId()
    {
        return processVO.getParticipantListId();
    }

    public String getProcessId()
    {
        return processVO.getProcessId();
    }

    public String getProcessVersion()
    {
        return processVO.getProcessVersion();
    }

    protected Double getProcessX()
    {
        return processVO.getProcessX();
    }

    protected Double getProcessY()
    {
        return processVO.getProcessY();
    }

    public String getPublicationStatusId()
    {
        return processVO.getPublicationStatusId();
    }

    public String getPublicationStatusDesc()
    {
        return Messages.getPublicationStatusDesc(getPublicationStatusId());
    }

    protected String getResponsible()
    {
        return processVO.getResponsible();
    }

    protected String getResponsibleListId()
    {
        return processVO.getResponsibleListId();
    }

    protected String getSourceReferenceField()
    {
        return processVO.getSourceReferenceField();
    }

    protected Double getTimeLimit()
    {
        return processVO.getTimeLimit();
    }

    protected Timestamp getValidFromDate()
    {
        return processVO.getValidFromDate();
    }

    protected Timestamp getValidToDate()
    {
        return processVO.getValidToDate();
    }

    protected Double getWaitingTime()
    {
        return processVO.getWaitingTime();
    }

    protected Double getWorkingTime()
    {
        return processVO.getWorkingTime();
    }

    public String getCustomizedType()
    {
        return processVO.getCustomizedType();
    }

    public WfProcessVO getProcessVO()
    {
        return processVO;
    }

    public List getSubFlowActivityDefinitions()
    {
        try
        {
            // The anonymous filter keeps only activities whose type id is "WAT_SUBFLOW"; null is
            // passed as the comparator.
            return getActivityDefinitionsUniversal(new UniversalFilter() {

                public boolean accept(Object obj)
                {
                    // The cast assumes the list holds only WmActivityDefinition objects, which
                    // getActivityDefinitions supplies.
                    WmActivityDefinition activityDefinition = (WmActivityDefinition)obj;
                    return "WAT_SUBFLOW".equals(activityDefinition.getActivityTypeEnumId());
                }

            }, null);
        }
        catch(WmException e)
        {
            // The failure is logged and passed on as an unchecked exception, so a caller can tell
            // a failed lookup from a process without subflows.
            Debug.warn(e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}

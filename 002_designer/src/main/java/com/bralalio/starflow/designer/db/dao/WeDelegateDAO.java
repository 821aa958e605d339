/*
 * Maps the WE_DELEGATE table, where each row records one person delegating to another within a
 * workflow package and process for the period from fromDate to toDate. A row also holds both
 * parties' names and role types and the grant date. setupFields pairs the eleven properties with
 * their columns, names the table and registers a five-column key. Each setter passes the previous
 * field value and the new one to firePropertyChange before storing the new value.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class WeDelegateDAO extends com.bralalio.j2ee.dao.DAO {

    public WeDelegateDAO() {
        super();
    }

    /**
     * Hands the Connection to the DAO base class; the no-argument constructor above passes none.
     */
    public WeDelegateDAO(Connection conn) {
        super(conn);
    }

    // Property Data Members
    private String workflowPackageId;        //  包ID
    private String workflowProcessId;    //  流程ID
    private String delegantId;                    //    委托人ID
    private String delegantName;    //   委托人名字
    private String delegantRoleTypeId;    //    委托人的角色类型
    private String delegateeId;    //   被委托人ID
    private String delegateeName;    //   被委托人名字
    private String delegateeRoleTypeId;    //   被委托人的角色类型
    /**
     * fromDate and toDate are both key columns, so besides bounding the period they also help
     * identify the row.
     */
    private Timestamp fromDate;    //   委托开始时间
    private Timestamp toDate;    //  委托结束时间
    private Timestamp delegateDate;                //  授权日期


    public String getWorkflowPackageId() {
        return workflowPackageId;
    }

    public void setWorkflowPackageId(String workflowPackageId) {
        firePropertyChange("workflowPackageId", this.workflowPackageId, workflowPackageId);
        this.workflowPackageId = workflowPackageId;
    }

    public String getWorkflowProcessId() {
        return workflowProcessId;
    }

    public void setWorkflowProcessId(String workflowProcessId) {
        firePropertyChange("workflowProcessId", this.workflowProcessId, workflowProcessId);
        this.workflowProcessId = workflowProcessId;
    }

    public String getDelegantId() {
        return delegantId;
    }

    public void setDelegantId(String delegantId) {
        firePropertyChange("delegantId", this.delegantId, delegantId);
        this.delegantId = delegantId;
    }

    public String getDelegantName() {
        return delegantName;
    }

    public void setDelegantName(String delegantName) {
        firePropertyChange("delegantName", this.delegantName, delegantName);
        this.delegantName = delegantName;
    }

    public String getDelegantRoleTypeId() {
        return delegantRoleTypeId;
    }

    public void setDelegantRoleTypeId(String delegantRoleTypeId) {
        firePropertyChange("delegantRoleTypeId", this.delegantRoleTypeId, delegantRoleTypeId);
        this.delegantRoleTypeId = delegantRoleTypeId;
    }

    public String getDelegateeId() {
        return delegateeId;
    }

    public void setDelegateeId(String delegateeId) {
        firePropertyChange("delegateeId", this.delegateeId, delegateeId);
        this.delegateeId = delegateeId;
    }

    public String getDelegateeName() {
        return delegateeName;
    }

    public void setDelegateeName(String delegateeName) {
        firePropertyChange("delegateeName", this.delegateeName, delegateeName);
        this.delegateeName = delegateeName;
    }

    public String getDelegateeRoleTypeId() {
        return delegateeRoleTypeId;
    }

    public void setDelegateeRoleTypeId(String delegateeRoleTypeId) {
        firePropertyChange("delegateeRoleTypeId", this.delegateeRoleTypeId, delegateeRoleTypeId);
        this.delegateeRoleTypeId = delegateeRoleTypeId;
    }

    public Timestamp getFromDate() {
        return fromDate;
    }

    public void setFromDate(Timestamp fromDate) {
        firePropertyChange("fromDate", this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    public Timestamp getToDate() {
        return toDate;
    }

    /**
     * The setter stores any Timestamp, including null, without comparing it with fromDate.
     */
    public void setToDate(Timestamp toDate) {
        firePropertyChange("toDate", this.toDate, toDate);
        this.toDate = toDate;
    }

    public Timestamp getDelegateDate() {
        return delegateDate;
    }

    /**
     * delegateDate is stored but is not part of the key, so changing it leaves the row's identity
     * unchanged.
     */
    public void setDelegateDate(Timestamp delegateDate) {
        firePropertyChange("delegateDate", this.delegateDate, delegateDate);
        this.delegateDate = delegateDate;
    }


    /**
     * The key registrations below use these same column strings, so a renamed column has to be
     * changed in both places.
     */
    protected void setupFields() throws DAOException {
        addField("workflowPackageId", "WORKFLOW_PACKAGE_ID");
        addField("workflowProcessId", "WORKFLOW_PROCESS_ID");
        addField("delegantId", "DELEGANT_ID");
        addField("delegantName", "DELEGANT_NAME");
        addField("delegantRoleTypeId", "DELEGANT_ROLE_TYPE_ID");
        addField("delegateeId", "DELEGATEE_ID");
        addField("delegateeName", "DELEGATEE_NAME");
        addField("delegateeRoleTypeId", "DELEGATEE_ROLE_TYPE_ID");
        addField("fromDate", "FROM_DATE");
        addField("toDate", "TO_DATE");
        addField("delegateDate", "DELEGATE_DATE");

        setTableName("WE_DELEGATE");

        // The key combines WORKFLOW_PACKAGE_ID, DELEGANT_ID, DELEGATEE_ID, FROM_DATE and TO_DATE.
        // WORKFLOW_PROCESS_ID, the names, the role types and DELEGATE_DATE are not part of it. So
        // the same two people in one package with two different fromDate values give two distinct
        // keys. Two rows that differ only in process ID share one key.
        addKey("WORKFLOW_PACKAGE_ID");
        addKey("DELEGANT_ID");
        addKey("DELEGATEE_ID");
        addKey("FROM_DATE");
        addKey("TO_DATE");
    }

}

/*
 * Computes summary timing for completed work efforts in WE_EFFORT that match one work effort type,
 * workflow package and process: earliest start, latest completion and mean duration. The SELECT
 * uses only aggregates and no GROUP BY, so the query yields a single row. setupFields maps its
 * three aliased columns onto actualStartDate, actualCompletionDate and second. The filter
 * properties have plain setters and no column mapping; only the result properties fire change
 * events.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class WeStatisticSearchDAO extends SearchDAO {
	/**
	 * These are filters for the WHERE clause. The first four are always appended, so callers set
	 * them before building the query, while workflowProcessVersion and activityId are optional.
	 */
	private String workEffortType;
	private String workflowPackageId;
	private String workflowPackageVersion;
	private String workflowProcessId;
	private String workflowProcessVersion;
	private String activityId;
	/**
	 * Result values are held as strings, including the aggregated dates.
	 */
	private String actualStartDate;
	private String actualCompletionDate;
	/**
	 * Receives the AVG_SECOND alias, the average difference between completion and start.
	 */
	private String second;
	
    public String getActualStartDate() {
        return actualStartDate;
    }
    public void setActualStartDate(String _actualStartDate) {
		firePropertyChange("actualStartDate", actualStartDate, _actualStartDate);
        actualStartDate = _actualStartDate;
    }
    public String getActualCompletionDate() {
        return actualCompletionDate;
    }
    public void setActualCompletionDate(String _actualCompletionDate) {
		firePropertyChange("actualCompletionDate", actualCompletionDate, _actualCompletionDate);
        actualCompletionDate = _actualCompletionDate;
    }
    protected void setupFields() throws DAOException {
        addField("actualStartDate", "ACTUAL_START_DATE");
        addField("actualCompletionDate", "ACTUAL_COMPLETION_DATE");
        addField("second", "AVG_SECOND");
    }
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("min(WE_EFFORT.ACTUAL_START_DATE) as ACTUAL_START_DATE,");
		sql.append("max(WE_EFFORT.ACTUAL_COMPLETION_DATE) as ACTUAL_COMPLETION_DATE,");
		// These aliases are the names setupFields maps, so renaming one means changing both
		// places.
		sql.append("avg(timestampdiff(2,char(WE_EFFORT.ACTUAL_COMPLETION_DATE-WE_EFFORT.ACTUAL_START_DATE))) as AVG_SECOND");
		sql.append(" FROM WE_EFFORT ");
		sql.append(" where WORK_EFFORT_TYPE_ID='"+escape(this.workEffortType)+"'");
		// Only efforts in state WF_COMPLETED count, so unfinished ones never enter the min, max or
		// average.
		sql.append(" and CURRENT_STATE='WF_COMPLETED'");
		sql.append(" and WORKFLOW_PACKAGE_ID='"+escape(this.workflowPackageId)+"'");
		sql.append(" and WORKFLOW_PACKAGE_VERSION='"+escape(this.workflowPackageVersion)+"'");
		sql.append(" and WORKFLOW_PROCESS_ID='"+escape(this.workflowProcessId)+"'");
		// Without a process version, completed efforts from every version of the process are
		// combined into one result.
		if(workflowProcessVersion!=null){
			sql.append(" and WORKFLOW_PROCESS_VERSION='"+escape(this.workflowProcessVersion)+"'");
		}
		// Omitting activityId aggregates over efforts regardless of their WORKFLOW_ACTIVITY_ID.
		if(activityId!=null){
			sql.append(" and WORKFLOW_ACTIVITY_ID='"+escape(this.activityId)+"'");
		}
		return sql.toString();
	}
	//SQL字符串中的单引号转义
	private static String escape(String value) {
		// Example: a value of A'B is embedded as A''B.
		return value == null ? null : value.replace("'", "''");
	}
	public String getWorkEffortType() {
		return workEffortType;
	}
	public void setWorkEffortType(String workEffortType) {
		this.workEffortType = workEffortType;
	}
	public String getWorkflowPackageId() {
		return workflowPackageId;
	}
	public void setWorkflowPackageId(String workflowPackageId) {
		this.workflowPackageId = workflowPackageId;
	}
	public String getWorkflowPackageVersion() {
		return workflowPackageVersion;
	}
	public void setWorkflowPackageVersion(String workflowPackageVersion) {
		this.workflowPackageVersion = workflowPackageVersion;
	}
	public String getWorkflowProcessId() {
		return workflowProcessId;
	}
	public void setWorkflowProcessId(String workflowProcessId) {
		this.workflowProcessId = workflowProcessId;
	}
	public String getWorkflowProcessVersion() {
		return workflowProcessVersion;
	}
	public void setWorkflowProcessVersion(String workflowProcessVersion) {
		this.workflowProcessVersion = workflowProcessVersion;
	}
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getSecond() {
		return second;
	}
	public void setSecond(String _second) {
		firePropertyChange("second", second, _second);
		second = _second;
	}
}

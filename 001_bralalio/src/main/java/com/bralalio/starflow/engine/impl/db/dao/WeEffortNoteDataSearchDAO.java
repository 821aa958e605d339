/*
 * Builds a read-only query over WE_NOTE note rows and maps its nine result columns onto the bean
 * properties declared here. Callers set filter properties, and getSearchSQL assembles its WHERE
 * clause from whichever of them are non-null. setupFields pairs each property with the qualified
 * column it is read from. Two filters, fieldCustomizedType and workEffortParentId, only narrow the
 * query: they have setters but no getters and no column mapping.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Timestamp;

public class WeEffortNoteDataSearchDAO extends SearchDAO {
    /**
     * Also used as a filter, matched exactly, unless workEffortParentId is set, which takes
     * precedence over it.
     */
    private String workEffortId;

    private String partyId;

    private String fieldId;

    private String noteId;

    private String workflowActivityId;

    private String workflowActivityObjectName;

    private String fieldName;

    private Timestamp noteDateTime;

    private String partyName;
    
    /**
     * Restricts notes to fields whose WF_FIELD row has this CUSTOMIZED_TYPE; it is set without a
     * change event and is never mapped to a column.
     */
    private String fieldCustomizedType;
    
    /**
     * When set, this overrides workEffortId and widens the match to the parent effort itself plus
     * its direct children in WE_EFFORT.
     */
    private String workEffortParentId;


    public String getWorkEffortId() {
        return workEffortId;
    }

    public void setWorkEffortId(String _workEffortId) {
        // The change event fires before assignment, so listeners receive the previous value as the
        // old one; every mapped setter here follows this order.
        firePropertyChange("workEffortId", workEffortId, _workEffortId);
        workEffortId = _workEffortId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String _partyId) {
        firePropertyChange("partyId", partyId, _partyId);
        partyId = _partyId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String _fieldId) {
        firePropertyChange("fieldId", fieldId, _fieldId);
        fieldId = _fieldId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String _noteId) {
        firePropertyChange("noteId", noteId, _noteId);
        noteId = _noteId;
    }

    public String getWorkflowActivityId() {
        return workflowActivityId;
    }

    public void setWorkflowActivityId(String _workflowActivityId) {
        firePropertyChange("workflowActivityId", workflowActivityId,
                _workflowActivityId);
        workflowActivityId = _workflowActivityId;
    }

    public String getWorkflowActivityObjectName() {
        return workflowActivityObjectName;
    }

    public void setWorkflowActivityObjectName(
            String _workflowActivityObjectName) {
        firePropertyChange("workflowActivityObjectName",
                workflowActivityObjectName, _workflowActivityObjectName);
        workflowActivityObjectName = _workflowActivityObjectName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String _fieldName) {
        firePropertyChange("fieldName", fieldName, _fieldName);
        fieldName = _fieldName;
    }

    public Timestamp getNoteDateTime() {
        return noteDateTime;
    }

    public void setNoteDateTime(Timestamp _noteDateTime) {
        firePropertyChange("noteDateTime", noteDateTime, _noteDateTime);
        noteDateTime = _noteDateTime;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String _partyName) {
        firePropertyChange("partyName", partyName, _partyName);
        partyName = _partyName;
    }

    /**
     * The qualified names mirror the SELECT list in getSearchSQL, so a column added there needs a
     * matching entry here.
     */
    protected void setupFields() throws DAOException {
        addField("workEffortId", "WE_NOTE.WORK_EFFORT_ID");
        addField("partyId", "WE_NOTE.PARTY_ID");
        addField("fieldId", "WE_NOTE.FIELD_ID");
        addField("noteId", "WE_NOTE.NOTE_ID");
        addField("workflowActivityId", "WE_NOTE.WORKFLOW_ACTIVITY_ID");
        addField("workflowActivityObjectName",
                "WE_NOTE.WORKFLOW_ACTIVITY_OBJECT_NAME");
        addField("fieldName", "WE_NOTE.FIELD_NAME");
        addField("noteDateTime", "WE_NOTE.NOTE_DATE_TIME");
        addField("partyName", "WE_NOTE.PARTY_NAME");
    }
    protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql
				.append("WE_NOTE.WORK_EFFORT_ID,WE_NOTE.PARTY_ID,WE_NOTE.FIELD_ID,WE_NOTE.NOTE_ID,WE_NOTE.WORKFLOW_ACTIVITY_ID,WE_NOTE.WORKFLOW_ACTIVITY_OBJECT_NAME,WE_NOTE.FIELD_NAME,WE_NOTE.NOTE_DATE_TIME,WE_NOTE.PARTY_NAME ");
		sql.append("FROM ");
		sql.append("WE_NOTE ");
		// WHERE is always emitted, so one of the three branches below must supply the first
		// condition; the 1=1 fallback lets every later filter start with AND.
		sql.append("WHERE ");
		if(workEffortParentId != null){
			// Example: parent P1 matches notes whose WORK_EFFORT_ID is P1, or belongs to any
			// WE_EFFORT row with WORK_EFFORT_PARENT_ID P1; only one level of children is reached.
			sql.append(" (WE_NOTE.WORK_EFFORT_ID IN ( SELECT WE_EFFORT.WORK_EFFORT_ID FROM WE_EFFORT WHERE WORK_EFFORT_PARENT_ID = '").append(escape(workEffortParentId)).append("') OR WE_NOTE.WORK_EFFORT_ID = '").append(escape(workEffortParentId)).append("') ");
		}else if (workEffortId != null) {
			sql.append(" WE_NOTE.WORK_EFFORT_ID = '").append(escape(workEffortId))
					.append("' ");
		} else {
			sql.append(" 1=1 ");
		}
		if (workflowActivityId != null) {
			sql.append("AND WE_NOTE.WORKFLOW_ACTIVITY_ID ='").append(
					escape(workflowActivityId)).append("' ");
		}
		if (fieldId != null) {
			sql.append("AND WE_NOTE.FIELD_ID ='").append(escape(fieldId)).append("' ");
		}
		// This can combine with fieldId, and both conditions then apply to the same FIELD_ID.
		if (fieldCustomizedType != null) {
			sql.append("AND WE_NOTE.FIELD_ID IN (SELECT DISTINCT FIELD_ID ").append("FROM WF_FIELD WHERE CUSTOMIZED_TYPE = '").append(escape(fieldCustomizedType)).append("') ");
		}
		if (partyId != null) {
			sql.append("AND WE_NOTE.PARTY_ID ='").append(
					escape(partyId)).append("' ");
		}
		// Newest notes come first.
		sql.append("ORDER BY WE_NOTE.NOTE_DATE_TIME DESC ");
		return sql.toString();
	}

	//SQL字符串中的单引号转义
	private static String escape(String value) {
		// Each quote is doubled, e.g. O'Neil becomes O''Neil, so the value stays inside its
		// surrounding quotes; null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Unlike the mapped setters, neither this setter nor the next fires a property change.
	 */
	public void setFieldCustomizedType(String _fieldCustomizedType) {
		this.fieldCustomizedType = _fieldCustomizedType;
	}

	public void setWorkEffortParentId(String workEffortParentId) {
		this.workEffortParentId = workEffortParentId;
	}
}

/*
 * Lists the members of organizations by joining SYS_ORGPERSON to SYS_PERSON on PERSONUUID,
 * returning each link's person, organization and ISBELONG value together with the person's CNNAME.
 * setupFields registers the four bean properties against the same table-qualified columns that
 * getSearchSQL selects, in the same order. getSearchSQL keeps only persons whose DELTAG is '0' and
 * TTLFLAG is 0, narrows the rows to one organization when orgUuid is set, and sorts them by the
 * person's SEQUENCENO.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class SysOrgPersonSearchDAO extends SearchDAO {

	/**
	 * 人员 ID
	 */
	private String personUuid;
	
	/**
	 * 所属组织 ID
	 */
	private String orgUuid;
	
	/**
	 * 是否主要所属组织
	 */
	private String isBelong;
	
	/**
	 * 人员名称
	 */
	private String personName;

	/**
	 * Get 人员 ID
	 */
	public String getPersonUuid() {
		return personUuid;
	}

	/**
	 * Set 人员 ID
	 */
	public void setPersonUuid(String _personUuid) {
		firePropertyChange("personUuid", personUuid, _personUuid);
		this.personUuid = _personUuid;
	}

	/**
	 * Get 所属组织 ID
	 */
	public String getOrgUuid() {
		return orgUuid;
	}

	/**
	 * Set 所属组织 ID
	 */
	public void setOrgUuid(String _orgUuid) {
		firePropertyChange("orgUuid", orgUuid, _orgUuid);
		this.orgUuid = _orgUuid;
	}

	/**
	 * Get 是否主要所属组织
	 */
	public String getIsBelong() {
		return isBelong;
	}

	/**
	 * Set 是否主要所属组织
	 */
	public void setIsBelong(String _isBelong) {
		firePropertyChange("isBelong", isBelong, _isBelong);
		this.isBelong = _isBelong;
	}

	/**
	 * Get 人员名称
	 */
	public String getPersonName() {
		return personName;
	}

	/**
	 * Set 人员名称
	 */
	public void setPersonName(String _personName) {
		firePropertyChange("personName", personName, _personName);
		this.personName = _personName;
	}

	/**
	 * Each property is paired with a table-qualified column because the query spans two tables;
	 * personName is read from SYS_PERSON.CNNAME, not from the link table.
	 */
	protected void setupFields() throws DAOException {
		addField("personUuid", "SYS_ORGPERSON.PERSONUUID");
		addField("orgUuid", "SYS_ORGPERSON.ORGUUID");
		addField("isBelong", "SYS_ORGPERSON.ISBELONG");
		addField("personName", "SYS_PERSON.CNNAME");
	}

	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("SYS_ORGPERSON.PERSONUUID,SYS_ORGPERSON.ORGUUID,SYS_ORGPERSON.ISBELONG,SYS_PERSON.CNNAME ");
		sql.append("FROM ");
		sql.append("SYS_ORGPERSON,SYS_PERSON ");
		sql.append("WHERE SYS_PERSON.PERSONUUID = SYS_ORGPERSON.PERSONUUID ");
		sql.append("AND SYS_PERSON.DELTAG = '0' AND SYS_PERSON.TTLFLAG = 0 ");		
		// With orgUuid null, no organization filter is added and rows from every organization come
		// back; orgUuid a'b ends up as ORGUUID = 'a''b'.
		if (orgUuid != null) {
			// quotes are doubled so the value stays inside the SQL literal
			sql.append("AND SYS_ORGPERSON.ORGUUID = '").append(orgUuid.replace("'", "''")).append("' ");
		}
		sql.append("ORDER BY SYS_PERSON.SEQUENCENO ");
		return sql.toString();
	}
}

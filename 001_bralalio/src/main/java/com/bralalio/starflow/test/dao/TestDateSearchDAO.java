/*
 * Queries TEST_DATE through SearchDAO, building a SELECT whose WHERE clause depends on the
 * database type reported for the current connection. setupFields binds each property to a result
 * column name, including aa, which the query fills with a second, aliased copy of START_DATE.
 * getSearchSQL reads fromDate1 as an upper bound on T_DATE, so it should be set before the search
 * runs. On Oracle and IBMDB2 the bound is written into the SQL text as a literal, not a bind
 * parameter.
 */
package com.bralalio.starflow.test.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.resourceone.service.transaction.MutiDBSupportUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class TestDateSearchDAO extends SearchDAO {
	// TEST_ID
	Integer testId;

	Timestamp startDate;

	Timestamp endDate;

	// 时间
	Timestamp tDate;

	/**
	 * Filled from the aa alias in the query, not from a column of its own.
	 */
	String aa;

	public Integer getTestId() {
		return this.testId;
	}

	public void setTestId(Integer _testId) {
		firePropertyChange("testId", this.testId, _testId);
		this.testId = _testId;
	}

	public Timestamp getStartDate() {
		return this.startDate;
	}

	public void setStartDate(Timestamp _startDate) {
		firePropertyChange("startDate", this.startDate, _startDate);
		this.startDate = _startDate;
	}

	public Timestamp getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Timestamp _endDate) {
		firePropertyChange("endDate", this.endDate, _endDate);
		this.endDate = _endDate;
	}

	public Timestamp getTDate() {
		return this.tDate;
	}

	public void setTDate(Timestamp _tDate) {
		firePropertyChange("tDate", this.tDate, _tDate);
		this.tDate = _tDate;
	}

	protected void setupFields() throws DAOException {
		addField("testId", "TEST_ID");
		addField("startDate", "START_DATE");
		addField("endDate", "END_DATE");
		addField("tDate", "T_DATE");
		// The column name here is the alias from getSearchSQL, so the two must stay in step.
		addField("aa", "aa");
	}

	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		// START_DATE is selected twice; the second copy, aliased aa, lands in the aa property.
		sql.append("TEST_ID,START_DATE,END_DATE,T_DATE,START_DATE as aa ");
		sql.append(" FROM ");
		sql.append("TEST_DATE ");
		if ("ORACLE".equalsIgnoreCase(MutiDBSupportUtil
				.getConnectionDBType(this.getConnection()))) {
			SimpleDateFormat formatter1 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// The Java pattern and the to_date mask describe the same layout, so fractional
			// seconds of fromDate1 are dropped.
			sql.append(" where TEST_DATE.T_DATE<= to_date('" + formatter1.format(this.fromDate1) + "','YYYY-MM-DD HH24:MI:SS')");

		} else if ("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil
				.getConnectionDBType(this.getConnection()))) {
			// Relies on Timestamp.toString, which gives yyyy-mm-dd hh:mm:ss with fractional
			// seconds, as a quoted literal.
			sql.append(" where TEST_DATE.T_DATE<= '"+this.fromDate1+"' ");
		}
		System.out.println(sql.toString());
		return sql.toString();
	}

	/**
	 * Upper bound for T_DATE, inclusive.
	 */
	private java.sql.Timestamp fromDate1;

	public Timestamp getFromDate1() {
		return fromDate1;
	}

	public void setFromDate1(Timestamp fromDate1) {
		this.fromDate1 = fromDate1;
	}

	public String getAa() {
		return aa;
	}

	public void setAa(String aa) {
		this.aa = aa;
	}

}

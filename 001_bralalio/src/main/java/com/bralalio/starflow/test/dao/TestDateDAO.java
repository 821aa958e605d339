/*
 * Maps rows of the TEST_DATE table, keyed on TEST_ID, onto a bean holding an integer id and three
 * timestamps, using the DAO base class. Each setter passes the old and new value to
 * firePropertyChange before assigning the field. setupFields ties each property name to its column
 * and sets the table name and key for the base class.
 */
package com.bralalio.starflow.test.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class TestDateDAO extends DAO {
	// TEST_ID
	Integer testId;

	Timestamp startDate;

	Timestamp endDate;

	// 时间
	Timestamp tDate;

	public TestDateDAO() {
	}

	/**
	 * Hands the JDBC connection to the base class, which this bean then works through.
	 */
	public TestDateDAO(Connection conn) {
		super(conn);
	}

	public Integer getTestId() {
		return this.testId;
	}

	public void setTestId(Integer _testId) {
		// The old value is read here, so this call must come before the assignment below or both
		// values passed would be the new one.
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
		setTableName("TEST_DATE");
		// TEST_ID is the only key column registered.
		addKey("TEST_ID");
	}
}

/*
 * Maps the WE_APP_DATA table onto bean properties. setupFields pairs each property with its
 * column, names the table and registers APP_DATA_UUID as the key. Each setter hands
 * firePropertyChange the old field value before replacing it, so a listener receives both values.
 * Apart from the UUID, the columns are generic typed slots that carry no meaning in this class
 * beyond their type.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * This DAO is used to get and update SystemTable
 */
public class WeAppDataDAO extends com.bralalio.j2ee.dao.DAO {

	public WeAppDataDAO() {
		super();
	}

	/**
	 * Passes the given Connection to the DAO base class; the no-argument constructor above passes
	 * none.
	 */
	public WeAppDataDAO(Connection conn) {
		super(conn);
	}

	// Property Data Members
	private String appDataUuid;			// 存储业务数据的 UUID
	/**
	 * Four string slots, two Timestamp slots, one Integer and one Long follow. They are stored in
	 * STRING_EX1 to STRING_EX4, TIMESTAMP_EX1, TIMESTAMP_EX2, INTEGER_EX1 and LONG_EX1.
	 */
	private String stringEx1;
	private String stringEx2;
	private String stringEx3;
	private String stringEx4;
	private Timestamp timestampEx1;
	private Timestamp timestampEx2;
	private Integer integerEx1;
	private Long longEx1;



	/**
	 * @return UUID
	 */
	public String getAppDataUuid() {
		return appDataUuid;
	}

	/**
	 * @param appDataUuid  the UUID
	 */
	public void setAppDataUuid(String appDataUuid) {
		// The old value is read from the field before the assignment below. Swapping the two lines
		// would report the new value as both the old and the new one.
		firePropertyChange("appDataUuid", this.appDataUuid, appDataUuid);
		this.appDataUuid = appDataUuid;
	}

	public String getStringEx1() {
		return stringEx1;
	}

	public void setStringEx1(String stringEx1) {
		firePropertyChange("stringEx1", this.stringEx1, stringEx1);
		this.stringEx1 = stringEx1;
	}

	public String getStringEx2() {
		return stringEx2;
	}

	public void setStringEx2(String stringEx2) {
		firePropertyChange("stringEx2", this.stringEx2, stringEx2);
		this.stringEx2 = stringEx2;
	}

	public String getStringEx3() {
		return stringEx3;
	}

	public void setStringEx3(String stringEx3) {
		firePropertyChange("stringEx3", this.stringEx3, stringEx3);
		this.stringEx3 = stringEx3;
	}

	public String getStringEx4() {
		return stringEx4;
	}

	public void setStringEx4(String stringEx4) {
		firePropertyChange("stringEx4", this.stringEx4, stringEx4);
		this.stringEx4 = stringEx4;
	}

	public Timestamp getTimestampEx1() {
		return timestampEx1;
	}

	public void setTimestampEx1(Timestamp timestampEx1) {
		firePropertyChange("timestampEx1", this.timestampEx1, timestampEx1);
		this.timestampEx1 = timestampEx1;
	}

	public Timestamp getTimestampEx2() {
		return timestampEx2;
	}

	public void setTimestampEx2(Timestamp timestampEx2) {
		firePropertyChange("timestampEx2", this.timestampEx2, timestampEx2);
		this.timestampEx2 = timestampEx2;
	}

	public Integer getIntegerEx1() {
		return integerEx1;
	}

	public void setIntegerEx1(Integer integerEx1) {
		firePropertyChange("integerEx1", this.integerEx1, integerEx1);
		this.integerEx1 = integerEx1;
	}

	public Long getLongEx1() {
		return longEx1;
	}

	public void setLongEx1(Long longEx1) {
		firePropertyChange("longEx1", this.longEx1, longEx1);
		this.longEx1 = longEx1;
	}

	protected void setupFields() throws DAOException {
		addField("appDataUuid", "APP_DATA_UUID");
		addField("stringEx1", "STRING_EX1");
		addField("stringEx2", "STRING_EX2");
		addField("stringEx3", "STRING_EX3");
		addField("stringEx4", "STRING_EX4");
		addField("timestampEx1", "TIMESTAMP_EX1");
		addField("timestampEx2", "TIMESTAMP_EX2");
		addField("integerEx1", "INTEGER_EX1");
		addField("longEx1", "LONG_EX1");

		setTableName("WE_APP_DATA");
		// A row is identified by APP_DATA_UUID alone; none of the extension columns take part in
		// the key.
		addKey("APP_DATA_UUID");
	}

}

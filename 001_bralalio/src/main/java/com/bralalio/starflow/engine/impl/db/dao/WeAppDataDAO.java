/*
 * Carries one WE_APP_DATA row: a string identifier plus generic extension slots of four strings,
 * two timestamps, one Integer and one Long. Each setter passes the old and new values to the
 * inherited firePropertyChange before storing the new one. setupFields registers the nine
 * property-to-column pairs, the table name and the key with the DAO base.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * 用于自定义表保存业务数据后，与流程保存业务关联
 * APP_DATA_UUID 对应业务表的主键
 *
 */
public class WeAppDataDAO extends DAO{
    /**
     * The row is keyed on this identifier. The Ex fields below have no meaning fixed by this
     * class; what they hold is decided by the code that fills them.
     */
    private String appDataUuid;
    private String stringEx1;
    private String stringEx2;
    private String stringEx3;
    private String stringEx4;
    private java.sql.Timestamp timestampEx1;
    private java.sql.Timestamp timestampEx2;
    private Integer integerEx1;
    private Long longEx1;
	public String getAppDataUuid() {
		return appDataUuid;
	}
	public void setAppDataUuid(String _appDataUuid) {
		// firePropertyChange runs before the assignment, so it sees the value being replaced. All
		// setters here follow the same order, and moving the assignment first would make old and
		// new equal.
		firePropertyChange("appDataUuid", this.appDataUuid, _appDataUuid);
		this.appDataUuid = _appDataUuid;
	}
	public String getStringEx1() {
		return stringEx1;
	}
	public void setStringEx1(String _stringEx1) {
		firePropertyChange("stringEx1", this.stringEx1, _stringEx1);
		this.stringEx1 = _stringEx1;
	}
	public String getStringEx2() {
		return stringEx2;
	}
	public void setStringEx2(String _stringEx2) {
		firePropertyChange("stringEx2", this.stringEx2, _stringEx2);
		this.stringEx2 = _stringEx2;
	}
	public String getStringEx3() {
		return stringEx3;
	}
	public void setStringEx3(String _stringEx3) {
		firePropertyChange("stringEx3", this.stringEx3, _stringEx3);
		this.stringEx3 = _stringEx3;
	}
	public String getStringEx4() {
		return stringEx4;
	}
	public void setStringEx4(String _stringEx4) {
		firePropertyChange("stringEx4", this.stringEx4, _stringEx4);
		this.stringEx4 = _stringEx4;
	}
	public java.sql.Timestamp getTimestampEx1() {
		return timestampEx1;
	}
	public void setTimestampEx1(java.sql.Timestamp _timestampEx1) {
		firePropertyChange("timestampEx1", this.timestampEx1, _timestampEx1);
		this.timestampEx1 = _timestampEx1;
	}
	public java.sql.Timestamp getTimestampEx2() {
		return timestampEx2;
	}
	public void setTimestampEx2(java.sql.Timestamp _timestampEx2) {
		firePropertyChange("timestampEx2", this.timestampEx2, _timestampEx2);
		this.timestampEx2 = _timestampEx2;
	}
	public Integer getIntegerEx1() {
		return integerEx1;
	}
	public void setIntegerEx1(Integer _integerEx1) {
		firePropertyChange("integerEx1", this.integerEx1, _integerEx1);
		this.integerEx1 = _integerEx1;
	}
	public Long getLongEx1() {
		return longEx1;
	}
	public void setLongEx1(Long _longEx1) {
		firePropertyChange("longEx1", this.longEx1, _longEx1);
		this.longEx1 = _longEx1;
	}
    
    @Override
	protected void setupFields() throws DAOException {
		// The first argument is the property name used by the setter's firePropertyChange call,
		// and the second is the WE_APP_DATA column. Types pair by slot; for example, LONG_EX1
		// pairs with the Long field longEx1, and TIMESTAMP_EX2 with the Timestamp field
		// timestampEx2.
		addField( "appDataUuid", "APP_DATA_UUID" );
		addField( "stringEx1", "STRING_EX1" );
		addField( "stringEx2", "STRING_EX2" );
		addField( "stringEx3", "STRING_EX3" );
		addField( "stringEx4", "STRING_EX4" );
		addField( "timestampEx1", "TIMESTAMP_EX1" );
		addField( "timestampEx2", "TIMESTAMP_EX2" );
		addField( "integerEx1", "INTEGER_EX1" );
		addField( "longEx1", "LONG_EX1" );
		setTableName( "WE_APP_DATA" );
		// APP_DATA_UUID is the single key column, so a row is identified by appDataUuid alone,
		// with none of the extension fields taking part.
		addKey( "APP_DATA_UUID" );
	}
	

	/**
	 * Hands an existing JDBC connection to the DAO base; the no-argument constructor below passes
	 * none.
	 */
	public WeAppDataDAO(Connection conn) {
		super(conn);
	}
	
	public WeAppDataDAO(){
		
	}
    
}

/*
 * Maps one row of WF_DATA_FIELD to a bean with twelve properties. Each property is a private field
 * with a getter and a setter that fires a property change carrying the previous value before it
 * assigns the new one. setupFields pairs every property with its column and declares a five-column
 * key made of package, package version, process, process version and data field id, so a data
 * field id alone does not identify a row. The two constructors only pass through to DAO, with or
 * without a caller-owned Connection.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Represent table : WF_DATA_FIELD;
 * primary keys : PACKAGE_ID,PACKAGE_VERSION,PROCESS_ID,PROCESS_VERSION,DATA_FIELD_ID;
 */
public class WfDataFieldDAO extends DAO 
{
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String dataFieldId;
	private String dataFieldName;
	private String description;
	private String initialValue;
	/**
	 * Uses the Integer wrapper rather than int, so the length can be left null, just as
	 * WfComplexTypeInfoDAO uses Long for its array bounds.
	 */
	private Integer lengthBytes;
	private String dataTypeEnumId;
	/**
	 * Carries a value under the same column name, COMPLEX_TYPE_INFO_ID, that is the single key of
	 * WF_COMPLEX_TYPE_INFO in WfComplexTypeInfoDAO.
	 */
	private String complexTypeInfoId;
	/**
	 * Kept as a String, not a boolean, and set through setIsArray like any other text column; this
	 * class does no conversion on it.
	 */
	private String isArray;
	
	public String getPackageId()
	{
		return packageId;
	}
	
	public void setPackageId(String _packageId)
	{
		// firePropertyChange receives the field's current value as the old value, and that only
		// works because the assignment comes after it; every setter here keeps that order.
		firePropertyChange("packageId",packageId, _packageId);
		packageId = _packageId;
	}
	
	public String getProcessId()
	{
		return processId;
	}
	
	public void setProcessId(String _processId)
	{
		firePropertyChange("processId",processId, _processId);
		processId = _processId;
	}
	
	public String getPackageVersion()
	{
		return packageVersion;
	}
	
	public void setPackageVersion(String _packageVersion)
	{
		firePropertyChange("packageVersion",packageVersion, _packageVersion);
		packageVersion = _packageVersion;
	}
	
	public String getProcessVersion()
	{
		return processVersion;
	}
	
	public void setProcessVersion(String _processVersion)
	{
		firePropertyChange("processVersion",processVersion, _processVersion);
		processVersion = _processVersion;
	}
	
	public String getDataFieldId()
	{
		return dataFieldId;
	}
	
	public void setDataFieldId(String _dataFieldId)
	{
		firePropertyChange("dataFieldId",dataFieldId, _dataFieldId);
		dataFieldId = _dataFieldId;
	}
	
	public String getDataFieldName()
	{
		return dataFieldName;
	}
	
	public void setDataFieldName(String _dataFieldName)
	{
		firePropertyChange("dataFieldName",dataFieldName, _dataFieldName);
		dataFieldName = _dataFieldName;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String _description)
	{
		firePropertyChange("description",description, _description);
		description = _description;
	}
	
	public String getInitialValue()
	{
		return initialValue;
	}
	
	public void setInitialValue(String _initialValue)
	{
		firePropertyChange("initialValue",initialValue, _initialValue);
		initialValue = _initialValue;
	}
	
	public Integer getLengthBytes()
	{
		return lengthBytes;
	}
	
	public void setLengthBytes(Integer _lengthBytes)
	{
		firePropertyChange("lengthBytes",lengthBytes, _lengthBytes);
		lengthBytes = _lengthBytes;
	}
	
	public String getDataTypeEnumId()
	{
		return dataTypeEnumId;
	}
	
	public void setDataTypeEnumId(String _dataTypeEnumId)
	{
		firePropertyChange("dataTypeEnumId",dataTypeEnumId, _dataTypeEnumId);
		dataTypeEnumId = _dataTypeEnumId;
	}
	
	public String getComplexTypeInfoId()
	{
		return complexTypeInfoId;
	}
	
	public void setComplexTypeInfoId(String _complexTypeInfoId)
	{
		firePropertyChange("complexTypeInfoId",complexTypeInfoId, _complexTypeInfoId);
		complexTypeInfoId = _complexTypeInfoId;
	}
	
	public String getIsArray()
	{
		return isArray;
	}
	
	public void setIsArray(String _isArray)
	{
		firePropertyChange("isArray",isArray, _isArray);
		isArray = _isArray;
	}
	
	protected void setupFields() throws DAOException
	{
		// Property names here match the strings the setters fire, and the addField calls follow
		// the key columns first, not the order of the accessor methods above, where processId
		// comes before packageVersion.
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("dataFieldId", "DATA_FIELD_ID");
		addField("dataFieldName", "DATA_FIELD_NAME");
		addField("description", "DESCRIPTION");
		addField("initialValue", "INITIAL_VALUE");
		addField("lengthBytes", "LENGTH_BYTES");
		addField("dataTypeEnumId", "DATA_TYPE_ENUM_ID");
		addField("complexTypeInfoId", "COMPLEX_TYPE_INFO_ID");
		addField("isArray", "IS_ARRAY");
		
		setTableName("WF_DATA_FIELD");
		// All five key columns identify a row together, so the same DATA_FIELD_ID under two
		// different PROCESS_VERSION values gives two separate rows.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("DATA_FIELD_ID");
	}
	
	/**
	 * Use this constructor to instantiate an <code>WfDataFieldDAO</code> object with an existing <code>Connection</code>.
	 * Note that the connection is not owned by this <code>WfDataFieldDAO</code>.  
	 * Releasing the <code>Connection</code> passed in is the responsibility of the caller.
	 * @param conn The default connection for this <code>DAO</code>.
	 */
	public WfDataFieldDAO(Connection conn)
	{
		super(conn);
	}
	/**
	 * Use this constructor to instantiate a new <code>WfDataFieldDAO</code>.  
	 */
	public WfDataFieldDAO()
	{
		super();
	}
}

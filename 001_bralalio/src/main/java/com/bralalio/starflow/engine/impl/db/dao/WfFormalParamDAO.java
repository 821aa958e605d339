/*
 * Maps one row of WF_FORMAL_PARAM to a bean with eleven properties. Each property is a private
 * field with a getter and a setter that fires a property change with the previous value before it
 * assigns. setupFields pairs each property with its column, names the table and declares a
 * six-column key that adds the application id to the package and process coordinates. It also
 * registers three ordering entries. The two constructors only delegate to DAO, with or without a
 * caller-owned Connection.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Represent table : WF_FORMAL_PARAM;
 * primary keys : PACKAGE_ID,PACKAGE_VERSION,PROCESS_ID,PROCESS_VERSION,APPLICATION_ID,FORMAL_PARAM_ID;
 * 数据库表名称: WF_FORMAL_PARAM;
 * 字段包括：
 * 		PACKAGE_ID 程序包ID (主键)
 *		PROCESS_ID 流程ID (主键)
 *    	PACKAGE_VERSION 程序包版本 (主键)
 *    	PROCESS_VERSION 流程版本 (主键)
 *    	APPLICATION_ID 应用ID(主键)
 *    	FORMAL_PARAM_ID 参数ID(主键)
 *    	INDEX_NUMBER 参数顺序号
 *    	MODE_ENUM_ID 类型
 *    	DESCRIPTION 备注
 *    	DATA_TYPE_ENUM_ID 数据类型枚举
 *    	COMPLEX_TYPE_INFO_ID 复杂类型
 */
public class WfFormalParamDAO extends DAO 
{
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String applicationId;
	private String formalParamId;
	/**
	 * Uses the Integer wrapper, so the position can be null; it is also the first ordering entry
	 * registered in setupFields.
	 */
	private Integer indexNumber;
	private String modeEnumId;
	private String description;
	private String dataTypeEnumId;
	/**
	 * Shares its column name with the single key of WF_COMPLEX_TYPE_INFO, as complexTypeInfoId in
	 * WfDataFieldDAO does.
	 */
	private String complexTypeInfoId;
	
	public String getPackageId()
	{
		return packageId;
	}
	
	public void setPackageId(String _packageId)
	{
		// The old value is taken from the field before the assignment below replaces it; reversing
		// the two lines would pass the new value as both old and new.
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
	
	public String getApplicationId()
	{
		return applicationId;
	}
	
	public void setApplicationId(String _applicationId)
	{
		firePropertyChange("applicationId",applicationId, _applicationId);
		applicationId = _applicationId;
	}
	
	public String getFormalParamId()
	{
		return formalParamId;
	}
	
	public void setFormalParamId(String _formalParamId)
	{
		firePropertyChange("formalParamId",formalParamId, _formalParamId);
		formalParamId = _formalParamId;
	}
	
	public Integer getIndexNumber()
	{
		return indexNumber;
	}
	
	public void setIndexNumber(Integer _indexNumber)
	{
		firePropertyChange("indexNumber",indexNumber, _indexNumber);
		indexNumber = _indexNumber;
	}
	
	public String getModeEnumId()
	{
		return modeEnumId;
	}
	
	public void setModeEnumId(String _modeEnumId)
	{
		firePropertyChange("modeEnumId",modeEnumId, _modeEnumId);
		modeEnumId = _modeEnumId;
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
	
	protected void setupFields() throws DAOException
	{
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("applicationId", "APPLICATION_ID");
		addField("formalParamId", "FORMAL_PARAM_ID");
		// INDEX_NUMBER is a plain column, not a key part, so the key does not stop two parameters
		// of one application from sharing an index value.
		addField("indexNumber", "INDEX_NUMBER");
		addField("modeEnumId", "MODE_ENUM_ID");
		addField("description", "DESCRIPTION");
		addField("dataTypeEnumId", "DATA_TYPE_ENUM_ID");
		addField("complexTypeInfoId", "COMPLEX_TYPE_INFO_ID");
		
		setTableName("WF_FORMAL_PARAM");
		// Both APPLICATION_ID and FORMAL_PARAM_ID are key parts, so the same parameter id under
		// two applications in one process version forms two rows.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("APPLICATION_ID");
		addKey("FORMAL_PARAM_ID");
		
		// Ordering entries take property names, unlike addKey above, which takes column names.
		// They are registered in this sequence: indexNumber first with true, then the two version
		// properties with false.
		addOrderBy("indexNumber", true);
		addOrderBy("packageVersion", false);
		addOrderBy("processVersion", false);
	}
	
	/**
	 * Use this constructor to instantiate an <code>WfFormalParamDAO</code> object with an existing <code>Connection</code>.
	 * Note that the connection is not owned by this <code>WfFormalParamDAO</code>.  
	 * Releasing the <code>Connection</code> passed in is the responsibility of the caller.
	 * @param conn The default connection for this <code>DAO</code>.
	 */
	public WfFormalParamDAO(Connection conn)
	{
		super(conn);
	}
	
	/**
	 * Use this constructor to instantiate a new <code>WfFormalParamDAO</code>.  
	 */
	public WfFormalParamDAO()
	{
		super();
	}
}

/*
 * Maps one row of WF_FIELD to a bean with nineteen properties. Each property is a private String
 * field with a getter and a setter that fires a property change carrying the old value before it
 * stores the new one. setupFields pairs every property with its column, names the table and
 * declares a five-column key of package, package version, process, process version and field id.
 * The two constructors only delegate to DAO, one with a Connection that the caller keeps owning.
 * Every value, including the has and is flags, is a plain String, so any reading of those values
 * happens outside this class.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Represent table : WF_FIELD;
 * primary keys : PACKAGE_ID,PACKAGE_VERSION,PROCESS_ID,PROCESS_VERSION,FIELD_ID;
 */
public class WfFieldDAO extends DAO 
{
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String fieldId;
	private String fieldName;
	private String fieldCode;
	private String fieldDesc;
	private String inputElementToken;
	private String hasIdiom;
	/**
	 * referenceUrl is an ordinary String column; nothing in this class checks its form.
	 */
	private String referenceUrl;
	private String hasSeparator;
	/**
	 * separators is stored separately from hasSeparator, and nothing in this class keeps the two
	 * consistent, so callers have to keep them in step.
	 */
	private String separators;
	private String isRequired;
	private String customizedType;
	private String appDataProperty;
	/**
	 * WfDataFieldDAO and WfFormalParamDAO hold DATA_TYPE_ENUM_ID, but this table uses a DATA_TYPE
	 * column of its own.
	 */
	private String dataType;
	private String defaultNote;
	private String reserved;
	
	public String getPackageId()
	{
		return packageId;
	}
	
	public void setPackageId(String _packageId)
	{
		firePropertyChange("packageId",packageId, _packageId);
		packageId = _packageId;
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
	
	public String getProcessId()
	{
		return processId;
	}
	
	public void setProcessId(String _processId)
	{
		firePropertyChange("processId",processId, _processId);
		processId = _processId;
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
	
	public String getFieldId()
	{
		return fieldId;
	}
	
	public void setFieldId(String _fieldId)
	{
		firePropertyChange("fieldId",fieldId, _fieldId);
		fieldId = _fieldId;
	}
	
	public String getFieldName()
	{
		return fieldName;
	}
	
	public void setFieldName(String _fieldName)
	{
		firePropertyChange("fieldName",fieldName, _fieldName);
		fieldName = _fieldName;
	}
	
	public String getFieldCode()
	{
		return fieldCode;
	}
	
	public void setFieldCode(String _fieldCode)
	{
		firePropertyChange("fieldCode",fieldCode, _fieldCode);
		fieldCode = _fieldCode;
	}
	
	public String getFieldDesc()
	{
		return fieldDesc;
	}
	
	public void setFieldDesc(String _fieldDesc)
	{
		firePropertyChange("fieldDesc",fieldDesc, _fieldDesc);
		fieldDesc = _fieldDesc;
	}
	
	public String getInputElementToken()
	{
		return inputElementToken;
	}
	
	public void setInputElementToken(String _inputElementToken)
	{
		firePropertyChange("inputElementToken",inputElementToken, _inputElementToken);
		inputElementToken = _inputElementToken;
	}
	
	public String getHasIdiom()
	{
		return hasIdiom;
	}
	
	public void setHasIdiom(String _hasIdiom)
	{
		firePropertyChange("hasIdiom",hasIdiom, _hasIdiom);
		hasIdiom = _hasIdiom;
	}
	
	public String getHasSeparator()
	{
		return hasSeparator;
	}
	
	public void setHasSeparator(String _hasSeparator)
	{
		firePropertyChange("hasSeparator",hasSeparator, _hasSeparator);
		hasSeparator = _hasSeparator;
	}
	
	public String getReferenceUrl()
	{
		return referenceUrl;
	}
	
	public void setReferenceUrl(String _referenceUrl)
	{
		firePropertyChange("referenceUrl",referenceUrl, _referenceUrl);
		referenceUrl = _referenceUrl;
	}
	
	public String getSeparators()
	{
		return separators;
	}
	
	public void setSeparators(String _separators)
	{
		firePropertyChange("separators",separators, _separators);
		separators = _separators;
	}
	
	public String getIsRequired()
	{
		return isRequired;
	}
	
	public void setIsRequired(String _isRequired)
	{
		firePropertyChange("isRequired",isRequired, _isRequired);
		isRequired = _isRequired;
	}
	
	public String getCustomizedType()
	{
		return customizedType;
	}
	
	public void setCustomizedType(String _customizedType)
	{
		firePropertyChange("customizedType",customizedType, _customizedType);
		customizedType = _customizedType;
	}
	
	public String getAppDataProperty()
	{
		return appDataProperty;
	}
	
	public void setAppDataProperty(String _appDataProperty)
	{
		firePropertyChange("appDataProperty",appDataProperty, _appDataProperty);
		appDataProperty = _appDataProperty;
	}
	
	public String getDataType()
	{
		return dataType;
	}
	
	public void setDataType(String _dataType)
	{
		firePropertyChange("dataType",dataType, _dataType);
		dataType = _dataType;
	}
	
	public String getReserved()
	{
		return reserved;
	}
	
	public void setReserved(String _reserved)
	{
		// This setter uses the same fire-then-assign order as the others: the old value has to be
		// read before the field is overwritten, or the change would carry the new value twice.
		firePropertyChange("reserved",reserved,_reserved);
		reserved = _reserved;
	}

	public String getDefaultNote() {
		return defaultNote;
	}

	public void setDefaultNote(String _defaultNote) {
		firePropertyChange("defaultNote",defaultNote,_defaultNote);
		defaultNote = _defaultNote;
	}


	protected void setupFields() throws DAOException
	{
		// Each first argument is the same string the setter fires, for example inputElementToken,
		// and each second argument is the column; fieldDesc maps to FIELD_DESC, not to DESCRIPTION
		// as in WfDataFieldDAO.
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("fieldId", "FIELD_ID");
		addField("fieldName", "FIELD_NAME");
		addField("fieldCode", "FIELD_CODE");
		addField("fieldDesc", "FIELD_DESC");
		addField("inputElementToken", "INPUT_ELEMENT_TOKEN");
		addField("hasIdiom", "HAS_IDIOM");
		addField("referenceUrl", "REFERENCE_URL");
		addField("hasSeparator", "HAS_SEPARATOR");
		addField("separators", "SEPARATORS");
		addField("isRequired", "IS_REQUIRED");
		// The registration order here differs from the declaration order, since appDataProperty
		// and dataType come before customizedType. Each call names its own property, and all
		// nineteen declared fields are registered once each.
		addField("appDataProperty", "APP_DATA_PROPERTY");
		addField("dataType", "DATA_TYPE");
		addField("customizedType", "CUSTOMIZED_TYPE");
		addField("reserved","RESERVED");
		addField("defaultNote","DEFAULT_NOTE");

		setTableName("WF_FIELD");
		// A field id is unique only within one package, package version, process and process
		// version, so the same FIELD_ID under two package versions forms two rows.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("FIELD_ID");
	}
	

	
	/**
	 * Use this constructor to instantiate an <code>WfFieldDAO</code> object with an existing <code>Connection</code>.
	 * Note that the connection is not owned by this <code>WfFieldDAO</code>.  
	 * Releasing the <code>Connection</code> passed in is the responsibility of the caller.
	 * @param conn The default connection for this <code>DAO</code>.
	 */
	public WfFieldDAO(Connection conn)
	{
		super(conn);
	}

	/**
	 * Use this constructor to instantiate a new <code>WfFieldDAO</code>.  
	 */
	public WfFieldDAO()
	{
		super();
	}
}

/*
 * Maps one row of the WF_COMPLEX_TYPE_INFO table onto a bean with a type info id, a parent info
 * id, data type and sub type enum ids, and lower and upper array indexes. Unlike the
 * process-scoped mappings, its key is a single column, which setupFields also passes to addUUID.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfComplexTypeInfoDAO extends DAO{
private String complexTypeInfoId;
/**
 * memberParentInfoId is a data column, not a key, so nothing in this mapping stops several rows
 * from sharing one parent id.
 */
private String memberParentInfoId;
private String dataTypeEnumId;
private String subTypeEnumId;
/**
 * Long rather than long, so either array bound can be null.
 */
private Long arrayLowerIndex;
private Long arrayUpperIndex;
public String getComplexTypeInfoId(){
	return complexTypeInfoId;
}
public void setComplexTypeInfoId(String complexTypeInfoId){
	// Fired before the assignment so that the old value is reported. Every setter here keeps that
	// order.
	super.firePropertyChange("complexTypeInfoId",this.complexTypeInfoId, complexTypeInfoId);
	this.complexTypeInfoId = complexTypeInfoId;
}
public String getMemberParentInfoId(){
	return memberParentInfoId;
}
public void setMemberParentInfoId(String memberParentInfoId){
	super.firePropertyChange("memberParentInfoId",this.memberParentInfoId, memberParentInfoId);
	this.memberParentInfoId = memberParentInfoId;
}
public String getDataTypeEnumId(){
	return dataTypeEnumId;
}
public void setDataTypeEnumId(String dataTypeEnumId){
	super.firePropertyChange("dataTypeEnumId",this.dataTypeEnumId, dataTypeEnumId);
	this.dataTypeEnumId = dataTypeEnumId;
}
public String getSubTypeEnumId(){
	return subTypeEnumId;
}
public void setSubTypeEnumId(String subTypeEnumId){
	super.firePropertyChange("subTypeEnumId",this.subTypeEnumId, subTypeEnumId);
	this.subTypeEnumId = subTypeEnumId;
}
public Long getArrayLowerIndex(){
	return arrayLowerIndex;
}
public void setArrayLowerIndex(Long arrayLowerIndex){
	super.firePropertyChange("arrayLowerIndex",this.arrayLowerIndex, arrayLowerIndex);
	this.arrayLowerIndex = arrayLowerIndex;
}
public Long getArrayUpperIndex(){
	return arrayUpperIndex;
}
public void setArrayUpperIndex(Long arrayUpperIndex){
	super.firePropertyChange("arrayUpperIndex",this.arrayUpperIndex, arrayUpperIndex);
	this.arrayUpperIndex = arrayUpperIndex;
}

protected void setupFields() throws DAOException {
	addField("complexTypeInfoId","COMPLEX_TYPE_INFO_ID");
	addField("memberParentInfoId","MEMBER_PARENT_INFO_ID");
	addField("dataTypeEnumId","DATA_TYPE_ENUM_ID");
	addField("subTypeEnumId","SUB_TYPE_ENUM_ID");
	addField("arrayLowerIndex","ARRAY_LOWER_INDEX");
	addField("arrayUpperIndex","ARRAY_UPPER_INDEX");

		setTableName("WF_COMPLEX_TYPE_INFO");
		addKey("COMPLEX_TYPE_INFO_ID");
		// addUUID receives the same column that was just registered as the only key.
		addUUID("COMPLEX_TYPE_INFO_ID");
	
}

	/**
	 * Hands the given Connection to the DAO base constructor.
	 */
	public WfComplexTypeInfoDAO(Connection conn) {
		super(conn);
	}
	public WfComplexTypeInfoDAO() {
		super();
	}
}

/*
 * Maps one row of WF_COMPLEX_TYPE_INFO to a bean with six properties. Each property pairs a
 * private field with a getter and a setter, and the setter reports the change through the
 * inherited firePropertyChange before it stores the new value. setupFields ties each property name
 * to its column, names the table and marks COMPLEX_TYPE_INFO_ID as the sole key. It also registers
 * that key through addUUID, which the other DAO classes here do not do. Both constructors only
 * delegate to DAO, one with a caller-owned Connection and one without.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Represent table : WF_COMPLEX_TYPE_INFO;
 * primary keys : COMPLEX_TYPE_INFO_ID;
 */
public class WfComplexTypeInfoDAO extends DAO 
{
	
	private String complexTypeInfoId;
	private String memberParentInfoId;
	private String dataTypeEnumId;
	private String subTypeEnumId;
	/**
	 * The array bounds are held as Long rather than long, so either one can be left null.
	 */
	private Long arrayLowerIndex;
	private Long arrayUpperIndex;
	
	public String getComplexTypeInfoId()
	{
		return complexTypeInfoId;
	}
	
	public void setComplexTypeInfoId(String _complexTypeInfoId)
	{
		// The old value is read from the field before the field is overwritten; swapping these two
		// lines would report the new value as both old and new. Every other setter keeps the same
		// order.
		firePropertyChange("complexTypeInfoId",complexTypeInfoId, _complexTypeInfoId);
		complexTypeInfoId = _complexTypeInfoId;
	}
	
	public String getMemberParentInfoId()
	{
		return memberParentInfoId;
	}
	
	public void setMemberParentInfoId(String _memberParentInfoId)
	{
		firePropertyChange("memberParentInfoId",memberParentInfoId, _memberParentInfoId);
		memberParentInfoId = _memberParentInfoId;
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
	
	public String getSubTypeEnumId()
	{
		return subTypeEnumId;
	}
	
	public void setSubTypeEnumId(String _subTypeEnumId)
	{
		firePropertyChange("subTypeEnumId",subTypeEnumId, _subTypeEnumId);
		subTypeEnumId = _subTypeEnumId;
	}
	
	public Long getArrayLowerIndex()
	{
		return arrayLowerIndex;
	}
	
	public void setArrayLowerIndex(Long _arrayLowerIndex)
	{
		firePropertyChange("arrayLowerIndex",arrayLowerIndex, _arrayLowerIndex);
		arrayLowerIndex = _arrayLowerIndex;
	}
	
	public Long getArrayUpperIndex()
	{
		return arrayUpperIndex;
	}
	
	public void setArrayUpperIndex(Long _arrayUpperIndex)
	{
		firePropertyChange("arrayUpperIndex",arrayUpperIndex, _arrayUpperIndex);
		arrayUpperIndex = _arrayUpperIndex;
	}
	
	protected void setupFields() throws DAOException
	{
		// Each first argument is the same property name that the matching setter passes to
		// firePropertyChange, and each second argument is the column name; the key and UUID calls
		// below take column names.
		addField("complexTypeInfoId", "COMPLEX_TYPE_INFO_ID");
		addField("memberParentInfoId", "MEMBER_PARENT_INFO_ID");
		addField("dataTypeEnumId", "DATA_TYPE_ENUM_ID");
		addField("subTypeEnumId", "SUB_TYPE_ENUM_ID");
		addField("arrayLowerIndex", "ARRAY_LOWER_INDEX");
		addField("arrayUpperIndex", "ARRAY_UPPER_INDEX");
		
		setTableName("WF_COMPLEX_TYPE_INFO");
		addKey("COMPLEX_TYPE_INFO_ID");
		addUUID("COMPLEX_TYPE_INFO_ID");
	}
	
	/**
	 * Use this constructor to instantiate an <code>WfComplexTypeInfoDAO</code> object with an existing <code>Connection</code>.
	 * Note that the connection is not owned by this <code>WfComplexTypeInfoDAO</code>.  
	 * Releasing the <code>Connection</code> passed in is the responsibility of the caller.
	 * @param conn The default connection for this <code>DAO</code>.
	 */
	public WfComplexTypeInfoDAO(Connection conn)
	{
		super(conn);
	}

	/**
	 * Use this constructor to instantiate a new <code>WfComplexTypeInfoDAO</code>.  
	 */
	public WfComplexTypeInfoDAO()
	{
		super();
	}
}

/*
 * Holds one row of complex-type data: an id, a parent member id, two enum-id strings and a pair of
 * array bounds. Each value is read and written through a plain getter and setter, with no checks
 * or logic in between.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfComplexTypeInfoVO extends ValueObject {
	private String complexTypeInfoId; //唯一标识ID
	private String memberParentInfoId; //所属字段
	private String dataTypeEnumId; //数据类型
	private String subTypeEnumId; //子类型
	/**
	 * Both bounds are boxed Long, so either may be null; unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long arrayLowerIndex; //数组下限
	private Long arrayUpperIndex; //数组上限

	public String getComplexTypeInfoId() {
		return complexTypeInfoId;
	}

	public void setComplexTypeInfoId(String _complexTypeInfoId) {
		this.complexTypeInfoId = _complexTypeInfoId;
	}

	public String getMemberParentInfoId() {
		return memberParentInfoId;
	}

	public void setMemberParentInfoId(String _memberParentInfoId) {
		this.memberParentInfoId = _memberParentInfoId;
	}

	public String getDataTypeEnumId() {
		return dataTypeEnumId;
	}

	public void setDataTypeEnumId(String _dataTypeEnumId) {
		this.dataTypeEnumId = _dataTypeEnumId;
	}

	public String getSubTypeEnumId() {
		return subTypeEnumId;
	}

	public void setSubTypeEnumId(String _subTypeEnumId) {
		this.subTypeEnumId = _subTypeEnumId;
	}

	public Long getArrayLowerIndex() {
		return arrayLowerIndex;
	}

	public void setArrayLowerIndex(Long _arrayLowerIndex) {
		this.arrayLowerIndex = _arrayLowerIndex;
	}

	public Long getArrayUpperIndex() {
		return arrayUpperIndex;
	}

	/**
	 * No check keeps the upper bound at or above the lower one: lower 5 with upper 2 is stored
	 * exactly as given.
	 */
	public void setArrayUpperIndex(Long _arrayUpperIndex) {
		this.arrayUpperIndex = _arrayUpperIndex;
	}

}

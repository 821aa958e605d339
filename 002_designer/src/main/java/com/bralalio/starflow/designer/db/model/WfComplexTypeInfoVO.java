/*
 * Holds one complex-type record as a mutable bean with a getter and setter per field and no other
 * logic. Its complexTypeInfoId is the same kind of String id that WfFormalParamVO carries in its
 * own complexTypeInfoId field, though nothing here loads or checks the referenced record.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfComplexTypeInfoVO extends ValueObject {
    private String complexTypeInfoId;

    /**
     * A String id of the same kind as complexTypeInfoId; nothing here prevents it from naming this
     * record itself or a record that does not exist.
     */
    private String memberParentInfoId;

    private String dataTypeEnumId;

    private String subTypeEnumId;

    /**
     * Boxed Long, so either bound may be null; no check here keeps arrayLowerIndex at or below
     * arrayUpperIndex.
     */
    private Long arrayLowerIndex;

    private Long arrayUpperIndex;

    /**
     *
     * @return complexTypeInfoId
     */
    public String getComplexTypeInfoId() {
        return complexTypeInfoId;
    }

    /**
     *
     * @param complexTypeInfoId
     */
    public void setComplexTypeInfoId(String complexTypeInfoId) {
        this.complexTypeInfoId = complexTypeInfoId;
    }

    /**
     *
     * @return memberParentInfoId
     */
    public String getMemberParentInfoId() {
        return memberParentInfoId;
    }

    /**
     *
     * @param memberParentInfoId
     */
    public void setMemberParentInfoId(String memberParentInfoId) {
        this.memberParentInfoId = memberParentInfoId;
    }

    /**
     *
     * @return dataTypeEnumId
     */
    public String getDataTypeEnumId() {
        return dataTypeEnumId;
    }

    /**
     *
     * @param dataTypeEnumId
     */
    public void setDataTypeEnumId(String dataTypeEnumId) {
        this.dataTypeEnumId = dataTypeEnumId;
    }

    /**
     *
     * @return subTypeEnumId
     */
    public String getSubTypeEnumId() {
        return subTypeEnumId;
    }

    /**
     *
     * @param subTypeEnumId
     */
    public void setSubTypeEnumId(String subTypeEnumId) {
        this.subTypeEnumId = subTypeEnumId;
    }

    /**
     *
     * @return arrayLowerIndex
     */
    public Long getArrayLowerIndex() {
        return arrayLowerIndex;
    }

    /**
     *
     * @param arrayLowerIndex
     */
    public void setArrayLowerIndex(Long arrayLowerIndex) {
        this.arrayLowerIndex = arrayLowerIndex;
    }

    /**
     *
     * @return arrayUpperIndex
     */
    public Long getArrayUpperIndex() {
        return arrayUpperIndex;
    }

    /**
     *
     * @param arrayUpperIndex
     */
    public void setArrayUpperIndex(Long arrayUpperIndex) {
        this.arrayUpperIndex = arrayUpperIndex;
    }
}

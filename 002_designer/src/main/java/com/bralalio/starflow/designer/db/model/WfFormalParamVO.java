/*
 * Holds one formal-parameter record as a mutable bean: each field has a getter returning it as
 * stored and a setter assigning the argument without validation. It carries the same packageId,
 * packageVersion, processId and processVersion key fields as WfActivityVO, plus an applicationId.
 * It can point at a complex type through complexTypeInfoId, the same String id that
 * WfComplexTypeInfoVO holds. No method here resolves that reference or checks that the ids are
 * consistent with one another.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfFormalParamVO extends ValueObject {
    private String packageId;

    private String processId;

    private String packageVersion;

    private String processVersion;

    /**
     * Stored alongside the process key fields; nothing here requires applicationId or processId to
     * be null when the other is set.
     */
    private String applicationId;

    private String formalParamId;

    /**
     * Boxed Integer, so null is allowed; this class does not check that index numbers are unique
     * or contiguous across parameters.
     */
    private Integer indexNumber;

    private String modeEnumId;

    private String description;

    /**
     * dataTypeEnumId and complexTypeInfoId are stored independently; nothing here requires
     * complexTypeInfoId to be set for any particular dataTypeEnumId.
     */
    private String dataTypeEnumId;

    private String complexTypeInfoId;

    /**
     *
     * @return packageId
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     *
     * @param packageId
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     *
     * @return processId
     */
    public String getProcessId() {
        return processId;
    }

    /**
     *
     * @param processId
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     *
     * @return packageVersion
     */
    public String getPackageVersion() {
        return packageVersion;
    }

    /**
     *
     * @param packageVersion
     */
    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    /**
     *
     * @return processVersion
     */
    public String getProcessVersion() {
        return processVersion;
    }

    /**
     *
     * @param processVersion
     */
    public void setProcessVersion(String processVersion) {
        this.processVersion = processVersion;
    }

    /**
     *
     * @return applicationId
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     *
     * @param applicationId
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     *
     * @return formalParamId
     */
    public String getFormalParamId() {
        return formalParamId;
    }

    /**
     *
     * @param formalParamId
     */
    public void setFormalParamId(String formalParamId) {
        this.formalParamId = formalParamId;
    }

    /**
     *
     * @return indexNumber
     */
    public Integer getIndexNumber() {
        return indexNumber;
    }

    /**
     *
     * @param indexNumber
     */
    public void setIndexNumber(Integer indexNumber) {
        this.indexNumber = indexNumber;
    }

    /**
     *
     * @return modeEnumId
     */
    public String getModeEnumId() {
        return modeEnumId;
    }

    /**
     *
     * @param modeEnumId
     */
    public void setModeEnumId(String modeEnumId) {
        this.modeEnumId = modeEnumId;
    }

    /**
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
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
}

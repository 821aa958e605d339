package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfActionVO.java<br>
 * Description : <泛化处理项><br>
 */

public class WfActionVO extends ValueObject {

    /**
     * Every field starts null and stays null until its setter runs. Nothing in this class checks,
     * trims or defaults a value.
     */
    private String packageId;

    /**
     * Versions are held as text, so String comparison orders them character by character, not
     * numerically. For example, "10" sorts before "9".
     */
    private String packageVersion;

    private String processId;

    private String processVersion;

    private String actionId;

    private String actionName;

    private String actionCode;

    private String actionDesc;

    /**
     * customizedType is a free String. No set of allowed values is enforced here.
     */
    private String customizedType;

    /**
     * reserved is stored and returned as given, and nothing in this class reads it.
     */
    private String reserved;



    /**
     * Get packageId
     * @return packageId
     */
    public String getPackageId() {
        return packageId;
    }



    /**
    * Set packageId
    * @param _packageId
    */
    public void setPackageId(String _packageId) {
        // Stores the reference as passed, including null. No copy or validation is made.
        packageId = _packageId;
    }



    /**
     * Get packageVersion
     * @return packageVersion
     */
    public String getPackageVersion() {
        return packageVersion;
    }



    /**
    * Set packageVersion
    * @param _packageVersion
    */
    public void setPackageVersion(String _packageVersion) {
        packageVersion = _packageVersion;
    }



    /**
     * Get processId
     * @return processId
     */
    public String getProcessId() {
        return processId;
    }



    /**
    * Set processId
    * @param _processId
    */
    public void setProcessId(String _processId) {
        processId = _processId;
    }



    /**
     * Get processVersion
     * @return processVersion
     */
    public String getProcessVersion() {
        return processVersion;
    }



    /**
    * Set processVersion
    * @param _processVersion
    */
    public void setProcessVersion(String _processVersion) {
        processVersion = _processVersion;
    }



    /**
     * Get actionId
     * @return actionId
     */
    public String getActionId() {
        return actionId;
    }



    /**
    * Set actionId
    * @param _actionId
    */
    public void setActionId(String _actionId) {
        actionId = _actionId;
    }



    /**
     * Get actionName
     * @return actionName
     */
    public String getActionName() {
        return actionName;
    }



    /**
    * Set actionName
    * @param _actionName
    */
    public void setActionName(String _actionName) {
        actionName = _actionName;
    }



    /**
     * Get actionCode
     * @return actionCode
     */
    public String getActionCode() {
        return actionCode;
    }



    /**
    * Set actionCode
    * @param _actionCode
    */
    public void setActionCode(String _actionCode) {
        actionCode = _actionCode;
    }



    /**
     * Get actionDesc
     * @return actionDesc
     */
    public String getActionDesc() {
        return actionDesc;
    }



    /**
    * Set actionDesc
    * @param _actionDesc
    */
    public void setActionDesc(String _actionDesc) {
        actionDesc = _actionDesc;
    }



    /**
     * Get customizedType
     * @return customizedType
     */
    public String getCustomizedType() {
        return customizedType;
    }



    /**
    * Set customizedType
    * @param _customizedType
    */
    public void setCustomizedType(String _customizedType) {
        customizedType = _customizedType;
    }



    /**
     * Get reserved
     * @return reserved
     */
    public String getReserved() {
        return reserved;
    }



    /**
    * Set reserved
    * @param _reserved
    */
    public void setReserved(String _reserved) {
        reserved = _reserved;
    }


}

package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfApplicationVO.java<br>
 * Description : <应用工具><br>
 */

public class WfApplicationVO extends ValueObject {
    /**
     * All fields are Strings that start null. Setters store the value as passed, with no check.
     */
    private String packageId;
	private String processId;
    private String packageVersion;
	private String processVersion;
    /**
     * applicationId sits beside the package and process keys. This class does not check that they
     * are all set together.
     */
    private String applicationId;
    
    private String applicationName;

    private String description;

    /**
     * The four external fields are independent Strings, so any may be null while the others are
     * set.
     */
    private String externalEngineName;

    /**
     * externalLocation is stored as plain text, with no path or URL check made here.
     */
    private String externalLocation;

    private String externalNamespace;

    private String externalXref;



    /**
     * @return packageId
     */
    public String getPackageId() {
        return packageId;
    }
    /**
     * @param _packageId packageId to set
     */
    public void setPackageId(String _packageId) {
        // The underscore prefix keeps the parameter from shadowing the field, so no this. is
        // needed.
        packageId = _packageId;
    }
	
	/**
	 * @return processId
	 */
	public String getProcessId() {
		return processId;
	}
	/**
	 * @param _processId processId to set
	 */
	public void setProcessId(String _processId) {
		processId = _processId;
	}



	/**
     * @return packageVersion
     */
    public String getPackageVersion() {
        return packageVersion;
    }



    /**
    * @param _packageVersion the packageVersion to set
    */
    public void setPackageVersion(String _packageVersion) {
        packageVersion = _packageVersion;
    }
	
	/**
	 * @return processVersion
	 */
	public String getProcessVersion() {
		return processVersion;
	}
	/**
	 * @param _processVersion the processVersion to set
	 */
	public void setProcessVersion(String _processVersion) {
		processVersion = _processVersion;
	}



    /**
     * Get applicationId
     * @return applicationId
     */
    public String getApplicationId() {
        return applicationId;
    }



    /**
    * Set applicationId
    * @param _applicationId
    */
    public void setApplicationId(String _applicationId) {
        applicationId = _applicationId;
    }



    /**
     * Get applicationName
     * @return applicationName
     */
    public String getApplicationName() {
        return applicationName;
    }



    /**
    * Set applicationName
    * @param _applicationName
    */
    public void setApplicationName(String _applicationName) {
        applicationName = _applicationName;
    }



    /**
     * Get description
     * @return description
     */
    public String getDescription() {
        return description;
    }



    /**
    * Set description
    * @param _description
    */
    public void setDescription(String _description) {
        description = _description;
    }



    /**
     * Get externalEngineName
     * @return externalEngineName
     */
    public String getExternalEngineName() {
        return externalEngineName;
    }



    /**
    * Set externalEngineName
    * @param _externalEngineName
    */
    public void setExternalEngineName(String _externalEngineName) {
        externalEngineName = _externalEngineName;
    }



    /**
     * Get externalLocation
     * @return externalLocation
     */
    public String getExternalLocation() {
        return externalLocation;
    }



    /**
    * Set externalLocation
    * @param _externalLocation
    */
    public void setExternalLocation(String _externalLocation) {
        externalLocation = _externalLocation;
    }



    /**
     * Get externalNamespace
     * @return externalNamespace
     */
    public String getExternalNamespace() {
        return externalNamespace;
    }



    /**
    * Set externalNamespace
    * @param _externalNamespace
    */
    public void setExternalNamespace(String _externalNamespace) {
        externalNamespace = _externalNamespace;
    }



    /**
     * Get externalXref
     * @return externalXref
     */
    public String getExternalXref() {
        return externalXref;
    }



    /**
    * Set externalXref
    * @param _externalXref
    */
    public void setExternalXref(String _externalXref) {
        externalXref = _externalXref;
    }


}

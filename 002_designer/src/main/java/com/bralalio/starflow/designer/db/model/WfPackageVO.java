/*
 * Holds one package record as a mutable bean, with a getter and setter per field and no other
 * logic. Unlike the process-level beans, it carries only packageId and packageVersion as key
 * fields, with no process ids. It refers to other records through String ids such as
 * responsibleListId and participantListId; the latter is also a field of WfParticipantListVO.
 * Nothing here loads or validates those records. The creation time is a java.sql.Timestamp, a
 * mutable type, and it is stored and returned without copying.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WfPackageVO extends ValueObject {
    private String packageId;

    private String packageVersion;

    private String packageName;

    private String description;

    /**
     * Plain String; this class neither parses it nor checks its format.
     */
    private String xpdlVersion;

    private String vendorInfo;

    /**
     * Timestamp is mutable and both accessors share the same instance, so changing the object
     * returned by getCreationDateTime also changes this package's value.
     */
    private Timestamp creationDateTime;

    private String author;

    /**
     * codepage and countryGeo are free Strings with no format check here.
     */
    private String codepage;

    private String countryGeo;

    /**
     * A status id kept as a String; this class does not limit it to any set of values.
     */
    private String publicationStatusId;

    private String graphConformanceEnumId;

    /**
     * priorityUomId and costUomId are stored as given; nothing here relates them to a numeric
     * field, since the package holds no priority or cost value of its own.
     */
    private String priorityUomId;

    private String costUomId;

    private String responsibleListId;

    private String documentationUrl;

    private String importedFromUrl;

    /**
     * Same field name as WfParticipantListVO.participantListId; this class stores only the id, so
     * matching the two is left to code that reads both.
     */
    private String participantListId;

    /**
     * Stored as an opaque String; this class neither runs nor parses it.
     */
    private String script;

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
     * @return packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     *
     * @param packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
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
     * @return xpdlVersion
     */
    public String getXpdlVersion() {
        return xpdlVersion;
    }

    /**
     *
     * @param xpdlVersion
     */
    public void setXpdlVersion(String xpdlVersion) {
        this.xpdlVersion = xpdlVersion;
    }

    /**
     *
     * @return vendorInfo
     */
    public String getVendorInfo() {
        return vendorInfo;
    }

    /**
     *
     * @param vendorInfo
     */
    public void setVendorInfo(String vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

    /**
     *
     * @return creationDateTime
     */
    public Timestamp getCreationDateTime() {
        // Returns the stored instance itself, not a copy; callers that need a different value pass
        // a new Timestamp to setCreationDateTime instead.
        return creationDateTime;
    }

    /**
     *
     * @param creationDateTime
     */
    public void setCreationDateTime(Timestamp creationDateTime) {
        // Keeps the caller's Timestamp reference, so later changes the caller makes to that object
        // show through this package.
        this.creationDateTime = creationDateTime;
    }

    /**
     *
     * @return author
     */
    public String getAuthor() {
        return author;
    }

    /**
     *
     * @param author
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     *
     * @return codepage
     */
    public String getCodepage() {
        return codepage;
    }

    /**
     *
     * @param codepage
     */
    public void setCodepage(String codepage) {
        this.codepage = codepage;
    }

    /**
     *
     * @return countryGeo
     */
    public String getCountryGeo() {
        return countryGeo;
    }

    /**
     *
     * @param countryGeo
     */
    public void setCountryGeo(String countryGeo) {
        this.countryGeo = countryGeo;
    }

    /**
     *
     * @return publicationStatusId
     */
    public String getPublicationStatusId() {
        return publicationStatusId;
    }

    /**
     *
     * @param publicationStatusId
     */
    public void setPublicationStatusId(String publicationStatusId) {
        this.publicationStatusId = publicationStatusId;
    }

    /**
     *
     * @return graphConformanceEnumId
     */
    public String getGraphConformanceEnumId() {
        return graphConformanceEnumId;
    }

    /**
     *
     * @param graphConformanceEnumId
     */
    public void setGraphConformanceEnumId(String graphConformanceEnumId) {
        this.graphConformanceEnumId = graphConformanceEnumId;
    }

    /**
     *
     * @return priorityUomId
     */
    public String getPriorityUomId() {
        return priorityUomId;
    }

    /**
     *
     * @param priorityUomId
     */
    public void setPriorityUomId(String priorityUomId) {
        this.priorityUomId = priorityUomId;
    }

    /**
     *
     * @return costUomId
     */
    public String getCostUomId() {
        return costUomId;
    }

    /**
     *
     * @param costUomId
     */
    public void setCostUomId(String costUomId) {
        this.costUomId = costUomId;
    }

    /**
     *
     * @return responsibleListId
     */
    public String getResponsibleListId() {
        return responsibleListId;
    }

    /**
     *
     * @param responsibleListId
     */
    public void setResponsibleListId(String responsibleListId) {
        this.responsibleListId = responsibleListId;
    }

    /**
     *
     * @return documentationUrl
     */
    public String getDocumentationUrl() {
        return documentationUrl;
    }

    /**
     *
     * @param documentationUrl
     */
    public void setDocumentationUrl(String documentationUrl) {
        this.documentationUrl = documentationUrl;
    }

    /**
     *
     * @return importedFromUrl
     */
    public String getImportedFromUrl() {
        return importedFromUrl;
    }

    /**
     *
     * @param importedFromUrl
     */
    public void setImportedFromUrl(String importedFromUrl) {
        this.importedFromUrl = importedFromUrl;
    }

    /**
     *
     * @return participantListId
     */
    public String getParticipantListId() {
        return participantListId;
    }

    /**
     *
     * @param participantListId
     */
    public void setParticipantListId(String participantListId) {
        this.participantListId = participantListId;
    }

    /**
     *
     * @return script
     */
    public String getScript() {
        return script;
    }

    /**
     *
     * @param script
     */
    public void setScript(String script) {
        this.script = script;
    }
}

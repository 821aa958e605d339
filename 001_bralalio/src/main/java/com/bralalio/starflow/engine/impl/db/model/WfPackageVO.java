/*
 * Holds the header data of one package definition: identity and version, descriptive text,
 * authorship and creation time, locale, status and unit settings, URLs, and ids of related lists.
 * All values pass through plain getters and setters that store and return them unchanged, and no
 * property depends on another. Unlike most VOs here, it has no process fields: packageId and
 * packageVersion alone place it.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WfPackageVO extends ValueObject {
	/**
	 * The same packageId and packageVersion names appear as fields in the other VOs of this
	 * package.
	 */
	private String packageId;
	private String packageVersion;
	private String packageName;
	private String description;
	private String xpdlVersion;
	private String vendorInfo;
	/**
	 * The only non-string property; java.sql.Timestamp is mutable, so the getter hands out the
	 * stored instance and a caller's setTime on it changes this VO too.
	 */
	private Timestamp creationDateTime;
	private String author;
	private String codepage;
	private String countryGeo;
	/**
	 * The status, conformance and unit properties are id strings; the class does not check them
	 * against any table or enum.
	 */
	private String publicationStatusId;
	private String graphConformanceEnumId;
	private String priorityUomId;
	private String costUomId;
	/**
	 * responsibleListId and participantListId are plain string ids; the class holds no list
	 * objects and does no lookup through them.
	 */
	private String responsibleListId;
	private String documentationUrl;
	private String importedFromUrl;
	private String participantListId;
	/**
	 * Script text is stored as given; nothing here runs or parses it.
	 */
	private String script;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		this.packageVersion = _packageVersion;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String _packageName) {
		this.packageName = _packageName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		this.description = _description;
	}

	public String getXpdlVersion() {
		return xpdlVersion;
	}

	public void setXpdlVersion(String _xpdlVersion) {
		this.xpdlVersion = _xpdlVersion;
	}

	public String getVendorInfo() {
		return vendorInfo;
	}

	public void setVendorInfo(String _vendorInfo) {
		this.vendorInfo = _vendorInfo;
	}

	public Timestamp getCreationDateTime() {
		return creationDateTime;
	}

	/**
	 * Stores the reference passed in, so later changes made through the caller's variable to that
	 * Timestamp also show here.
	 */
	public void setCreationDateTime(Timestamp _creationDateTime) {
		this.creationDateTime = _creationDateTime;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String _author) {
		this.author = _author;
	}

	public String getCodepage() {
		return codepage;
	}

	public void setCodepage(String _codepage) {
		this.codepage = _codepage;
	}

	public String getCountryGeo() {
		return countryGeo;
	}

	public void setCountryGeo(String _countryGeo) {
		this.countryGeo = _countryGeo;
	}

	public String getPublicationStatusId() {
		return publicationStatusId;
	}

	public void setPublicationStatusId(String _publicationStatusId) {
		this.publicationStatusId = _publicationStatusId;
	}

	public String getGraphConformanceEnumId() {
		return graphConformanceEnumId;
	}

	public void setGraphConformanceEnumId(String _graphConformanceEnumId) {
		this.graphConformanceEnumId = _graphConformanceEnumId;
	}

	public String getPriorityUomId() {
		return priorityUomId;
	}

	public void setPriorityUomId(String _priorityUomId) {
		this.priorityUomId = _priorityUomId;
	}

	public String getCostUomId() {
		return costUomId;
	}

	public void setCostUomId(String _costUomId) {
		this.costUomId = _costUomId;
	}

	public String getResponsibleListId() {
		return responsibleListId;
	}

	public void setResponsibleListId(String _responsibleListId) {
		this.responsibleListId = _responsibleListId;
	}

	public String getDocumentationUrl() {
		return documentationUrl;
	}

	public void setDocumentationUrl(String _documentationUrl) {
		this.documentationUrl = _documentationUrl;
	}

	public String getImportedFromUrl() {
		return importedFromUrl;
	}

	public void setImportedFromUrl(String _importedFromUrl) {
		this.importedFromUrl = _importedFromUrl;
	}

	public String getParticipantListId() {
		return participantListId;
	}

	public void setParticipantListId(String _participantListId) {
		this.participantListId = _participantListId;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String _script) {
		this.script = _script;
	}

}

/*
 * Holds one row of the WF_PACKAGE table as a bean whose setters report each change through
 * firePropertyChange before storing the new value. setupFields pairs every property with its
 * column name, names the table, passes PACKAGE_ID and PACKAGE_VERSION to addKey and asks for
 * ordering by packageVersion. The Connection constructor hands its connection to the DAO
 * superclass, while the no-argument constructor supplies none.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Nineteen properties, one for each addField call in setupFields; all are String except
 * creationDateTime.
 */
public class WfPackageDAO extends DAO {

	/**
	 * Paired with packageVersion in the key, so two rows may share a packageId as long as their
	 * versions differ, for example id P1 at versions 1 and 2.
	 */
	private String packageId;
	private String packageVersion;
	private String packageName;
	private String description;
	private String xpdlVersion;
	private String vendorInfo;
	/**
	 * The only property that is not a String; it is exchanged as a java.sql.Timestamp.
	 */
	private Timestamp creationDateTime;
	private String author;
	private String codepage;
	private String countryGeo;
	private String publicationStatusId;
	private String graphConformanceEnumId;
	private String priorityUomId;
	private String costUomId;
	/**
	 * Only an identifier is stored here, not the list itself.
	 */
	private String responsibleListId;
	private String documentationUrl;
	private String importedFromUrl;
	/**
	 * The same column name, PARTICIPANT_LIST_ID, is a key column of WF_PARTICIPANT_LIST in
	 * WfParticipantListDAO.
	 */
	private String participantListId;
	private String script;

	public String getPackageId() {
		return packageId;
	}

	/**
	 * Every setter follows this pattern: the old value is read from the field and passed to
	 * firePropertyChange before the assignment, and swapping the two lines would pass the new
	 * value as both old and new. The quoted name is spelled exactly as the field and as the first
	 * argument of its addField call, so renaming a field means changing all three together.
	 */
	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion,
				_packageVersion);
		this.packageVersion = _packageVersion;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String _packageName) {
		firePropertyChange("packageName", this.packageName, _packageName);
		this.packageName = _packageName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		firePropertyChange("description", this.description, _description);
		this.description = _description;
	}

	public String getXpdlVersion() {
		return xpdlVersion;
	}

	public void setXpdlVersion(String _xpdlVersion) {
		firePropertyChange("xpdlVersion", this.xpdlVersion, _xpdlVersion);
		this.xpdlVersion = _xpdlVersion;
	}

	public String getVendorInfo() {
		return vendorInfo;
	}

	public void setVendorInfo(String _vendorInfo) {
		firePropertyChange("vendorInfo", this.vendorInfo, _vendorInfo);
		this.vendorInfo = _vendorInfo;
	}

	public Timestamp getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(Timestamp _creationDateTime) {
		firePropertyChange("creationDateTime", this.creationDateTime,
				_creationDateTime);
		this.creationDateTime = _creationDateTime;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String _author) {
		firePropertyChange("author", this.author, _author);
		this.author = _author;
	}

	public String getCodepage() {
		return codepage;
	}

	public void setCodepage(String _codepage) {
		firePropertyChange("codepage", this.codepage, _codepage);
		this.codepage = _codepage;
	}

	public String getCountryGeo() {
		return countryGeo;
	}

	public void setCountryGeo(String _countryGeo) {
		firePropertyChange("countryGeo", this.countryGeo, _countryGeo);
		this.countryGeo = _countryGeo;
	}

	public String getPublicationStatusId() {
		return publicationStatusId;
	}

	public void setPublicationStatusId(String _publicationStatusId) {
		firePropertyChange("publicationStatusId", this.publicationStatusId,
				_publicationStatusId);
		this.publicationStatusId = _publicationStatusId;
	}

	public String getGraphConformanceEnumId() {
		return graphConformanceEnumId;
	}

	public void setGraphConformanceEnumId(String _graphConformanceEnumId) {
		firePropertyChange("graphConformanceEnumId", this.graphConformanceEnumId, _graphConformanceEnumId);
		this.graphConformanceEnumId = _graphConformanceEnumId;
	}
	
	public String getPriorityUomId() {
		return priorityUomId;
	}

	public void setPriorityUomId(String _priorityUomId) {
		firePropertyChange("priorityUomId", this.priorityUomId,
				_priorityUomId);
		this.priorityUomId = _priorityUomId;
	}

	public String getCostUomId() {
		return costUomId;
	}

	public void setCostUomId(String _costUomId) {
		firePropertyChange("costUomId", this.costUomId, _costUomId);
		this.costUomId = _costUomId;
	}

	public String getResponsibleListId() {
		return responsibleListId;
	}

	public void setResponsibleListId(String _responsibleListId) {
		firePropertyChange("responsibleListId", this.responsibleListId, _responsibleListId);
		this.responsibleListId = _responsibleListId;
	}

	public String getDocumentationUrl() {
		return documentationUrl;
	}

	public void setDocumentationUrl(String _documentationUrl) {
		firePropertyChange("documentationUrl", this.documentationUrl, _documentationUrl);
		this.documentationUrl = _documentationUrl;
	}

	public String getImportedFromUrl() {
		return importedFromUrl;
	}

	public void setImportedFromUrl(String _importedFromUrl) {
		firePropertyChange("importedFromUrl", this.importedFromUrl, _importedFromUrl);
		this.importedFromUrl = _importedFromUrl;
	}

	public String getParticipantListId() {
		return participantListId;
	}

	public void setParticipantListId(String _participantListId) {
		firePropertyChange("participantListId", this.participantListId, _participantListId);
		this.participantListId = _participantListId;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String _script) {
		firePropertyChange("script", this.script, _script);
		this.script = _script;
	}

	/**
	 * Each addField pairs a property name with a column name written as the property in upper case
	 * with underscores, for example xpdlVersion becomes XPDL_VERSION. Note that addKey is given
	 * column names, whereas addField and addOrderBy are given property names.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("packageName", "PACKAGE_NAME");
		addField("description", "DESCRIPTION");
		addField("xpdlVersion", "XPDL_VERSION");
		addField("vendorInfo", "VENDOR_INFO");
		addField("creationDateTime", "CREATION_DATE_TIME");
		addField("author", "AUTHOR");
		addField("codepage", "CODEPAGE");
		addField("countryGeo", "COUNTRY_GEO");
		addField("publicationStatusId", "PUBLICATION_STATUS_ID");
		addField("graphConformanceEnumId", "GRAPH_CONFORMANCE_ENUM_ID");
		addField("priorityUomId", "PRIORITY_UOM_ID");
		addField("costUomId", "COST_UOM_ID");
		addField("responsibleListId", "RESPONSIBLE_LIST_ID");
		addField("documentationUrl", "DOCUMENTATION_URL");
		addField("importedFromUrl", "IMPORTED_FROM_URL");
		addField("participantListId", "PARTICIPANT_LIST_ID");
		addField("script", "SCRIPT");
		setTableName("WF_PACKAGE");
		// The key is the pair PACKAGE_ID, PACKAGE_VERSION, the same pair that begins the keys of
		// WF_PACKAGE_EXTERNAL, WF_PARTICIPANT, WF_PARTICIPANT_IMPL and WF_PARTICIPANT_LIST.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		// The false flag is the opposite of the true passed for sequence in WfParticipantImplDAO.
		addOrderBy("packageVersion", false);
	}

	/**
	 * Passes the connection to the DAO superclass; this class keeps no connection field of its
	 * own.
	 */
	public WfPackageDAO(Connection conn) {
		super(conn);
	}

	/**
	 * The DAO no-argument constructor runs implicitly, so no connection is supplied here.
	 */
	public WfPackageDAO() {
	}
}

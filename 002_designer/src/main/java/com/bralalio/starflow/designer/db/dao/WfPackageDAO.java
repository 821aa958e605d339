/*
 * Maps a row of WF_PACKAGE onto nineteen bean properties, covering name, description, version,
 * authoring details, several referenced ids and a script. Setters hand the old and the new value
 * to firePropertyChange before assigning. setupFields registers every property with its column,
 * names the table, keys rows on PACKAGE_ID plus PACKAGE_VERSION and registers packageVersion as
 * the single ordering entry. Unlike the other DAOs in this package, the key has no process
 * columns, so rows with one package id can differ only by version.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class WfPackageDAO extends DAO {


  private String packageId;

  /**
   * Both a key column and the only ordering entry. For example, packages "P"/"1" and "P"/"2" are
   * two rows sharing one packageId.
   */
  private String packageVersion;

  private String packageName;

  private String description;

  private String xpdlVersion;

  private String vendorInfo;

  /**
   * The only property not held as a String. java.sql.Timestamp keeps date and time together, and
   * null is a possible value since nothing in this class sets a default.
   */
  private Timestamp creationDateTime;

  private String author;

  private String codepage;

  private String countryGeo;

  /**
   * Properties ending in Id, such as this one and the enum, unit and list ids below, hold
   * identifiers of other records as plain Strings; this class neither resolves nor checks them.
   */
  private String publicationStatusId;

  private String graphConformanceEnumId;

  private String priorityUomId;

  private String costUomId;

  private String responsibleListId;

  private String documentationUrl;

  private String importedFromUrl;

  private String participantListId;

  /**
   * Stored whole in the SCRIPT column as a single String, with no parsing or length check in this
   * class.
   */
  private String script;

  public WfPackageDAO() {
  }

  public String getPackageId() {
    return packageId;
  }

  public void setPackageId(String packageId) {
    // The old packageId goes to firePropertyChange before it is replaced. With "P1" held, a call
    // to setPackageId("P2") reports ("packageId", "P1", "P2").
    this.firePropertyChange("packageId", this.packageId, packageId);
    this.packageId = packageId;
  }

  public String getPackageVersion() {
    return packageVersion;
  }

  public void setPackageVersion(String packageVersion) {
    this.firePropertyChange("packageVersion", this.packageVersion, packageVersion);
    this.packageVersion = packageVersion;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.firePropertyChange("packageName", this.packageName, packageName);
    this.packageName = packageName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.firePropertyChange("description", this.description, description);
    this.description = description;
  }

  public String getXpdlVersion() {
    return xpdlVersion;
  }

  public void setXpdlVersion(String xpdlVersion) {
    this.firePropertyChange("xpdlVersion", this.xpdlVersion, xpdlVersion);
    this.xpdlVersion = xpdlVersion;
  }

  public String getVendorInfo() {
    return vendorInfo;
  }

  public void setVendorInfo(String vendorInfo) {
    this.firePropertyChange("vendorInfo", this.vendorInfo, vendorInfo);
    this.vendorInfo = vendorInfo;
  }

  public Timestamp getCreationDateTime() {
    return creationDateTime;
  }

  public void setCreationDateTime(Timestamp creationDateTime) {
    // Same order as the String setters: the previous Timestamp is reported first, then
    // overwritten.
    this.firePropertyChange("creationDateTime", this.creationDateTime, creationDateTime);
    this.creationDateTime = creationDateTime;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.firePropertyChange("author", this.author, author);
    this.author = author;
  }

  public String getCodepage() {
    return codepage;
  }

  public void setCodepage(String codepage) {
    this.firePropertyChange("codepage", this.codepage, codepage);
    this.codepage = codepage;
  }

  public String getCountryGeo() {
    return countryGeo;
  }

  public void setCountryGeo(String countryGeo) {
    this.firePropertyChange("countryGeo", this.countryGeo, countryGeo);
    this.countryGeo = countryGeo;
  }

  public String getPublicationStatusId() {
    return publicationStatusId;
  }

  public void setPublicationStatusId(String publicationStatusId) {
    this.firePropertyChange("publicationStatusId", this.publicationStatusId,
                            publicationStatusId);
    this.publicationStatusId = publicationStatusId;
  }

  public String getGraphConformanceEnumId() {
    return graphConformanceEnumId;
  }

  public void setGraphConformanceEnumId(String graphConformanceEnumId) {
    this.firePropertyChange("graphConformanceEnumId", this.graphConformanceEnumId,
                            graphConformanceEnumId);
    this.graphConformanceEnumId = graphConformanceEnumId;
  }

  public String getPriorityUomId() {
    return priorityUomId;
  }

  public void setPriorityUomId(String priorityUomId) {
    this.firePropertyChange("priorityUomId", this.priorityUomId, priorityUomId);
    this.priorityUomId = priorityUomId;
  }

  public String getCostUomId() {
    return costUomId;
  }

  public void setCostUomId(String costUomId) {
    this.firePropertyChange("costUomId", this.costUomId, costUomId);
    this.costUomId = costUomId;
  }

  public String getResponsibleListId() {
    return responsibleListId;
  }

  public void setResponsibleListId(String responsibleListId) {
    this.firePropertyChange("responsibleListId", this.responsibleListId,
                            responsibleListId);
    this.responsibleListId = responsibleListId;
  }

  public String getDocumentationUrl() {
    return documentationUrl;
  }

  public void setDocumentationUrl(String documentationUrl) {
    this.firePropertyChange("documentationUrl", this.documentationUrl,
                            documentationUrl);
    this.documentationUrl = documentationUrl;
  }

  public String getImportedFromUrl() {
    return importedFromUrl;
  }

  public void setImportedFromUrl(String importedFromUrl) {
    this.firePropertyChange("importedFromUrl", this.importedFromUrl,
                            importedFromUrl);
    this.importedFromUrl = importedFromUrl;
  }

  public String getParticipantListId() {
    return participantListId;
  }

  public void setParticipantListId(String participantListId) {
    this.firePropertyChange("participantListId", this.participantListId,
                            participantListId);
    this.participantListId = participantListId;
  }
  
  public String getScript() {
	  return script;
  }
  
  public void setScript(String script) {
	  // The call wraps across two lines, but it passes the same three arguments in the same order
	  // as the other setters.
	  this.firePropertyChange("script", this.script,
              script);
	  this.script = script;
  }
  

  /**
   * All nineteen declared properties are registered. A new column needs a field, a getter and
   * setter with a matching name string, and an addField line here.
   */
  protected void setupFields() throws DAOException {
    /**
     * 设置表中的实体字段和数据库字段对应关系
     */
    this.addField("packageId", "PACKAGE_ID");
    this.addField("packageVersion", "PACKAGE_VERSION");
    this.addField("packageName", "PACKAGE_NAME");
    this.addField("description", "DESCRIPTION");
    this.addField("xpdlVersion", "XPDL_VERSION");
    this.addField("vendorInfo", "VENDOR_INFO");
    this.addField("creationDateTime", "CREATION_DATE_TIME");
    this.addField("author", "AUTHOR");
    this.addField("codepage", "CODEPAGE");
    this.addField("countryGeo", "COUNTRY_GEO");
    this.addField("publicationStatusId", "PUBLICATION_STATUS_ID");
    this.addField("graphConformanceEnumId", "GRAPH_CONFORMANCE_ENUM_ID");
    this.addField("priorityUomId", "PRIORITY_UOM_ID");
    this.addField("costUomId", "COST_UOM_ID");
    this.addField("responsibleListId", "RESPONSIBLE_LIST_ID");
    this.addField("documentationUrl", "DOCUMENTATION_URL");
    this.addField("importedFromUrl", "IMPORTED_FROM_URL");
    this.addField("participantListId", "PARTICIPANT_LIST_ID");
    this.addField("script", "SCRIPT");

    setTableName("WF_PACKAGE");

    // Only two key columns, so a package row is addressed by id and version alone, with no process
    // id involved.
    addKey("PACKAGE_ID");
    addKey("PACKAGE_VERSION");

    // Names the property packageVersion rather than the column PACKAGE_VERSION, as addKey does;
    // this false entry is the only ordering this DAO registers.
    addOrderBy("packageVersion",false);

  }

  /**
   * Passes the given Connection to the DAO superclass; the no-argument constructor relies on the
   * superclass default.
   */
  public WfPackageDAO(Connection conn) {
    super(conn);
  }
}

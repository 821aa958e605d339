/*
 * Reads an XPDL workflow package into a flat list of value objects and, when given a connection,
 * inserts them and commits them together. The static entry points create a private parser, set its
 * connection, call parseAll and then storeAll, and clear the connection in finally. parseAll
 * descends from the Package element through processes, activities and transitions, appending every
 * VO to the shared vos list. Later steps search that list for participants, actions, fields and
 * transitions built earlier, so the parse order matters. The list is then sorted by VOComparator,
 * and storeAll maps each VO to a DAO and creates its row; the static isMadebygef flag chooses how
 * activity coordinates are computed.
 */
package com.bralalio.starflow.designer.db;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.starflow.designer.db.dao.WfActionDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityActionDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityParticipantDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityParticipantFieldDAO;
import com.bralalio.starflow.designer.db.dao.WfActivitySubFlowDAO;
import com.bralalio.starflow.designer.db.dao.WfActivityToolDAO;
import com.bralalio.starflow.designer.db.dao.WfApplicationDAO;
import com.bralalio.starflow.designer.db.dao.WfAssignmentNotifyToolDAO;
import com.bralalio.starflow.designer.db.dao.WfDataFieldDAO;
import com.bralalio.starflow.designer.db.dao.WfExtensionDAO;
import com.bralalio.starflow.designer.db.dao.WfFieldDAO;
import com.bralalio.starflow.designer.db.dao.WfFormalParamDAO;
import com.bralalio.starflow.designer.db.dao.WfPackageDAO;
import com.bralalio.starflow.designer.db.dao.WfPackageExternalDAO;
import com.bralalio.starflow.designer.db.dao.WfParticipantDAO;
import com.bralalio.starflow.designer.db.dao.WfParticipantImplDAO;
import com.bralalio.starflow.designer.db.dao.WfParticipantListDAO;
import com.bralalio.starflow.designer.db.dao.WfProcessDAO;
import com.bralalio.starflow.designer.db.dao.WfTransitionDAO;
import com.bralalio.starflow.designer.db.dao.WfTransitionRefDAO;
import com.bralalio.starflow.designer.db.dao.WfTypeDeclarationDAO;
import com.bralalio.starflow.designer.db.dao.WfXpdlFileDAO;
import com.bralalio.starflow.engine.impl.db.model.WfActionVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityActionVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityParticipantFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityParticipantVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityToolVO;
import com.bralalio.starflow.designer.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfApplicationVO;
import com.bralalio.starflow.engine.impl.db.model.WfAssignmentNotifyToolVO;
import com.bralalio.starflow.engine.impl.db.model.WfDataFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfExtensionVO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;
import com.bralalio.starflow.designer.db.model.WfFormalParamVO;
import com.bralalio.starflow.engine.impl.db.model.WfPackageExternalVO;
import com.bralalio.starflow.designer.db.model.WfPackageVO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantImplVO;
import com.bralalio.starflow.designer.db.model.WfParticipantListVO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantVO;
import com.bralalio.starflow.designer.db.model.WfProcessVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionRefVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;
import com.bralalio.starflow.engine.impl.db.model.WfTypeDeclarationVO;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.resourceone.service.util.UtilXml;

import java.awt.Point;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * 解析和存储XML文件.
 * 
 */
public class XpdlParser {

    /**
     * Tag passed to every Debug call, so log lines from the parser are grouped under the fully
     * qualified class name.
     */
    private static final String module = XpdlParser.class.getName();

    /**
     * Vertical step between participant lanes when layout comes from ParticipantVisualOrder: lane
     * i starts at y = 150 * i, so the third listed participant (i = 2) sits at y = 300.
     */
    private static final int PARTICIPANT_MIN_HEIGHT = 150; // 参与者默认纵向位置最小间隔

    private static final int PARTICIPANT_VERTICAL_DIFF = 10;

    /**
     * Every value object built during one parse, in creation order until parseAll sorts it with
     * VOComparator. The sorted list is what storeAll inserts and what the static entry points
     * return. Several parse steps scan it for VOs made earlier (fields, actions, participants,
     * transitions), so it also serves as the parser's lookup table.
     */
    private List vos;

    /**
     * Connection held only for the duration of a parseAndStore call; the entry points set it
     * before parsing and clear it in finally. While it is null, storeAll and the existence checks
     * return at once, and no person sequence numbers are fetched for Human participant
     * implementations.
     */
    private Connection conn;

    /**
     * Maps a participant id to the base point of its lane in the current process.
     * parseParticipantXY rebuilds it before each process's activities are read, and
     * parseActivityXY reads it only when isMadebygef is false.
     */
    private Map participantXYMap;

    /**
     * Static and public, so one value is shared by every parser instance and any caller may set it
     * before parsing. When true, activity coordinates are taken straight from XOffset and YOffset;
     * when false, they are offsets added to lane bases built from ParticipantVisualOrder.
     */
    public static boolean isMadebygef = false;

    /* 过滤掉不需要保存的扩展属性ID */
    private List extendattributeFilterId = new ArrayList();

    /**
     * Private, so instances exist only inside the static entry points, and each new parser fills
     * the filter list that getOtherCustomerExtendAttribute consults. A name in this list is never
     * stored as a generic extension row. Any name not listed is stored as one, including names
     * that are also read into dedicated columns elsewhere, such as AcceptAllAssignments or
     * DefaultStartActivityId.
     */
    private XpdlParser() {

        // Actions, Fields and AssignmentNotifyTools are read into their own rows, so leaving them
        // out of the catch-all keeps their container attributes from being saved a second time as
        // extension rows.
        this.extendattributeFilterId.add("MadeBy");
        this.extendattributeFilterId.add("Version");
        this.extendattributeFilterId.add("Actions");
        this.extendattributeFilterId.add("Fields");
        this.extendattributeFilterId.add("AssignmentNotifyTools");

        this.extendattributeFilterId.add("StartOfWorkflow");
        this.extendattributeFilterId.add("EndOfWorkflow");
        this.extendattributeFilterId.add("CustomizedType");

        // ParticipantVisualOrder only feeds the lane layout in parseParticipantXY, so it is kept
        // out of the generic rows.
        this.extendattributeFilterId.add("ParticipantVisualOrder");

        // The layout attributes consumed by parseActivityXY are excluded so they do not turn into
        // extension rows for every activity.
        this.extendattributeFilterId.add("ParticipantID"); // Activity
        this.extendattributeFilterId.add("XOffset"); // Activity
        this.extendattributeFilterId.add("YOffset"); // Activity
        // CustomizedType already appears above. The lookup only asks whether any entry equals the
        // name, so a repeated entry changes nothing.
        this.extendattributeFilterId.add("CustomizedType");
        this.extendattributeFilterId.add("ActivityActionIds");
        this.extendattributeFilterId.add("ActivityFieldsRight");

        this.extendattributeFilterId.add("Sequence");
        this.extendattributeFilterId.add("CanStart");
        this.extendattributeFilterId.add("CompleteAllAssignments");
        this.extendattributeFilterId.add("BendPoint"); // 连接线
        this.extendattributeFilterId.add("BreakPoint"); // 连接线
        this.extendattributeFilterId.add("FormURL"); // activity

        this.extendattributeFilterId.add("RoutingType"); // 连接线
        // parseExtensionPoints already stores each ExtensionPoint child as its own row; without
        // this entry the ExtensionPoints container attribute would be saved as an extra row too.
        this.extendattributeFilterId.add("ExtensionPoints");
    }

    /**
     * Shortcut for parseAndStore with overwrite and removeWorkEffort both false, so no stored rows
     * are removed before the new ones are inserted.
     */
    public static List parseAndStore(Connection conn, URL location) throws XpdlParseException {
        return parseAndStore(conn, location, false, false);
    }

    /**
     * Reads the XPDL at location, parses it into value objects and inserts them together with the
     * raw file. A null connection returns the shared empty list without reading anything. XML,
     * configuration and I/O failures are logged and rethrown as XpdlParseException, while an
     * XpdlParseException raised by parsing or storing passes through unchanged.
     */
    public static List parseAndStore(Connection conn, URL location, boolean overwrite,
            boolean removeWorkEffort) throws XpdlParseException {

        if (conn == null)
            return Collections.EMPTY_LIST;

        // location is dereferenced here, so a null URL fails with NullPointerException before any
        // parsing happens.
        Debug.info("Beginning XPDL File Parse: " + location.toString(), module);
        Debug.info("Overwrite if exists: " + overwrite, module);

        XpdlParser parser = new XpdlParser();

        try {
            parser.conn = conn;
            Document document = UtilXml.readXmlDocument(location);

            parser.parseAll(document);
            // Parsing finishes before storing begins, so a document rejected by the parser never
            // reaches the database.
            parser.storeAll(location, overwrite, removeWorkEffort);
        } catch (ParserConfigurationException e) {
            Debug.error(e, "Could not configure XML reader", module);
            throw new XpdlParseException("Could not configure XML reader", e);
        } catch (SAXException e) {
            Debug.error(e, "Could not parse XML (invalid?)", module);
            throw new XpdlParseException("Could not parse XML (invalid?)", e);
        } catch (IOException e) {
            Debug.error(e, "Could not load file", module);
            throw new XpdlParseException("Could not load file", e);
        } finally {
            // Cleared in finally, so the parser never keeps the caller's connection after
            // returning, whether storing succeeded or threw.
            parser.conn = null;
        }
        Debug.info("Finished XPDL File Parse: " + location.toString(), module);
        // After storeAll, the list holds the sorted value objects exactly as they were inserted.
        return parser.vos;
    }

    /**
     * through document to parseAndStore
     */
    public static List parseAndStore(Connection conn, Document document, boolean overwrite,
            boolean removeWorkEffort) throws XpdlParseException {
        // Variant for an already parsed DOM. It follows the same parse and store flow, but
        // storeAll(Document) keeps no copy of the source file. Every exception, including an
        // XpdlParseException from parsing, is logged and wrapped in a new XpdlParseException, so
        // the original is reached as its cause.
        if (conn == null) {
            return Collections.EMPTY_LIST;
        }
        Debug.info("Overwrite if exists: " + overwrite, module);

        XpdlParser parser = new XpdlParser();

        try {
            parser.conn = conn;
            parser.parseAll(document);
            parser.storeAll(document, overwrite, removeWorkEffort);
        } catch (Exception e) {
            Debug.error(e, "Could not Parse file" + e.getMessage(), module);
            throw new XpdlParseException("Could not Parse file", e);
        } finally {
            parser.conn = null;
        }
        return parser.vos;
    }

    /**
     * Parse-only entry point. No connection is set, so nothing is written, existence checks are
     * skipped and Human implementations get no sequence number. The returned list is the same
     * sorted set of value objects that parseAndStore would insert.
     */
    public static List parse(URL location) throws XpdlParseException {
        Debug.info("Beginning XPDL File Parse: " + location.toString(), module);
        XpdlParser parser = new XpdlParser();

        try {
            Document document = UtilXml.readXmlDocument(location);
            parser.parseAll(document);
        } catch (ParserConfigurationException e) {
            Debug.error(e, "Could not configure XML reader", module);
            throw new XpdlParseException("Could not configure XML reader", e);
        } catch (SAXException e) {
            Debug.error(e, "Could not parse XML (invalid?)", module);
            throw new XpdlParseException("Could not parse XML (invalid?)", e);
        } catch (IOException e) {
            Debug.error(e, "Could not load file", module);
            throw new XpdlParseException("Could not load file", e);
        }

        return parser.vos;
    }

    /**
     * Builds the VO list from scratch on every call. Default start activities are filled next,
     * which needs every process and transition to be present. The list is then sorted with
     * VOComparator so storeAll inserts in class order. Collections.sort is stable, so VOs of the
     * same class keep their document order.
     */
    private List parseAll(Document document) throws XpdlParseException {
        Element docElement = document.getDocumentElement();

        vos = new LinkedList();

        parsePackage(docElement);
        parseDefaultStartActivity();

        Collections.sort(vos, new VOComparator());

        return vos;
    }

    /**
     * Walks the Package element top-down. The package VO is added first, and its RedefinableHeader
     * is read before any children because the version found there is copied into every child VO as
     * part of its key. Package-scoped children carry "_NA_" as their process id and version, and
     * the later lookups compare against those values.
     */
    private void parsePackage(Element packageElement) throws XpdlParseException {
        if (packageElement == null)
            return;

        // Only an element whose tag is exactly Package is accepted; a null element simply yields
        // no VOs.
        if (!"Package".equals(packageElement.getTagName())) {
            throw new XpdlParseException("Tried to make Package from element not named Package");
        }

        WfPackageVO packageVO = new WfPackageVO();

        vos.add(packageVO);

        String packageId = packageElement.getAttribute("Id");
        packageVO.setPackageId(packageId);
        packageVO.setPackageName(packageElement.getAttribute("Name"));

        Element packageHeaderElement = UtilXml.firstChildElement(packageElement, "PackageHeader");

        if (packageHeaderElement != null) {
            packageVO.setXpdlVersion(UtilXml.childElementValue(packageHeaderElement, "XPDLVersion"));
            packageVO.setVendorInfo(UtilXml.childElementValue(packageHeaderElement, "Vendor"));
            // PackageHeader must hold Created in JDBC timestamp escape form, yyyy-[m]m-[d]d
            // hh:mm:ss[.f...]. Timestamp.valueOf throws IllegalArgumentException for a missing or
            // malformed value, and that exception reaches the caller without being wrapped.
            packageVO.setCreationDateTime(Timestamp.valueOf(UtilXml.childElementValue(
                    packageHeaderElement, "Created")));
            packageVO.setDescription(UtilXml.childElementValue(packageHeaderElement, "Description"));
            packageVO.setDocumentationUrl(UtilXml.childElementValue(packageHeaderElement,
                    "Documentation"));
            packageVO.setPriorityUomId(UtilXml
                    .childElementValue(packageHeaderElement, "PriorityUnit"));
            packageVO.setCostUomId(UtilXml.childElementValue(packageHeaderElement, "CostUnit"));
        }
        Element redefinableHeaderElement = UtilXml.firstChildElement(packageElement,
                "RedefinableHeader");
        // Read before the validity check so the version is fixed for all later children ("_NA_"
        // when the header is missing). A package without a RedefinableHeader is then rejected.
        boolean packageOk = parsePackageRedefinableHeader(redefinableHeaderElement, packageVO);
        String packageVersion = packageVO.getPackageVersion();

        if (packageOk == false) {
            throw new XpdlParseException("Invalid package.");
        }

        Element conformanceClassElement = UtilXml
                .firstChildElement(packageElement, "ConformanceClass");

        if (conformanceClassElement != null) {
            // Stored with a "WGC_" prefix, so GraphConformance="FULL_BLOCKED" becomes
            // "WGC_FULL_BLOCKED".
            packageVO.setGraphConformanceEnumId("WGC_"
                    + conformanceClassElement.getAttribute("GraphConformance"));
        }

        Element participantsElement = UtilXml.firstChildElement(packageElement, "Participants");
        List participants = UtilXml.childElementList(participantsElement, "Participant");

        // Package-level participants are parsed before any process, so parseActivityParticipants
        // can fall back to them when a performer is not declared in the activity's own process.
        parseParticipants(participants, packageId, packageVersion, "_NA_", "_NA_");

        Element externalPackagesElement = UtilXml.firstChildElement(packageElement,
                "ExternalPackages");
        List externalPackages = UtilXml.childElementList(externalPackagesElement,
                "ExternalPackage");

        parseExternalPackages(externalPackages, packageId, packageVersion);

        Element typeDeclarationsElement = UtilXml.firstChildElement(packageElement,
                "TypeDeclarations");
        List typeDeclarations = UtilXml.childElementList(typeDeclarationsElement,
                "TypeDeclaration");

        parseTypeDeclarations(typeDeclarations, packageId, packageVersion);

        Element applicationsElement = UtilXml.firstChildElement(packageElement, "Applications");
        List applications = UtilXml.childElementList(applicationsElement, "Application");

        parseApplications(applications, packageId, packageVersion, "_NA_", "_NA_");

        Element dataFieldsElement = UtilXml.firstChildElement(packageElement, "DataFields");
        List dataFields = UtilXml.childElementList(dataFieldsElement, "DataField");

        parseDataFields(dataFields, packageId, packageVersion, "_NA_", "_NA_");

        // 由系统管理员自定义的扩展属性请在Actions下做扩展.辨识的扩展属性ID为Actions.
        List actionExtendedAttributeElements = getExtendedAttributeElements(packageElement,
                "Actions");

        // Each matching ExtendedAttribute may hold several Actions groups. The action VOs created
        // here are the package-wide candidates that activity ActivityActionIds lists are later
        // resolved against.
        for (Iterator iter = actionExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element actionExtendedAttributeElement = (Element) iter.next();

            parseActions(actionExtendedAttributeElement, packageId, packageVersion, "_NA_", "_NA_");
        }
        // 由系统管理员自定义的扩展属性请在Fields下做扩展.辨识的扩展属性ID为Fields.
        List fieldExtendedAttributeElements = getExtendedAttributeElements(packageElement,
                "Fields");

        // The fields parsed here become candidates for ActivityFieldsRight lookups in every
        // process of this package.
        for (Iterator iter = fieldExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element fieldExtendedAttributeElement = (Element) iter.next();

            parseFields(fieldExtendedAttributeElement, packageId, packageVersion, "_NA_", "_NA_");
        }

        List antExtendedAttributeElements = getExtendedAttributeElements(packageElement,
                "AssignmentNotifyTools");

        for (Iterator iter = antExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element antExtendedAttributeElement = (Element) iter.next();
            List tools = UtilXml.childElementList(antExtendedAttributeElement, "Tool");

            // Package-level notify tools use "_NA_" for process and activity, which marks them as
            // owned by the package.
            parseAssignmentNotifyTools(tools, packageId, packageVersion, "_NA_", "_NA_", "_NA_");
        }

        Element workflowProcessesElement = UtilXml.firstChildElement(packageElement,
                "WorkflowProcesses");
        List workflowProcesses = UtilXml.childElementList(workflowProcessesElement,
                "WorkflowProcess");

        // Processes come after all package-level lists, so each activity can resolve actions,
        // fields and participants from both scopes.
        parseWorkflowProcesses(workflowProcesses, packageId, packageVersion);

        // The package's own extension rows use the package id as their object id and "_NA_" for
        // process scope.
        parseExtensionPoints(packageElement, packageId, packageVersion, "_NA_", "_NA_", packageId);

    }

    /**
     * Creates one WfActionVO per Action found under every Actions child of the given extended
     * attribute, scoped by the ids passed in. A null element adds nothing.
     */
    private void parseActions(Element actionExtendedAttributeElement, String packageId,
            String packageVersion, String processId, String processVersion) {
        if (actionExtendedAttributeElement == null)
            return;

        List actionsElements = UtilXml.childElementList(actionExtendedAttributeElement, "Actions");

        for (Iterator iter1 = actionsElements.iterator(); iter1.hasNext();) {
            Element actionsElement = (Element) iter1.next();
            List actionElements = UtilXml.childElementList(actionsElement, "Action");

            for (Iterator iter2 = actionElements.iterator(); iter2.hasNext();) {
                Element actionElement = (Element) iter2.next();

                WfActionVO actionVO = new WfActionVO();
                actionVO.setPackageId(packageId);
                actionVO.setPackageVersion(packageVersion);
                actionVO.setProcessId(processId);
                actionVO.setProcessVersion(processVersion);

                // The Id is an XML attribute, while name, code, description, customized type and
                // reserved value are child element texts.
                actionVO.setActionId(actionElement.getAttribute("Id"));
                actionVO.setActionName(UtilXml.childElementValue(actionElement, "Name"));
                actionVO.setActionCode(UtilXml.childElementValue(actionElement, "Code"));
                actionVO.setActionDesc(UtilXml.childElementValue(actionElement, "Desc"));
                actionVO.setCustomizedType(UtilXml.childElementValue(actionElement,
                        "CustomizedType"));
                actionVO.setReserved(UtilXml.childElementValue(actionElement, "Reserved"));

                vos.add(actionVO);
            }
        }
    }

    /**
     * Same layout as parseActions, applied to Field definitions: ExtendedAttribute, then Fields,
     * then Field, with one WfFieldVO each.
     */
    private void parseFields(Element fieldExtendedAttributeElement, String packageId,
            String packageVersion, String processId, String processVersion) {
        if (fieldExtendedAttributeElement == null)
            return;

        List fieldsElements = UtilXml.childElementList(fieldExtendedAttributeElement, "Fields");

        for (Iterator iter1 = fieldsElements.iterator(); iter1.hasNext();) {
            Element fieldsElement = (Element) iter1.next();
            List fieldElements = UtilXml.childElementList(fieldsElement, "Field");

            for (Iterator iter2 = fieldElements.iterator(); iter2.hasNext();) {
                Element fieldElement = (Element) iter2.next();

                String dataType = UtilXml.childElementValue(fieldElement, "DataType");
                // DataType gets the "WDT_" prefix only when present, so "STRING" becomes
                // "WDT_STRING", while an absent DataType stays null rather than becoming
                // "WDT_null".
                dataType = (dataType != null) ? "WDT_" + dataType : null;

                WfFieldVO fieldVO = new WfFieldVO();
                fieldVO.setPackageId(packageId);
                fieldVO.setPackageVersion(packageVersion);
                fieldVO.setProcessId(processId);
                fieldVO.setProcessVersion(processVersion);

                fieldVO.setFieldId(fieldElement.getAttribute("Id"));
                fieldVO.setFieldName(UtilXml.childElementValue(fieldElement, "Name"));
                fieldVO.setFieldCode(UtilXml.childElementValue(fieldElement, "Code"));
                fieldVO.setFieldDesc(UtilXml.childElementValue(fieldElement, "Desc"));
                fieldVO.setInputElementToken(UtilXml.childElementValue(fieldElement,
                        "InputElementToken"));
                fieldVO.setHasIdiom(UtilXml.childElementValue(fieldElement, "HasIdiom"));
                fieldVO.setReferenceUrl(UtilXml.childElementValue(fieldElement, "ReferenceUrl"));
                fieldVO.setHasSeparator(UtilXml.childElementValue(fieldElement, "HasSeparator"));
                fieldVO.setSeparators(UtilXml.childElementValue(fieldElement, "Separators"));
                fieldVO.setIsRequired(UtilXml.childElementValue(fieldElement, "IsRequired"));
                fieldVO.setAppDataProperty(UtilXml.childElementValue(fieldElement,
                        "AppDataProperty"));
                fieldVO.setDataType(dataType);
                fieldVO.setCustomizedType(UtilXml.childElementValue(fieldElement, "CustomizedType"));
                fieldVO.setReserved(UtilXml.childElementValue(fieldElement, "Reserved"));
                vos.add(fieldVO);
            }
        }
    }

    /**
     * Fills the package's author, version, codepage, country, publication status and responsible
     * list. It returns false only when the header is missing, after setting the version to "_NA_"
     * so callers can still read a version. parsePackage turns false into an error.
     */
    private boolean parsePackageRedefinableHeader(Element redefinableHeaderElement,
            WfPackageVO packageVO) throws XpdlParseException {
        if (redefinableHeaderElement == null) {
            packageVO.setPackageVersion("_NA_");
            return false;
        }

        packageVO.setAuthor(UtilXml.childElementValue(redefinableHeaderElement, "Author"));
        packageVO.setPackageVersion(UtilXml.childElementValue(redefinableHeaderElement, "Version",
                "_NA_"));
        packageVO.setCodepage(UtilXml.childElementValue(redefinableHeaderElement, "Codepage"));
        packageVO.setCountryGeo(UtilXml.childElementValue(redefinableHeaderElement, "Countrykey"));
        // PublicationStatus is stored with a "WPS_" prefix, so "RELEASED" becomes "WPS_RELEASED".
        packageVO.setPublicationStatusId("WPS_"
                + redefinableHeaderElement.getAttribute("PublicationStatus"));

        Element responsiblesElement = UtilXml.firstChildElement(redefinableHeaderElement,
                "Responsibles");
        List responsibles = UtilXml.childElementList(responsiblesElement, "Responsible");

        // Called after the version is set, because each responsible entry copies the package id
        // and version.
        parsePackageResponsibles(responsibles, packageVO);

        return true;
    }

    /**
     * Applies the same rules as the package header to a process. The version set here is the key
     * used by every VO below this process.
     */
    private boolean parseProcessRedefinableHeader(Element redefinableHeaderElement,
            WfProcessVO processVO) throws XpdlParseException {
        if (redefinableHeaderElement == null) {
            processVO.setProcessVersion("_NA_");
            return false;
        }

        processVO.setAuthor(UtilXml.childElementValue(redefinableHeaderElement, "Author"));
        processVO.setProcessVersion(UtilXml.childElementValue(redefinableHeaderElement, "Version",
                "_NA_"));
        processVO.setCodepage(UtilXml.childElementValue(redefinableHeaderElement, "Codepage"));
        processVO.setCountryGeo(UtilXml.childElementValue(redefinableHeaderElement, "Countrykey"));
        processVO.setPublicationStatusId("WPS_"
                + redefinableHeaderElement.getAttribute("PublicationStatus"));

        Element responsiblesElement = UtilXml.firstChildElement(redefinableHeaderElement,
                "Responsibles");
        List responsibles = UtilXml.childElementList(responsiblesElement, "Responsible");

        // Runs after the version has been stored on processVO, since each responsible row copies
        // processVO's id and version.
        parseProcessResponsibles(responsibles, processVO);

        return true;
    }

    /**
     * Looks the package up by primary key through a DAOFactory on the current connection. It
     * returns true, with a warning logged, when a row exists. A DAO failure is logged and treated
     * as not existing, and a null connection also gives false.
     */
    private boolean isPackageExist(WfPackageVO packageVO) {
        if (conn == null)
            return false;

        try {
            WfPackageDAO packageDAO = new WfPackageDAO();
            packageDAO.setValueObject(packageVO);

            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(packageDAO);

            if (fact.findByPrimaryKey() != null) {
                String message = "[xpdl] Package: " + packageVO.getPackageId() + " (ver "
                        + packageVO.getPackageVersion()
                        + ") has already been imported. Will not update/import.";

                Debug.warn(message, module);
                return true;
            }
        } catch (DAOException e) {
            Debug.error(e, "Can not check package existence.", module);
        }
        return false;
    }

    /**
     * Process counterpart of isPackageExist, using the key held in processVO. The same rules apply
     * for a missing connection and for DAO failures.
     */
    private boolean isProcessExist(WfProcessVO processVO) {
        if (conn == null)
            return false;

        try {
            WfProcessDAO processDAO = new WfProcessDAO();

            DAOFactory fact = new DAOFactory(conn);
            processDAO.setValueObject(processVO);
            fact.setDAO(processDAO);

            if (fact.findByPrimaryKey() != null) {
                String message = "[xpdl] Process: " + processVO.getProcessId() + " (ver "
                        + processVO.getProcessVersion()
                        + ") has already been imported. Not importing.";

                Debug.warn(message, module);
                return true;
            }
        } catch (DAOException e) {
            Debug.error(e, "Can not check package existence.", module);
        }
        return false;
    }

    /**
     * Stores the Responsible entries as a participant list. One fresh UUID becomes the list id on
     * the package and on every entry, and entries are numbered from 1 in document order. For two
     * responsibles, the rows get indexes 1 and 2 under the same list id; with no responsibles, the
     * package has no list id set.
     */
    private void parsePackageResponsibles(List responsibles, WfPackageVO packageVO)
            throws XpdlParseException {
        if (responsibles == null || responsibles.size() == 0)
            return;

        String participantListId = (new UUID()).toString();
        packageVO.setResponsibleListId(participantListId);

        Iterator responsibleIter = responsibles.iterator();
        int responsibleIndex = 1;

        while (responsibleIter.hasNext()) {
            Element responsibleElement = (Element) responsibleIter.next();
            // The participant id is the element's text content, not an attribute.
            String responsibleId = UtilXml.elementValue(responsibleElement);
            WfParticipantListVO partListVO = new WfParticipantListVO();

            vos.add(partListVO);

            partListVO.setParticipantListId(participantListId);
            partListVO.setParticipantId(responsibleId);
            partListVO.setParticipantIndex(new Integer(responsibleIndex));
            partListVO.setPackageId(packageVO.getPackageId());
            partListVO.setPackageVersion(packageVO.getPackageVersion());
            // "_NA_" marks the list as package-scoped.
            partListVO.setProcessId("_NA_");
            partListVO.setProcessVersion("_NA_");

            responsibleIndex++;
        }
    }

    /**
     * Process version of parsePackageResponsibles. The entries carry the process id and version,
     * so the list belongs to this process only.
     */
    private void parseProcessResponsibles(List responsibles, WfProcessVO processVO)
            throws XpdlParseException {
        if (responsibles == null || responsibles.size() == 0)
            return;

        String participantListId = (new UUID()).toString();
        processVO.setResponsibleListId(participantListId);

        Iterator responsibleIter = responsibles.iterator();
        int responsibleIndex = 1;

        while (responsibleIter.hasNext()) {
            Element responsibleElement = (Element) responsibleIter.next();
            String responsibleId = UtilXml.elementValue(responsibleElement);
            WfParticipantListVO partListVO = new WfParticipantListVO();
            vos.add(partListVO);

            partListVO.setParticipantListId(participantListId);
            partListVO.setParticipantId(responsibleId);
            partListVO.setParticipantIndex(new Integer(responsibleIndex));
            partListVO.setPackageId(processVO.getPackageId());
            partListVO.setPackageVersion(processVO.getPackageVersion());
            partListVO.setProcessId(processVO.getProcessId());
            partListVO.setProcessVersion(processVO.getProcessVersion());

            responsibleIndex++;
        }
    }

    /**
     * Creates one WfPackageExternalVO per ExternalPackage, keyed by its href attribute.
     */
    private void parseExternalPackages(List externalPackages, String packageId,
            String packageVersion) throws XpdlParseException {
        if (externalPackages == null || externalPackages.size() == 0)
            return;

        Iterator externalPackageIter = externalPackages.iterator();

        while (externalPackageIter.hasNext()) {
            Element externalPackageElement = (Element) externalPackageIter.next();
            WfPackageExternalVO packageExternalVO = new WfPackageExternalVO();

            vos.add(packageExternalVO);

            packageExternalVO.setPackageId(packageId);
            packageExternalVO.setPackageVersion(packageVersion);
            packageExternalVO.setExternalPackageId(externalPackageElement.getAttribute("href"));
        }
    }

    /**
     * Creates one WfTypeDeclarationVO per TypeDeclaration. Id and name come from attributes, and
     * the data type is resolved by the parseType overload for declarations.
     */
    private void parseTypeDeclarations(List typeDeclarations, String packageId,
            String packageVersion) throws XpdlParseException {
        if (typeDeclarations == null || typeDeclarations.size() == 0)
            return;

        Iterator typeDeclarationsIter = typeDeclarations.iterator();

        while (typeDeclarationsIter.hasNext()) {
            Element typeDeclarationElement = (Element) typeDeclarationsIter.next();
            WfTypeDeclarationVO typeDeclarationVO = new WfTypeDeclarationVO();
            vos.add(typeDeclarationVO);

            typeDeclarationVO.setPackageId(packageId);
            typeDeclarationVO.setPackageVersion(packageVersion);
            typeDeclarationVO.setTypeId(typeDeclarationElement.getAttribute("Id"));
            typeDeclarationVO.setTypeName(typeDeclarationElement.getAttribute("Name"));
            typeDeclarationVO
                    .setDescription(UtilXml.childElementValue(typeDeclarationElement, "Description"));

            parseType(typeDeclarationElement, typeDeclarationVO);
        }
    }

    /**
     * Parses each WorkflowProcess in document order; each process is parsed completely, including
     * the lane map it builds, before the next one starts.
     */
    private void parseWorkflowProcesses(List workflowProcesses, String packageId,
            String packageVersion) throws XpdlParseException {
        if (workflowProcesses == null || workflowProcesses.size() == 0)
            return;

        Iterator workflowProcessIter = workflowProcesses.iterator();

        while (workflowProcessIter.hasNext()) {
            Element workflowProcessElement = (Element) workflowProcessIter.next();

            parseWorkflowProcess(workflowProcessElement, packageId, packageVersion);
        }
    }

    /**
     * Builds one process and all its children. The process VO is added before its children, the
     * header values are read first, and then the RedefinableHeader fixes the process version used
     * as the key for everything below. Children follow a fixed order: parameters, data fields,
     * participants, applications, actions and fields, then lane layout, activities and
     * transitions. Activities look up the participants, actions and fields already in vos and need
     * the lane map, so this order matters.
     */
    private void parseWorkflowProcess(Element processElement, String packageId,
            String packageVersion) throws XpdlParseException {
        WfProcessVO processVO = new WfProcessVO();
        vos.add(processVO);

        String processId = processElement.getAttribute("Id");

        processVO.setPackageId(packageId);
        processVO.setPackageVersion(packageVersion);

        processVO.setProcessId(processId);
        processVO.setObjectName(processElement.getAttribute("Name"));

        Element processHeaderElement = UtilXml.firstChildElement(processElement, "ProcessHeader");

        if (processHeaderElement != null) {
            // DurationUnit is stored as given, without a prefix.
            processVO.setDurationUomId(processHeaderElement.getAttribute("DurationUnit"));

            String createdStr = UtilXml.childElementValue(processHeaderElement, "Created");

            // Each optional header value is converted only when present. A malformed value aborts
            // the whole parse with an XpdlParseException that names the element path and the bad
            // text.
            if (createdStr != null) {
                try {
                    processVO.setCreationDateTime(Timestamp.valueOf(createdStr));
                } catch (IllegalArgumentException e) {
                    throw new XpdlParseException(
                            "Invalid Date-Time format in WorkflowProcess->ProcessHeader->Created: "
                                    + createdStr, e);
                }
            }
            processVO.setDescription(UtilXml.childElementValue(processHeaderElement, "Description"));

            String priorityStr = UtilXml.childElementValue(processHeaderElement, "Priority");

            if (priorityStr != null) {
                try {
                    processVO.setObjectPriority(Integer.valueOf(priorityStr));
                } catch (NumberFormatException e) {
                    throw new XpdlParseException(
                            "Invalid whole number format in WorkflowProcess->ProcessHeader->Priority: "
                                    + priorityStr, e);
                }
            }

            String limitStr = UtilXml.childElementValue(processHeaderElement, "Limit");

            if (limitStr != null) {
                try {
                    processVO.setTimeLimit(Double.valueOf(limitStr));
                } catch (NumberFormatException e) {
                    throw new XpdlParseException(
                            "Invalid decimal number format in WorkflowProcess->ProcessHeader->Limit: "
                                    + limitStr, e);
                }
            }

            String validFromStr = UtilXml.childElementValue(processHeaderElement, "ValidFrom");

            if (validFromStr != null) {
                try {
                    processVO.setValidFromDate(Timestamp.valueOf(validFromStr));
                } catch (IllegalArgumentException e) {
                    throw new XpdlParseException(
                            "Invalid Date-Time format in WorkflowProcess->ProcessHeader->ValidFrom: "
                                    + validFromStr, e);
                }
            }

            String validToStr = UtilXml.childElementValue(processHeaderElement, "ValidTo");

            if (validToStr != null) {
                try {
                    processVO.setValidToDate(Timestamp.valueOf(validToStr));
                } catch (IllegalArgumentException e) {
                    throw new XpdlParseException(
                            "Invalid Date-Time format in WorkflowProcess->ProcessHeader->ValidTo: "
                                    + validToStr, e);
                }
            }

            Element timeEstimationElement = UtilXml.firstChildElement(processHeaderElement,
                    "TimeEstimation");

            if (timeEstimationElement != null) {
                String waitingTimeStr = UtilXml.childElementValue(timeEstimationElement,
                        "WaitingTime");

                if (waitingTimeStr != null) {
                    try {
                        processVO.setWaitingTime(Double.valueOf(waitingTimeStr));
                    } catch (NumberFormatException e) {
                        throw new XpdlParseException(
                                "Invalid decimal number format in WorkflowProcess->ProcessHeader"
                                        + "->TimeEstimation->WaitingTime: " + waitingTimeStr, e);
                    }
                }

                String workingTimeStr = UtilXml.childElementValue(timeEstimationElement,
                        "WorkingTime");

                if (workingTimeStr != null) {
                    try {
                        processVO.setWorkingTime(Double.valueOf(workingTimeStr));
                    } catch (NumberFormatException e) {
                        throw new XpdlParseException(
                                "Invalid decimal number format in WorkflowProcess->ProcessHeader"
                                        + "->TimeEstimation->WorkingTime: " + workingTimeStr, e);
                    }
                }

                String durationStr = UtilXml.childElementValue(timeEstimationElement, "Duration");

                if (durationStr != null) {
                    try {
                        processVO.setDuration(Double.valueOf(durationStr));
                    } catch (NumberFormatException e) {
                        throw new XpdlParseException(
                                "Invalid decimal number format in WorkflowProcess->ProcessHeader"
                                        + "->TimeEstimation->Duration: " + durationStr, e);
                    }
                }
            }
        }

        Element redefinableHeaderElement = UtilXml.firstChildElement(processElement,
                "RedefinableHeader");

        // The version is read even when the header is missing, so the error path still sees
        // "_NA_"; a process without a RedefinableHeader stops the parse here.
        boolean processOk = parseProcessRedefinableHeader(redefinableHeaderElement, processVO);
        String processVersion = processVO.getProcessVersion();

        if (!processOk) {
            throw new XpdlParseException("Invalid process.");
        }

        Element formalParametersElement = UtilXml
                .firstChildElement(processElement, "FormalParameters");

        List formalParameters = UtilXml.childElementList(formalParametersElement,
                "FormalParameter");

        // "_NA_" as the application id marks these as process-level formal parameters rather than
        // parameters of an application.
        parseFormalParameters(formalParameters, packageId, packageVersion, processId,
                processVersion, "_NA_");

        Element dataFieldsElement = UtilXml.firstChildElement(processElement, "DataFields");
        List dataFields = UtilXml.childElementList(dataFieldsElement, "DataField");

        parseDataFields(dataFields, packageId, packageVersion, processId, processVersion);

        Element participantsElement = UtilXml.firstChildElement(processElement, "Participants");
        List participants = UtilXml.childElementList(participantsElement, "Participant");

        parseParticipants(participants, packageId, packageVersion, processId, processVersion);

        Element applicationsElement = UtilXml.firstChildElement(processElement, "Applications");
        List applications = UtilXml.childElementList(applicationsElement, "Application");

        parseApplications(applications, packageId, packageVersion, processId, processVersion);

        // 由系统管理员自定义的扩展属性请在Actions下做扩展.辨识的扩展属性ID为Actions.
        List actionExtendedAttributeElements = getExtendedAttributeElements(processElement,
                "Actions");

        for (Iterator iter = actionExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element actionExtendedAttributeElement = (Element) iter.next();

            parseActions(actionExtendedAttributeElement, packageId, packageVersion, processId,
                    processVersion);
        }

        // 由系统管理员自定义的扩展属性请在Fields下做扩展.辨识的扩展属性ID为Fields.
        List fieldExtendedAttributeElements = getExtendedAttributeElements(processElement,
                "Fields");

        for (Iterator iter = fieldExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element fieldExtendedAttributeElement = (Element) iter.next();

            parseFields(fieldExtendedAttributeElement, packageId, packageVersion, processId,
                    processVersion);
        }

        // Lane bases must exist before parseActivities runs, because activity offsets are added to
        // them when isMadebygef is false.
        parseParticipantXY(processElement);

        Element activitiesElement = UtilXml.firstChildElement(processElement, "Activities");
        List activities = UtilXml.childElementList(activitiesElement, "Activity");

        parseActivities(activities, packageId, packageVersion, processId, processVersion, processVO);

        Element transitionsElement = UtilXml.firstChildElement(processElement, "Transitions");
        List transitions = UtilXml.childElementList(transitionsElement, "Transition");

        // Transitions are read after activities and only become VOs here. DefaultStartActivityId
        // keeps its current value when no such extended attribute exists, and
        // parseDefaultStartActivity derives a blank one later from these transitions.
        parseTransitions(transitions, packageId, packageVersion, processId, processVersion);

        // 自己的扩展属性
        processVO.setDefaultStartActivityId(getExtendedAttributeValue(processElement,
                "DefaultStartActivityId", processVO.getDefaultStartActivityId()));
        processVO.setSourceReferenceField(getExtendedAttributeValue(processElement,
                "SourceReferenceField", null));
        processVO.setCustomizedType(getExtendedAttributeValue(processElement, "CustomizedType",
                null));

        List antExtendedAttributeElements = getExtendedAttributeElements(processElement,
                "AssignmentNotifyTools");

        for (Iterator iter = antExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element antExtendedAttributeElement = (Element) iter.next();
            List tools = UtilXml.childElementList(antExtendedAttributeElement, "Tool");

            // Process-level notify tools use "_NA_" as their activity id.
            parseAssignmentNotifyTools(tools, packageId, packageVersion, processId, processVersion,
                    "_NA_");
        }
        // The process's extension rows use the process id as their object id.
        parseExtensionPoints(processElement, packageId, packageVersion, processId, processVersion,
                processId);
    }

    /**
     * Stores extension rows for one owner (package, process, activity or transition, named by
     * objectId) in two passes. First, every ExtensionPoint child of an ExtensionPoints extended
     * attribute is stored by its Name and Value. Then every extended attribute whose Name is not
     * in the filter list is stored by its own Name and Value.
     */
    private void parseExtensionPoints(Element element, String packageId, String packageVersion,
            String processId, String processVersion, String objectId) {
        List extensionPointsElements = getExtendedAttributeElements(element, "ExtensionPoints");

        for (Iterator iter = extensionPointsElements.iterator(); iter.hasNext();) {
            Element extensionPointsElement = (Element) iter.next();
            List extensionPointElements = UtilXml.childElementList(extensionPointsElement,
                    "ExtensionPoint");

            for (Iterator iterator = extensionPointElements.iterator(); iterator.hasNext();) {
                Element extensionPointElement = (Element) iterator.next();
                String extensionPointName = extensionPointElement.getAttribute("Name");
                String extensionPointValue = extensionPointElement.getAttribute("Value");

                parseExtensionPoint(packageId, packageVersion, processId, processVersion,
                        objectId, extensionPointName, extensionPointValue);
            }
        }
        // 处理客户扩展属性
        extensionPointsElements = getOtherCustomerExtendAttribute(element);

        String extensionPointName = null;
        String extensionPointValue = null;
        for (Iterator iter = extensionPointsElements.iterator(); iter.hasNext();) {
            Element extensionPointsElement = (Element) iter.next();
            extensionPointName = extensionPointsElement.getAttribute("Name");
            extensionPointValue = extensionPointsElement.getAttribute("Value");

            parseExtensionPoint(packageId, packageVersion, processId, processVersion, objectId,
                    extensionPointName, extensionPointValue);
        }
    }

    /**
     * Adds one WfExtensionVO holding a single name/value pair for the owner given by objectId; a
     * null value adds nothing.
     */
    private void parseExtensionPoint(String packageId, String packageVersion, String processId,
            String processVersion, String objectId, String attributeName, String attributeValue) {
        if (attributeValue == null) {
            return;
        }
        WfExtensionVO extensionVO = new WfExtensionVO();
        vos.add(extensionVO);

        extensionVO.setPackageId(packageId);
        extensionVO.setPackageVersion(packageVersion);
        extensionVO.setProcessId(processId);
        extensionVO.setProcessVersion(processVersion);
        extensionVO.setObjectId(objectId);
        extensionVO.setAttributeName(attributeName);
        extensionVO.setAttributeValue(attributeValue);
    }

    /**
     * Runs only when isMadebygef is false. It splits ParticipantVisualOrder on ";" and gives each
     * listed participant a lane base of x 0 and y 150 times its position, so "A;B;C" maps C to (0,
     * 300). A missing attribute yields an empty map, so no activity in that process receives
     * lane-based coordinates. The map is replaced for every process.
     */
    private void parseParticipantXY(Element processElement) {
        if (isMadebygef == false) {
            String participantVisualOrder = getExtendedAttributeValue(processElement,
                    "ParticipantVisualOrder", null);

            participantXYMap = new HashMap();
            StringTokenizer st = new StringTokenizer(participantVisualOrder == null ? ""
                    : participantVisualOrder, ";");
            int i = 0;

            while (st.hasMoreTokens()) {
                Point xy = new Point(0, PARTICIPANT_MIN_HEIGHT * i);
                participantXYMap.put(st.nextToken(), xy);
                i++;
            }
        }
    }

    /**
     * Parses each activity in document order, which fixes the order of the VOs they create; an
     * empty or null list adds nothing.
     */
    private void parseActivities(List activities, String packageId, String packageVersion,
            String processId, String processVersion, WfProcessVO processVO)
            throws XpdlParseException {
        if (activities == null || activities.size() == 0)
            return;

        Iterator iter = activities.iterator();

        while (iter.hasNext()) {
            Element activityElement = (Element) iter.next();

            parseActivity(activityElement, packageId, packageVersion, processId, processVersion);
        }
    }

    /**
     * Builds an activity VO and every row that hangs off it. The activity type is decided first,
     * since subflow and tool rows are created during that step and the subflow flag later depends
     * on it. Performer, start and finish modes, priority, simulation data, transition restrictions
     * and extended attributes follow. Coordinates, action lists, field rights, notify tools and
     * extension rows come last. A null element adds nothing.
     */
    private void parseActivity(Element activityElement, String packageId, String packageVersion,
            String processId, String processVersion) throws XpdlParseException {
        if (activityElement == null)
            return;

        WfActivityVO activityVO = new WfActivityVO();
        vos.add(activityVO);

        String activityId = activityElement.getAttribute("Id");

        activityVO.setPackageId(packageId);
        activityVO.setPackageVersion(packageVersion);
        activityVO.setProcessId(processId);
        activityVO.setProcessVersion(processVersion);

        activityVO.setActivityId(activityId);
        activityVO.setObjectName(activityElement.getAttribute("Name"));
        activityVO.setDescription(UtilXml.childElementValue(activityElement, "Description"));

        String limitStr = UtilXml.childElementValue(activityElement, "Limit");

        if (limitStr != null) {
            try {
                activityVO.setTimeLimit(Double.valueOf(limitStr));
            } catch (NumberFormatException e) {
                throw new XpdlParseException("Invalid decimal number format in Activity->Limit: "
                        + limitStr, e);
            }
        }

        Element routeElement = UtilXml.firstChildElement(activityElement, "Route");
        Element implementationElement = UtilXml.firstChildElement(activityElement, "Implementation");

        // Route wins over Implementation. Inside Implementation, No wins over SubFlow and SubFlow
        // wins over Tool. With none of these, or with neither Route nor Implementation, the
        // activity is rejected, so every accepted activity ends up as WAT_ROUTE, WAT_NO,
        // WAT_SUBFLOW or WAT_TOOL.
        if (routeElement != null) {
            activityVO.setActivityTypeEnumId("WAT_ROUTE");
        } else if (implementationElement != null) {
            Element noElement = UtilXml.firstChildElement(implementationElement, "No");
            Element subFlowElement = UtilXml.firstChildElement(implementationElement, "SubFlow");

            // Loop elements are not handled
            List tools = UtilXml.childElementList(implementationElement, "Tool");

            if (noElement != null) {
                activityVO.setActivityTypeEnumId("WAT_NO");
            } else if (subFlowElement != null) {
                activityVO.setActivityTypeEnumId("WAT_SUBFLOW");

                parseSubFlow(subFlowElement, packageId, packageVersion, processId, processVersion,
                        activityId);
            } else if (tools != null && tools.size() > 0) {
                activityVO.setActivityTypeEnumId("WAT_TOOL");

                parseActivityTools(tools, packageId, packageVersion, processId, processVersion,
                        activityId);
            } else {
                throw new XpdlParseException(
                        "No, SubFlow, Loop or one or more Tool elements must exist under the Implementation "
                                + "element of Activity with ID " + activityId + " in Process with ID " + processId);
            }
        } else {
            throw new XpdlParseException("Route or Implementation must exist for Activity with ID "
                    + activityId + " in Process with ID " + processId);
        }

        // The performer is resolved against participant VOs already in vos, which is why
        // participants of both the package and this process are parsed before any activity.
        String performer = UtilXml.childElementValue(activityElement, "Performer");

        parseActivityParticipants(performer, activityVO);

        Element startModeElement = UtilXml.firstChildElement(activityElement, "StartMode");

        // A StartMode must contain Automatic or Manual, and Automatic is checked first. When
        // StartMode is absent, the mode stays unset.
        if (startModeElement != null) {
            if (UtilXml.firstChildElement(startModeElement, "Automatic") != null) {
                activityVO.setStartModeEnumId("WAM_AUTOMATIC");
            } else if (UtilXml.firstChildElement(startModeElement, "Manual") != null) {
                activityVO.setStartModeEnumId("WAM_MANUAL");
            } else {
                throw new XpdlParseException("Could not find Mode under StartMode");
            }
        }

        Element finishModeElement = UtilXml.firstChildElement(activityElement, "FinishMode");

        // FinishMode follows the same rule as StartMode: Automatic first, then Manual, otherwise
        // the parse fails.
        if (finishModeElement != null) {
            if (UtilXml.firstChildElement(finishModeElement, "Automatic") != null) {
                activityVO.setFinishModeEnumId("WAM_AUTOMATIC");
            } else if (UtilXml.firstChildElement(finishModeElement, "Manual") != null) {
                activityVO.setFinishModeEnumId("WAM_MANUAL");
            } else {
                throw new XpdlParseException("Could not find Mode under FinishMode");
            }
        }

        String priorityStr = UtilXml.childElementValue(activityElement, "Priority");

        if (priorityStr != null) {
            try {
                activityVO.setObjectPriority(Integer.valueOf(priorityStr));
            } catch (NumberFormatException e) {
                throw new XpdlParseException("Invalid whole number format in Activity->Priority: "
                        + priorityStr, e);
            }
        }

        Element simulationInformationElement = UtilXml.firstChildElement(activityElement,
                "SimulationInformation");

        if (simulationInformationElement != null) {
            // Instantiation is stored with a "WFI_" prefix only when it has text, so "ONCE"
            // becomes "WFI_ONCE".
            if (simulationInformationElement.getAttribute("Instantiation") != null
                    && simulationInformationElement.getAttribute("Instantiation").length() > 0) {
                activityVO.setInstantiationLimitEnumId("WFI_"
                        + simulationInformationElement.getAttribute("Instantiation"));
            }

            String costStr = UtilXml.childElementValue(simulationInformationElement, "Cost");

            if (costStr != null) {
                try {
                    activityVO.setCost(Double.valueOf(costStr));
                } catch (NumberFormatException e) {
                    throw new XpdlParseException(
                            "Invalid decimal number format in Activity->SimulationInformation->Cost: "
                                    + costStr, e);
                }
            }

            Element timeEstimationElement = UtilXml.firstChildElement(simulationInformationElement,
                    "TimeEstimation");

            if (timeEstimationElement != null) {
                String waitingTimeStr = UtilXml.childElementValue(timeEstimationElement,
                        "WaitingTime");

                if (waitingTimeStr != null) {
                    try {
                        activityVO.setWaitingTime(Double.valueOf(waitingTimeStr));
                    } catch (NumberFormatException e) {
                        throw new XpdlParseException(
                                "Invalid decimal number format in Activity->SimulationInformation"
                                        + "->TimeEstimation->WaitingTime: " + waitingTimeStr, e);
                    }
                }

                String workingTimeStr = UtilXml.childElementValue(timeEstimationElement,
                        "WorkingTime");

                if (workingTimeStr != null) {
                    try {
                        activityVO.setWorkingTime(Double.valueOf(workingTimeStr));
                    } catch (NumberFormatException e) {
                        throw new XpdlParseException(
                                "Invalid decimal number format in Activity->SimulationInformation"
                                        + "->TimeEstimation->WorkingTime: " + workingTimeStr, e);
                    }
                }

                String durationStr = UtilXml.childElementValue(timeEstimationElement, "Duration");

                if (durationStr != null) {
                    try {
                        activityVO.setDuration(Double.valueOf(durationStr));
                    } catch (NumberFormatException e) {
                        throw new XpdlParseException(
                                "Invalid decimal number format in Activity->SimulationInformation"
                                        + "->TimeEstimation->Duration: " + durationStr, e);
                    }
                }
            }
        }

        activityVO.setIconUrl(UtilXml.childElementValue(activityElement, "Icon"));
        activityVO.setDocumentationUrl(UtilXml.childElementValue(activityElement, "Documentation"));

        // parse TransitionRestrictions element
        Element transitionRestrictionsElement = UtilXml.firstChildElement(activityElement,
                "TransitionRestrictions");

        List transitionRestrictions = UtilXml.childElementList(transitionRestrictionsElement,
                "TransitionRestriction");

        // At most one TransitionRestriction is accepted. It sets the join and split types and the
        // inline-block data on this activity, and creates TransitionRef rows for a split.
        parseTransitionRestrictions(transitionRestrictions, activityVO);

        // Fallbacks used when an attribute is missing: AcceptAllAssignments "N", LimitAfterStart
        // "Y", RestartOnDelegate "N", DelegateAfterStart "Y", InheritPriority "N" and CanStart
        // "N". CompleteAllAssignments, LimitService, CustomizedType and FormURL stay null when
        // absent.
        activityVO.setAcceptAllAssignments(getExtendedAttributeValue(activityElement,
                "AcceptAllAssignments", "N"));
        activityVO.setCompleteAllAssignments(getExtendedAttributeValue(activityElement,
                "CompleteAllAssignments", null));
        activityVO.setLimitService(getExtendedAttributeValue(activityElement,
                "LimitService", null));
        activityVO.setLimitAfterStart(getExtendedAttributeValue(activityElement,
                "LimitAfterStart", "Y"));
        activityVO.setRestartOnDelegate(getExtendedAttributeValue(activityElement,
                "RestartOnDelegate", "N"));
        activityVO.setDelegateAfterStart(getExtendedAttributeValue(activityElement,
                "DelegateAfterStart", "Y"));
        activityVO.setInheritPriority(getExtendedAttributeValue(activityElement,
                "InheritPriority", "N"));
        activityVO.setCanStart(getExtendedAttributeValue(activityElement,
                "CanStart", "N"));
        activityVO.setCustomizedType(getExtendedAttributeValue(activityElement,
                "CustomizedType", null));
        activityVO.setFormUrl(getExtendedAttributeValue(activityElement,
                "FormURL", null));

        try {
            // When Sequence is absent, the null passed to Integer.valueOf raises
            // NumberFormatException, which is caught; a missing or non-numeric sequence therefore
            // just leaves the field unset.
            activityVO.setSequence(Integer.valueOf(getExtendedAttributeValue(activityElement,
                    "Sequence", null)));
        } catch (NumberFormatException e) {
            // NaN, not a big deal, just ignore the exception and don't set it
        }

        // Coordinates are set after the other fields; parseActivityXY picks between the two layout
        // modes.
        parseActivityXY(activityElement, activityVO);

        // SubFlowMultipleInstance is read only for subflow activities, with "Y" as the fallback;
        // other types leave it unset.
        if ("WAT_SUBFLOW".equals(activityVO.getActivityTypeEnumId())) {
            activityVO.setSubFlowMultipleInstance(getExtendedAttributeValue(activityElement,
                    "SubFlowMultipleInstance", "Y"));
        }

        // Action and field-right lookups run once the activity VO is complete, and they use the
        // activity id as the owner of the rows they add.
        parseActivityActions(activityElement, packageId, packageVersion, processId, processVersion,
                activityId);

        parseActivityParticipantFields(activityElement, packageId, packageVersion, processId,
                processVersion, activityId);

        List antExtendedAttributeElements = getExtendedAttributeElements(activityElement,
                "AssignmentNotifyTools");

        for (Iterator iter = antExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element antExtendedAttributeElement = (Element) iter.next();
            List tools = UtilXml.childElementList(antExtendedAttributeElement, "Tool");

            // Activity-level notify tools carry the activity id, unlike package and process tools,
            // which use "_NA_".
            parseAssignmentNotifyTools(tools, packageId, packageVersion, processId, processVersion,
                    activityId);
        }

        parseExtensionPoints(activityElement, packageId, packageVersion, processId, processVersion,
                activityId);
    }

    /**
     * With isMadebygef true, XOffset and YOffset (fallback "0") are the coordinates themselves.
     * Otherwise the activity needs a ParticipantID found in the lane map, and its coordinates are
     * the lane base plus the offsets: base (0, 300) with XOffset 40 and YOffset 25 gives (40,
     * 325). A missing ParticipantID or an unknown participant leaves both coordinates unset. A
     * non-numeric offset makes Double.valueOf throw NumberFormatException, which is not caught
     * here.
     */
    private void parseActivityXY(Element activityElement, WfActivityVO activityVO) {
        if (isMadebygef == true) {
            Double xoffset = Double.valueOf(getExtendedAttributeValue(activityElement,
                    "XOffset", "0"));
            Double yoffset = Double.valueOf(getExtendedAttributeValue(activityElement,
                    "YOffset", "0"));

            activityVO.setActivityX(new Double(xoffset.doubleValue()));
            activityVO.setActivityY(new Double(yoffset.doubleValue()));
        } else {
            String participantId = getExtendedAttributeValue(activityElement,
                    "ParticipantID", null);

            if (participantId == null) {
                return;
            }

            Point baseXY = (Point) participantXYMap.get(participantId);

            Double xoffset = Double.valueOf(getExtendedAttributeValue(activityElement,
                    "XOffset", "0"));
            Double yoffset = Double.valueOf(getExtendedAttributeValue(activityElement,
                    "YOffset", "0"));

            if (baseXY != null) {
                activityVO.setActivityX(new Double(baseXY.getX() + xoffset.doubleValue()));
                activityVO.setActivityY(new Double(baseXY.getY() + yoffset.doubleValue()));
            }
        }
    }

    /**
     * Creates field-rights rows from the nesting ActivityFieldsRight, FieldsRight, Participant,
     * Field. The candidates are all WfFieldVOs of this package and version, from any scope. Right
     * and Sequence are converted with UtilMisc.toInteger, with null passed as the fallback. Field
     * ids that match no candidate are skipped without an error.
     */
    private void parseActivityParticipantFields(Element activityElement, String packageId,
            String packageVersion, String processId, String processVersion, String activityId) {

        List candidateFields = new ArrayList();
        for (Iterator iter = vos.iterator(); iter.hasNext();) {
            Object vo = iter.next();

            if (vo instanceof WfFieldVO) {
                WfFieldVO fieldVO = (WfFieldVO) vo;

                if (fieldVO.getPackageId().equals(packageId)
                        && fieldVO.getPackageVersion().equals(packageVersion)) {
                    candidateFields.add(fieldVO);
                }
            }
        }

        List fieldsRightExtendedAttributeElements = getExtendedAttributeElements(activityElement,
                "ActivityFieldsRight");

        for (Iterator iter = fieldsRightExtendedAttributeElements.iterator(); iter.hasNext();) {
            Element fieldsRightExtendedAttributeElement = (Element) iter.next();

            List fieldsRightElements = UtilXml.childElementList(
                    fieldsRightExtendedAttributeElement, "FieldsRight");

            for (Iterator iter2 = fieldsRightElements.iterator(); iter2.hasNext();) {
                Element fieldsRightElement = (Element) iter2.next();
                List participantElements = UtilXml.childElementList(fieldsRightElement,
                        "Participant");

                for (Iterator iter3 = participantElements.iterator(); iter3.hasNext();) {
                    Element participantElement = (Element) iter3.next();
                    String participantId = participantElement.getAttribute("Id");
                    String operType = participantElement.getAttribute("OperType");
                    List fieldElements = UtilXml.childElementList(participantElement, "Field");

                    for (Iterator iter4 = fieldElements.iterator(); iter4.hasNext();) {
                        Element fieldElement = (Element) iter4.next();
                        String fieldId = fieldElement.getAttribute("Id");
                        Integer right = UtilMisc.toInteger(fieldElement.getAttribute("Right"), null);
                        Integer sequence = UtilMisc.toInteger(fieldElement.getAttribute("Sequence"),
                                null);
                        String displayName = fieldElement.getAttribute("DisplayName");

                        WfFieldVO fieldVO = null;

                        // 通过ProcessId和fieldId查找
                        for (Iterator iter5 = candidateFields.iterator(); iter5.hasNext();) {
                            WfFieldVO candidateFieldVO = (WfFieldVO) iter5.next();

                            // The first pass accepts only a field of this activity's own process
                            // and version, so a process field shadows a package-level field with
                            // the same id.
                            if (candidateFieldVO.getProcessId().equals(processId)
                                    && candidateFieldVO.getProcessVersion().equals(processVersion)) {
                                if (candidateFieldVO.getFieldId().equals(fieldId)) {
                                    fieldVO = candidateFieldVO;
                                    break;
                                }
                            }
                        }

                        // 通过fieldId查找
                        if (fieldVO == null) {
                            for (Iterator iter6 = candidateFields.iterator(); iter6.hasNext();) {
                                WfFieldVO candidateFieldVO = (WfFieldVO) iter6.next();

                                if (candidateFieldVO.getFieldId().equals(fieldId)) {
                                    fieldVO = candidateFieldVO;
                                    break;
                                }
                            }
                        }

                        if (fieldVO != null) {
                            WfActivityParticipantFieldVO participantFieldVO = new WfActivityParticipantFieldVO();

                            participantFieldVO.setPackageId(packageId);
                            participantFieldVO.setPackageVersion(packageVersion);
                            participantFieldVO.setProcessId(processId);
                            participantFieldVO.setProcessVersion(processVersion);
                            participantFieldVO.setActivityId(activityId);
                            // The row stores the id from the XML; the matched VO only proves that
                            // a field with that id exists.
                            participantFieldVO.setFieldId(fieldId);
                            participantFieldVO.setParticipantId(participantId);
                            participantFieldVO.setParticipantOperTypeId(operType);
                            participantFieldVO.setRightCode(right);
                            participantFieldVO.setSequence(sequence);
                            participantFieldVO.setDisplayName(displayName);

                            vos.add(participantFieldVO);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the actions of this package and version once, then resolves the three
     * ActivityActionIds lists against them so each category gets its own rows.
     */
    private void parseActivityActions(Element activityElement, String packageId,
            String packageVersion, String processId, String processVersion, String activityId) {

        List candidateActions = new ArrayList();
        for (Iterator iter = vos.iterator(); iter.hasNext();) {
            Object vo = iter.next();

            if (vo instanceof WfActionVO) {
                WfActionVO actionVO = (WfActionVO) vo;

                if (actionVO.getPackageId().equals(packageId)
                        && actionVO.getPackageVersion().equals(packageVersion)) {
                    candidateActions.add(actionVO);
                }
            }
        }

        parseActivityActions(activityElement, packageId, packageVersion, processId, processVersion,
                activityId, candidateActions, "NORMAL");
        parseActivityActions(activityElement, packageId, packageVersion, processId, processVersion,
                activityId, candidateActions, "4TODO");
        parseActivityActions(activityElement, packageId, packageVersion, processId, processVersion,
                activityId, candidateActions, "4DONE");
    }

    /**
     * Maps the category to its extended attribute name and turns its ";"-separated action ids into
     * WfActivityActionVO rows tagged with the category. Each id is looked up in this process
     * first, then anywhere in the package. Sequence numbers start at 0 and advance only for
     * resolved ids, so "a1;x;a2" with an unknown x gives a1 sequence 0 and a2 sequence 1.
     */
    private void parseActivityActions(Element activityElement, String packageId,
            String packageVersion, String processId, String processVersion, String activityId,
            List candidateActions, String category) {

        String tagName = null;
        if ("4TODO".equals(category)) {
            tagName = "ActivityActionIds4Todo";
        } else if ("4DONE".equals(category)) {
            tagName = "ActivityActionIds4Done";
        } else {
            // category "NORMAL"
            tagName = "ActivityActionIds";
        }

        String activityActionIds = getExtendedAttributeValue(activityElement, tagName, null);

        if (activityActionIds != null) {
            StringTokenizer st = new StringTokenizer(activityActionIds, ";");
            int sequence = 0;

            while (st.hasMoreTokens()) {
                String actionId = st.nextToken();

                WfActionVO actionVO = null;

                // 通过ProcessId和actionId查找
                for (Iterator iter = candidateActions.iterator(); iter.hasNext();) {
                    WfActionVO candidateActionVO = (WfActionVO) iter.next();
                    if (candidateActionVO.getProcessId().equals(processId)
                            && candidateActionVO.getProcessVersion().equals(processVersion)) {
                        if (candidateActionVO.getActionId().equals(actionId)) {
                            actionVO = candidateActionVO;
                            break;
                        }
                    }
                }

                // 通过ActionId查找
                if (actionVO == null) {
                    for (Iterator iter = candidateActions.iterator(); iter.hasNext();) {
                        WfActionVO candidateActionVO = (WfActionVO) iter.next();
                        if (candidateActionVO.getActionId().equals(actionId)) {
                            actionVO = candidateActionVO;
                            break;
                        }
                    }
                }

                if (actionVO != null) {
                    WfActivityActionVO activityActionVO = new WfActivityActionVO();
                    activityActionVO.setPackageId(packageId);
                    activityActionVO.setPackageVersion(packageVersion);
                    activityActionVO.setProcessId(processId);
                    activityActionVO.setProcessVersion(processVersion);
                    activityActionVO.setActivityId(activityId);
                    activityActionVO.setActionId(actionId);
                    activityActionVO.setSequence(new Integer(sequence));
                    activityActionVO.setWorkItemCategory(category);
                    sequence++;
                    vos.add(activityActionVO);
                }
            }
        }
    }

    /**
     * Picks the participant that performs this activity. Candidates must have the performer id and
     * the activity's package and version. A candidate from the activity's own process is
     * preferred; otherwise the first candidate in vos order is used, which is the package-level
     * one when it exists. At most one PERFORMER row is added, and a null performer or no candidate
     * adds none.
     */
    private void parseActivityParticipants(String performer, WfActivityVO activityVO) {
        if (performer == null) {
            return;
        }
        List candidateParticipants = new ArrayList();
        for (Iterator iter = vos.iterator(); iter.hasNext();) {
            Object vo = iter.next();

            if (vo instanceof WfParticipantVO) {
                WfParticipantVO participantVO = (WfParticipantVO) vo;

                if (performer.equals(participantVO.getParticipantId())
                        && activityVO.getPackageId().equals(participantVO.getPackageId())
                        && activityVO.getPackageVersion().equals(participantVO.getPackageVersion())) {
                    candidateParticipants.add(participantVO);
                }
            }
        }

        // 通过ProcessId和performer查找
        WfParticipantVO performerVO = null;
        for (Iterator iter = candidateParticipants.iterator(); iter.hasNext();) {
            WfParticipantVO participantVO = (WfParticipantVO) iter.next();
            if (activityVO.getProcessId().equals(participantVO.getProcessId())
                    && activityVO.getProcessVersion().equals(participantVO.getProcessVersion())) {
                performerVO = participantVO;
                break;
            }
        }

        // 如果 performerVO==null，则取第一项
        if (performerVO == null) {
            for (Iterator iter = candidateParticipants.iterator(); iter.hasNext();) {
                performerVO = (WfParticipantVO) iter.next();
                break;
            }
        }

        if (performerVO != null) {
            WfActivityParticipantVO activityParticipantVO = new WfActivityParticipantVO();
            activityParticipantVO.setPackageId(activityVO.getPackageId());
            activityParticipantVO.setPackageVersion(activityVO.getPackageVersion());
            activityParticipantVO.setProcessId(activityVO.getProcessId());
            activityParticipantVO.setProcessVersion(activityVO.getProcessVersion());
            activityParticipantVO.setActivityId(activityVO.getActivityId());
            activityParticipantVO.setParticipantId(performerVO.getParticipantId());
            activityParticipantVO.setParticipantOperTypeId("PERFORMER");

            vos.add(activityParticipantVO);
        }
    }

    /**
     * Adds the subflow row for a WAT_SUBFLOW activity. The called process id comes from the
     * SubFlow Id attribute, and the actual parameters are stored as one comma-joined string.
     */
    private void parseSubFlow(Element subFlowElement, String packageId, String packageVersion,
            String processId, String processVersion, String activityId) throws XpdlParseException {
        if (subFlowElement == null)
            return;

        WfActivitySubFlowVO subFlowVO = new WfActivitySubFlowVO();
        vos.add(subFlowVO);

        subFlowVO.setPackageId(packageId);
        subFlowVO.setPackageVersion(packageVersion);
        subFlowVO.setProcessId(processId);
        subFlowVO.setProcessVersion(processVersion);
        subFlowVO.setActivityId(activityId);

        subFlowVO.setSubFlowProcessId(subFlowElement.getAttribute("Id"));

        String execution = subFlowElement.getAttribute("Execution");

        if ("ASYNCHR".equals(execution)) {
            subFlowVO.setExecutionEnumId("WEX_ASYNCHR");
        } else {
            // "SYNCHR" or anything else defaults to SYNCHR
            subFlowVO.setExecutionEnumId("WEX_SYNCHR");
        }

        Element actualParametersElement = UtilXml.firstChildElement(subFlowElement,
                "ActualParameters");

        List actualParameters = UtilXml.childElementList(actualParametersElement,
                "ActualParameter");

        subFlowVO.setActualParameters(parseActualParameters(actualParameters));
    }

    /**
     * Parses each Tool of a WAT_TOOL activity into its own row.
     */
    private void parseActivityTools(List tools, String packageId, String packageVersion,
            String processId, String processVersion, String activityId)
            throws XpdlParseException {
        if (tools == null || tools.size() == 0)
            return;

        Iterator toolsIter = tools.iterator();

        while (toolsIter.hasNext()) {
            Element toolElement = (Element) toolsIter.next();

            parseActivityTool(toolElement, packageId, packageVersion, processId, processVersion,
                    activityId);
        }
    }

    /**
     * Creates one WfActivityToolVO per Tool. Type gets a "WTT_" prefix, so Type="APPLICATION"
     * becomes "WTT_APPLICATION". Unlike SubFlow, the execution mode and sequence are read from the
     * tool's extended attributes rather than from XML attributes.
     */
    private void parseActivityTool(Element toolElement, String packageId, String packageVersion,
            String processId, String processVersion, String activityId)
            throws XpdlParseException {
        if (toolElement == null)
            return;

        WfActivityToolVO toolVO = new WfActivityToolVO();
        vos.add(toolVO);

        toolVO.setPackageId(packageId);
        toolVO.setPackageVersion(packageVersion);
        toolVO.setProcessId(processId);
        toolVO.setProcessVersion(processVersion);
        toolVO.setActivityId(activityId);

        toolVO.setToolId(toolElement.getAttribute("Id"));

        if (toolElement.getAttribute("Type") != null) {
            toolVO.setToolTypeEnumId("WTT_" + toolElement.getAttribute("Type"));
        }

        toolVO.setDescription(UtilXml.childElementValue(toolElement, "Description"));

        Element actualParametersElement = UtilXml.firstChildElement(toolElement, "ActualParameters");
        Element extendedAttributesElement = UtilXml.firstChildElement(toolElement,
                "ExtendedAttributes");

        List actualParameters = UtilXml.childElementList(actualParametersElement,
                "ActualParameter");
        UtilXml.childElementList(extendedAttributesElement, "ExtendedAttribute");

        toolVO.setActualParameters(parseActualParameters(actualParameters));

        String sequence = getExtendedAttributeValue(toolElement, "Sequence", null);

        try {
            // Integer.valueOf(null) raises NumberFormatException, so a missing Sequence also lands
            // in this catch and leaves the execution sequence unset.
            toolVO.setExecutionSequence(Integer.valueOf(sequence));
        } catch (NumberFormatException e) {
            // NaN, not a big deal, just ignore the exception and don't set it
        }

        String execution = getExtendedAttributeValue(toolElement, "Execution", null);

        if ("ASYNCHR".equals(execution)) {
            toolVO.setExecutionEnumId("WEX_ASYNCHR");
        } else {
            // "SYNCHR" or missing defaults to SYNCHR
            toolVO.setExecutionEnumId("WEX_SYNCHR");
        }
    }

    /**
     * Parses each Tool of an AssignmentNotifyTools extended attribute. activityId is "_NA_" when
     * the tools belong to a package or process.
     */
    private void parseAssignmentNotifyTools(List tools, String packageId, String packageVersion,
            String processId, String processVersion, String activityId)
            throws XpdlParseException {
        if (tools == null || tools.size() == 0)
            return;

        Iterator toolsIter = tools.iterator();

        while (toolsIter.hasNext()) {
            Element toolElement = (Element) toolsIter.next();

            parseAssignmentNotifyTool(toolElement, packageId, packageVersion, processId,
                    processVersion, activityId);
        }
    }

    /**
     * Uses the same field mapping as parseActivityTool but produces a WfAssignmentNotifyToolVO;
     * the "WTT_" prefix, Sequence and Execution follow the same rules.
     */
    private void parseAssignmentNotifyTool(Element toolElement, String packageId,
            String packageVersion, String processId, String processVersion, String activityId)
            throws XpdlParseException {
        if (toolElement == null)
            return;

        WfAssignmentNotifyToolVO toolVO = new WfAssignmentNotifyToolVO();

        vos.add(toolVO);

        toolVO.setPackageId(packageId);
        toolVO.setPackageVersion(packageVersion);
        toolVO.setProcessId(processId);
        toolVO.setProcessVersion(processVersion);
        toolVO.setActivityId(activityId);

        toolVO.setToolId(toolElement.getAttribute("Id"));

        if (toolElement.getAttribute("Type") != null) {
            toolVO.setToolTypeEnumId("WTT_" + toolElement.getAttribute("Type"));
        }

        toolVO.setDescription(UtilXml.childElementValue(toolElement, "Description"));

        Element actualParametersElement = UtilXml.firstChildElement(toolElement, "ActualParameters");
        Element extendedAttributesElement = UtilXml.firstChildElement(toolElement,
                "ExtendedAttributes");

        List actualParameters = UtilXml.childElementList(actualParametersElement,
                "ActualParameter");
        UtilXml.childElementList(extendedAttributesElement, "ExtendedAttribute");

        toolVO.setActualParameters(parseActualParameters(actualParameters));

        String sequence = getExtendedAttributeValue(toolElement, "Sequence", null);

        try {
            toolVO.setExecutionSequence(Integer.valueOf(sequence));
        } catch (NumberFormatException e) {
            // NaN, not a big deal, just ignore the exception and don't set it
        }

        String execution = getExtendedAttributeValue(toolElement, "Execution", null);

        if ("ASYNCHR".equals(execution)) {
            toolVO.setExecutionEnumId("WEX_ASYNCHR");
        } else {
            // "SYNCHR" or missing defaults to SYNCHR
            toolVO.setExecutionEnumId("WEX_SYNCHR");
        }
    }

    /**
     * Joins the text of each ActualParameter with commas and no spaces, so parameters A, B and C
     * become "A,B,C". A null or empty list gives null rather than an empty string.
     */
    private String parseActualParameters(List actualParameters) {
        if (actualParameters == null || actualParameters.isEmpty()) {
            return null;
        }
        StringBuffer bf = new StringBuffer();
        Iterator iter = actualParameters.iterator();

        while (iter.hasNext()) {
            Element actualParameterElement = (Element) iter.next();

            bf.append(UtilXml.elementValue(actualParameterElement));
            // The comma is appended only between items, so there is no trailing separator.
            if (iter.hasNext()) {
                bf.append(',');
            }
        }

        return bf.toString();
    }

    private void parseTransitions(List transitions, String packageId, String packageVersion,
            String processId, String processVersion) throws XpdlParseException {
        if (transitions == null || transitions.size() == 0)
            return;

        Iterator transitionsIter = transitions.iterator();

        while (transitionsIter.hasNext()) {
            Element transitionElement = (Element) transitionsIter.next();

            parseTransition(transitionElement, packageId, packageVersion, processId, processVersion);
        }
    }

    /**
     * Builds one transition VO. Endpoints and name come from attributes, and the condition type
     * and expression come from Condition. Routing type, break points, condition class, customized
     * type, sequence and extension rows come from extended attributes.
     */
    private void parseTransition(Element transitionElement, String packageId,
            String packageVersion, String processId, String processVersion)
            throws XpdlParseException {

        if (transitionElement == null)
            return;

        WfTransitionVO transitionVO = new WfTransitionVO();
        vos.add(transitionVO);

        String transitionId = transitionElement.getAttribute("Id");

        transitionVO.setPackageId(packageId);
        transitionVO.setPackageVersion(packageVersion);
        transitionVO.setProcessId(processId);
        transitionVO.setProcessVersion(processVersion);

        transitionVO.setTransitionId(transitionId);
        transitionVO.setFromActivityId(transitionElement.getAttribute("From"));
        transitionVO.setToActivityId(transitionElement.getAttribute("To"));
        transitionVO.setTransitionName(transitionElement.getAttribute("Name"));

        Element conditionElement = UtilXml.firstChildElement(transitionElement, "Condition");

        if (conditionElement != null) {
            String conditionType = conditionElement.getAttribute("Type");

            // OTHERWISE, EXCEPTION and DEFAULTEXCEPTION map to their WTC_ values; any other Type
            // is treated as a plain WTC_CONDITION.
            if ("OTHERWISE".equals(conditionType)) {
                transitionVO.setConditionTypeEnumId("WTC_OTHERWISE");
            } else if ("EXCEPTION".equals(conditionType)) {
                transitionVO.setConditionTypeEnumId("WTC_EXCEPTION");
            } else if ("DEFAULTEXCEPTION".equals(conditionType)) {
                transitionVO.setConditionTypeEnumId("WTC_DEFAULTEXCEPTION");
            } else {
                transitionVO.setConditionTypeEnumId("WTC_CONDITION");
            }

            List xPressions = UtilXml.childElementList(conditionElement, "XPression");

            // Structured XPression children are rejected. The expression must be plain text inside
            // Condition, and that text is stored as it is.
            if (xPressions != null && xPressions.size() > 0) {
                throw new XpdlParseException(
                        "XPression elements under Condition not yet supported, just use text inside Condition with the expression");
            }

            transitionVO.setConditionExpr(UtilXml.elementValue(conditionElement));
        }

        transitionVO.setDescription(UtilXml.childElementValue(transitionElement, "Description"));

        Element extendedAttributesElement = UtilXml.firstChildElement(transitionElement,
                "ExtendedAttributes");

        List extendedAttributes = UtilXml.childElementList(extendedAttributesElement,
                "ExtendedAttribute");

        // Both helpers receive the same list. The routing type is null when the transition has no
        // extended attributes at all, but "NOROUTING" when it has some without a RoutingType.
        transitionVO.setRoutingType(parseTransitionRoutingType(extendedAttributes));
        transitionVO.setBreakPoint(parseTransitionBreakPoint(extendedAttributes));
        // A condition class named here decides the transition instead of its expression (WfProcessImpl).
        String conditionClassName = getExtendedAttributeValue(transitionElement, "conditionClassName", null);
        if (conditionClassName != null) transitionVO.setExtendedAttributes(UtilString.mapToStr(UtilMisc.toMap("conditionClassName", conditionClassName), false));
        transitionVO.setCustomizedType(getExtendedAttributeValue(transitionElement,
                "CustomizedType", null));

        try {
            // A missing or non-numeric Sequence leaves the field unset, as for activities.
            transitionVO.setSequence(Integer.valueOf(getExtendedAttributeValue(transitionElement,
                    "Sequence", null)));
        } catch (NumberFormatException e) {
            // NaN, not a big deal, just ignore the exception and don't set it
        }

        // Extension rows for a transition use the transition id as their object id.
        parseExtensionPoints(transitionElement, packageId, packageVersion, processId, processVersion,
                transitionId);
    }

    /**
     * Collects every BreakPoint extended attribute whose Value has exactly three ";"-separated
     * tokens. For example, "120;80;1" stores key "1" with value "120;80". A later break point with
     * the same third token replaces the earlier one. The map is serialized with
     * UtilString.mapToStr with false as its flag, and a missing or empty attribute list gives
     * null.
     */
    private String parseTransitionBreakPoint(List extendedAttributes) {
        if (extendedAttributes == null || extendedAttributes.size() == 0)
            return null;

        // key: third token of the value, value: "first;second"
        Map map = new HashMap();
        Element e;
        Iterator it = extendedAttributes.iterator();

        while (it.hasNext()) {
            e = (Element) it.next();

            if ("BreakPoint".equals(e.getAttribute("Name"))) {
                String point = e.getAttribute("Value");
                StringTokenizer st = new StringTokenizer(point, ";");

                // Values with fewer or more than three tokens never enter the map.
                if (st.countTokens() == 3) {
                    StringBuffer xy = new StringBuffer();
                    int i = 0;
                    while (st.hasMoreTokens()) {
                        if (i == 0) { // X
                            xy.append(st.nextToken()).append(";");
                        } else if (i == 1) { // Y
                            xy.append(st.nextToken());
                        } else if (i == 2) {
                            map.put(st.nextToken(), xy.toString());
                        }
                        i++;
                    }
                }
            }
        }
        return UtilString.mapToStr(map, false);
    }

    /**
     * Returns the Value of the first RoutingType attribute in document order; later RoutingType
     * attributes are ignored.
     */
    private String parseTransitionRoutingType(List extendedAttributes) {
        if (extendedAttributes == null || extendedAttributes.size() == 0) {
            return null;
        }

        Element e;
        Iterator it = extendedAttributes.iterator();

        while (it.hasNext()) {
            e = (Element) it.next();
            if ("RoutingType".equals(e.getAttribute("Name"))) {
                return e.getAttribute("Value");
            }
        }

        return "NOROUTING";
    }

    /**
     * Applies the first TransitionRestriction, then rejects the activity if a second one follows.
     * The first has already changed activityVO by then, but the exception ends the parse.
     */
    private void parseTransitionRestrictions(List transitionRestrictions, WfActivityVO activityVO)
            throws XpdlParseException {
        if (transitionRestrictions == null || transitionRestrictions.size() == 0)
            return;

        Iterator transitionRestrictionsIter = transitionRestrictions.iterator();

        if (transitionRestrictionsIter.hasNext()) {
            Element transitionRestrictionElement = (Element) transitionRestrictionsIter.next();

            parseTransitionRestriction(transitionRestrictionElement, activityVO);
        }
        if (transitionRestrictionsIter.hasNext()) {
            throw new XpdlParseException(
                    "Multiple TransitionRestriction elements found, this is not currently "
                            + "supported. Please remove extras.");
        }
    }

    /**
     * Copies the activity's key fields so the TransitionRef rows created under a Split belong to
     * this activity.
     */
    private void parseTransitionRestriction(Element transitionRestrictionElement,
            WfActivityVO activityVO) throws XpdlParseException {

        String packageId = activityVO.getPackageId();
        String packageVersion = activityVO.getPackageVersion();
        String processId = activityVO.getProcessId();
        String processVersion = activityVO.getProcessVersion();
        String activityId = activityVO.getActivityId();

        Element inlineBlockElement = UtilXml.firstChildElement(transitionRestrictionElement,
                "InlineBlock");

        // An InlineBlock sets the flag to "Y" and copies the block name, description, icon,
        // documentation, and begin and end activity ids.
        if (inlineBlockElement != null) {
            activityVO.setIsInlineBlock("Y");

            activityVO.setBlockName(UtilXml.childElementValue(inlineBlockElement, "BlockName"));
            activityVO.setBlockDescription(UtilXml.childElementValue(inlineBlockElement,
                    "Description"));
            activityVO.setBlockIconUrl(UtilXml.childElementValue(inlineBlockElement, "Icon"));
            activityVO.setBlockDocumentationUrl(UtilXml.childElementValue(inlineBlockElement,
                    "Documentation"));

            activityVO.setBlockBeginActivityId(inlineBlockElement.getAttribute("Begin"));
            activityVO.setBlockEndActivityId(inlineBlockElement.getAttribute("End"));
        }

        Element joinElement = UtilXml.firstChildElement(transitionRestrictionElement, "Join");

        if (joinElement != null) {
            String joinType = joinElement.getAttribute("Type");

            // Only AND and XOR are recognized for Join and for Split; any other Type leaves the
            // enum id unset.
            if ("AND".equals(joinType)) {
                activityVO.setJoinTypeEnumId("WJT_AND");
            } else if ("XOR".equals(joinType)) {
                activityVO.setJoinTypeEnumId("WJT_XOR");
            }
        }

        Element splitElement = UtilXml.firstChildElement(transitionRestrictionElement, "Split");

        if (splitElement != null) {
            String splitType = splitElement.getAttribute("Type");

            if ("AND".equals(splitType)) {
                activityVO.setSplitTypeEnumId("WST_AND");
            } else if ("XOR".equals(splitType)) {
                activityVO.setSplitTypeEnumId("WST_XOR");
            }

            Element transitionRefsElement = UtilXml.firstChildElement(splitElement,
                    "TransitionRefs");

            // TransitionRefs are read only inside a Split, in document order, with one row each.
            List transitionRefs = UtilXml.childElementList(transitionRefsElement, "TransitionRef");

            parseTransitionRefs(transitionRefs, packageId, packageVersion, processId,
                    processVersion, activityId);
        }
    }

    private void parseTransitionRefs(List transitionRefs, String packageId, String packageVersion,
            String processId, String processVersion, String activityId)
            throws XpdlParseException {
        if (transitionRefs == null || transitionRefs.size() == 0)
            return;

        Iterator transitionRefsIter = transitionRefs.iterator();

        while (transitionRefsIter.hasNext()) {
            Element transitionRefElement = (Element) transitionRefsIter.next();

            WfTransitionRefVO refVO = new WfTransitionRefVO();
            vos.add(refVO);

            refVO.setPackageId(packageId);
            refVO.setPackageVersion(packageVersion);
            refVO.setProcessId(processId);
            refVO.setProcessVersion(processVersion);
            refVO.setActivityId(activityId);

            refVO.setTransitionId(transitionRefElement.getAttribute("Id"));
        }
    }

    /**
     * Creates one WfParticipantVO per Participant with its id, name, raw ParticipantType Type and
     * description, followed by its implementations. processId and processVersion are "_NA_" for
     * package-level participants.
     */
    private void parseParticipants(List participants, String packageId, String packageVersion,
            String processId, String processVersion) throws XpdlParseException {
        if (participants == null || participants.size() == 0)
            return;

        Iterator participantsIter = participants.iterator();

        while (participantsIter.hasNext()) {
            Element participantElement = (Element) participantsIter.next();
            String participantId = participantElement.getAttribute("Id");

            WfParticipantVO partVO = new WfParticipantVO();
            vos.add(partVO);

            partVO.setPackageId(packageId);
            partVO.setPackageVersion(packageVersion);
            partVO.setProcessId(processId);
            partVO.setProcessVersion(processVersion);

            partVO.setParticipantId(participantId);
            partVO.setParticipantName(participantElement.getAttribute("Name"));

            Element participantTypeElement = UtilXml.firstChildElement(participantElement,
                    "ParticipantType");

            if (participantTypeElement != null) {
                partVO.setParticipantTypeId(participantTypeElement.getAttribute("Type"));
            }
            partVO.setDescription(UtilXml.childElementValue(participantElement, "Description"));

            parseParticipantImpls(participantElement, packageId, packageVersion, processId,
                    processVersion, participantId); // Participant Impls
        }
    }

    /**
     * Reads implementations from ParticipantResourceType extended attributes: the ResourceSet,
     * then each group element under it, then each element under the group, with childElementList
     * called with a null name at both levels. Human, Role and OrganizationalUnit tags set the
     * type; any other tag still makes a row, with a null type. A ParticipantResourceType without a
     * ResourceSet is skipped.
     */
    private void parseParticipantImpls(Element participantElement, String packageId,
            String packageVersion, String processId, String processVersion, String participantId) {
        List resourcesetExtendedAttributeElements = getExtendedAttributeElements(
                participantElement, "ParticipantResourceType");

        for (Iterator iter1 = resourcesetExtendedAttributeElements.iterator(); iter1.hasNext();) {
            Element resourcesetExtendedAttributeElement = (Element) iter1.next();

            Element resourceSet = UtilXml.firstChildElement(
                    resourcesetExtendedAttributeElement, "ResourceSet");

            if (resourceSet == null) {
                continue;
            }

            // Human, Role, OrganizationalUnit
            List partImplsList = UtilXml.childElementList(resourceSet, null);

            for (Iterator iter2 = partImplsList.iterator(); iter2.hasNext();) {
                Element partImplsElement = (Element) iter2.next();
                List partImpls = UtilXml.childElementList(partImplsElement, null);

                for (Iterator iter3 = partImpls.iterator(); iter3.hasNext();) {
                    Element partImpl = (Element) iter3.next();

                    WfParticipantImplVO partImplVO = new WfParticipantImplVO();
                    vos.add(partImplVO);

                    String partImplType = null;
                    if ("Human".equals(partImpl.getTagName())) {
                        partImplType = "Human";

                        String personuuid = partImpl.getAttribute("Id");

                        // With a connection, the Human's sys_person sequenceno is looked up by its
                        // trimmed Id. SQL errors are printed and leave the sequence unset. A null
                        // column gives null, while a non-numeric one makes new Integer throw
                        // NumberFormatException out of the parse.
                        if (conn != null) {
                            PreparedStatement stmt = null;
                            ResultSet rs = null;
                            try {
                                stmt = conn
                                        .prepareStatement("select sequenceno from sys_person where personuuid=?");
                                stmt.setString(1, personuuid.trim());
                                rs = stmt.executeQuery();
                                if (rs.next()) {
                                    partImplVO.setSequence(rs.getString(1) != null ? new Integer(rs
                                            .getString(1)) : null);
                                }
                            } catch (SQLException e1) {

                                e1.printStackTrace();
                            } finally {
                                // The result set and statement are closed in reverse order of
                                // creation, and close failures are ignored so they cannot replace
                                // the outcome of the query.
                                if (rs != null) {
                                    try {
                                        rs.close();
                                    } catch (SQLException e2) {
                                        // ignore
                                    }
                                }
                                if (stmt != null) {
                                    try {
                                        stmt.close();
                                    } catch (SQLException e2) {
                                        // ignore
                                    }
                                }
                            }
                        }
                    } else if ("Role".equals(partImpl.getTagName())) {
                        partImplType = "Role";
                    } else if ("OrganizationalUnit".equals(partImpl.getTagName())) {
                        partImplType = "OrganizationalUnit";
                    }

                    partImplVO.setPackageId(packageId);
                    partImplVO.setPackageVersion(packageVersion);
                    partImplVO.setProcessId(processId);
                    partImplVO.setProcessVersion(processVersion);

                    partImplVO.setParticipantId(participantId);
                    partImplVO.setParticipantImplId(partImpl.getAttribute("Id"));
                    partImplVO.setParticipantImplName(partImpl.getAttribute("Name"));
                    partImplVO.setParticipantImplType(partImplType);
                }
            }
        }
    }

    /**
     * Creates one WfApplicationVO per Application, with its formal parameters keyed by the
     * application id. EngineName comes from an extended attribute, and ExternalReference supplies
     * the location, namespace and xref.
     */
    private void parseApplications(List applications, String packageId, String packageVersion,
            String processId, String processVersion) throws XpdlParseException {
        if (applications == null || applications.size() == 0)
            return;

        Iterator applicationsIter = applications.iterator();

        while (applicationsIter.hasNext()) {
            Element applicationElement = (Element) applicationsIter.next();

            WfApplicationVO appVO = new WfApplicationVO();
            vos.add(appVO);

            String applicationId = applicationElement.getAttribute("Id");

            appVO.setPackageId(packageId);
            appVO.setPackageVersion(packageVersion);
            appVO.setProcessId(processId);
            appVO.setProcessVersion(processVersion);

            appVO.setApplicationId(applicationId);
            appVO.setApplicationName(applicationElement.getAttribute("Name"));
            appVO.setDescription(UtilXml.childElementValue(applicationElement, "Description"));

            Element formalParametersElement = UtilXml.firstChildElement(applicationElement,
                    "FormalParameters");

            List formalParameters = UtilXml.childElementList(formalParametersElement,
                    "FormalParameter");

            parseFormalParameters(formalParameters, packageId, packageVersion, processId,
                    processVersion, applicationId);

            appVO.setExternalEngineName(getExtendedAttributeValue(applicationElement,
                    "EngineName", null));

            Element externalReference = UtilXml.firstChildElement(applicationElement,
                    "ExternalReference");

            if (externalReference != null) {
                appVO.setExternalLocation(externalReference.getAttribute("location"));
                appVO.setExternalNamespace(externalReference.getAttribute("namespace"));
                appVO.setExternalXref(externalReference.getAttribute("xref"));

                // Extra FormalParameter definitions in extended attributes are read only when an
                // ExternalReference exists. Each call to parseFormalParameters numbers from 1
                // again, so without an explicit Index these can repeat the index numbers of the
                // regular parameters.
                List formalParameterExtendedAttributeElements = getExtendedAttributeElements(
                        applicationElement, "FormalParameter");

                for (Iterator iter = formalParameterExtendedAttributeElements.iterator(); iter
                        .hasNext();) {
                    Element formalParameterExtendedAttributeElement = (Element) iter.next();

                    List formalParametersEx = UtilXml.childElementList(
                            formalParameterExtendedAttributeElement, "FormalParameter");
                    parseFormalParameters(formalParametersEx, packageId, packageVersion, processId,
                            processVersion, applicationId);
                }
            }

        }
    }

    /**
     * Creates one WfDataFieldVO per DataField. A missing or empty Name falls back to the Id,
     * IsArray is "Y" only for the exact text TRUE, and Length must be a whole number when present.
     */
    private void parseDataFields(List dataFields, String packageId, String packageVersion,
            String processId, String processVersion) throws XpdlParseException {
        if (dataFields == null || dataFields.size() == 0)
            return;

        Iterator dataFieldsIter = dataFields.iterator();

        while (dataFieldsIter.hasNext()) {
            Element dataFieldElement = (Element) dataFieldsIter.next();

            WfDataFieldVO fieldVO = new WfDataFieldVO();
            vos.add(fieldVO);

            String dataFieldId = dataFieldElement.getAttribute("Id");
            String dataFieldName = dataFieldElement.getAttribute("Name");

            if (dataFieldName == null || dataFieldName.length() == 0) {
                dataFieldName = dataFieldId;
            }

            fieldVO.setPackageId(packageId);
            fieldVO.setPackageVersion(packageVersion);
            fieldVO.setProcessId(processId);
            fieldVO.setProcessVersion(processVersion);

            fieldVO.setDataFieldId(dataFieldId);
            fieldVO.setDataFieldName(dataFieldName);
            fieldVO.setIsArray("TRUE".equals(dataFieldElement.getAttribute("IsArray")) ? "Y" : "N");

            Element dataTypeElement = UtilXml.firstChildElement(dataFieldElement, "DataType");

            if (dataTypeElement != null) {
                parseType(dataTypeElement, fieldVO);
            }
            fieldVO.setInitialValue(UtilXml.childElementValue(dataFieldElement, "InitialValue"));

            String lengthStr = UtilXml.childElementValue(dataFieldElement, "Length");

            if (lengthStr != null && lengthStr.length() > 0) {
                try {
                    fieldVO.setLengthBytes(Integer.valueOf(lengthStr));
                } catch (NumberFormatException e) {
                    throw new XpdlParseException(
                            "Invalid whole number format in DataField->Length: " + lengthStr, e);
                }
            }
            fieldVO.setDescription(UtilXml.childElementValue(dataFieldElement, "Description"));
        }
    }

    /**
     * Creates one WfFormalParamVO per FormalParameter, keyed by the owner ids plus applicationId
     * ("_NA_" for process-level parameters). Mode is stored as given. The index is the Index
     * attribute when it has text, otherwise the 1-based position. The counter advances either way,
     * so parameters with no Index, Index 5 and no Index get 1, 5 and 3.
     */
    private void parseFormalParameters(List formalParameters, String packageId,
            String packageVersion, String processId, String processVersion, String applicationId)
            throws XpdlParseException {
        if (formalParameters == null || formalParameters.size() == 0)
            return;

        Iterator formalParametersIter = formalParameters.iterator();
        int index = 1;

        while (formalParametersIter.hasNext()) {
            Element formalParameterElement = (Element) formalParametersIter.next();

            WfFormalParamVO paramVO = new WfFormalParamVO();
            vos.add(paramVO);

            String formalParamId = formalParameterElement.getAttribute("Id");

            paramVO.setPackageId(packageId);
            paramVO.setPackageVersion(packageVersion);
            paramVO.setProcessId(processId);
            paramVO.setProcessVersion(processVersion);
            paramVO.setApplicationId(applicationId);

            paramVO.setFormalParamId(formalParamId);
            paramVO.setModeEnumId(formalParameterElement.getAttribute("Mode"));

            String indexStr = formalParameterElement.getAttribute("Index");

            if (indexStr != null && indexStr.length() > 0) {
                try {
                    paramVO.setIndexNumber(Integer.valueOf(indexStr));
                } catch (NumberFormatException e) {
                    throw new XpdlParseException(
                            "Invalid decimal number format in FormalParameter->Index: " + indexStr,
                            e);
                }
            } else {
                paramVO.setIndexNumber(new Integer(index));
            }
            index++;

            Element dataTypeElement = UtilXml.firstChildElement(formalParameterElement, "DataType");

            if (dataTypeElement != null) {
                parseType(dataTypeElement, paramVO);
            }
            paramVO.setDescription(UtilXml.childElementValue(formalParameterElement, "Description"));
        }
    }

    /**
     * Sets the data type of a formal parameter. Record, Union, Enumeration, Array and List types
     * leave it unset. Otherwise BasicType or PlainType give "WDT_" plus the Type, so "INTEGER"
     * becomes "WDT_INTEGER". DeclaredType gives WDT_DECLARED with the referenced Id, and
     * ExternalReference gives WDT_EXTERNAL_REFERENCE with its location.
     */
    private void parseType(Element element, WfFormalParamVO paramVO) {
        Element typeElement = null;

        // The chain of assignments stops at the first complex type found; typeElement is reused
        // for the simple cases only when none is present.
        if ((typeElement = UtilXml.firstChildElement(element, "RecordType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "UnionType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "EnumerationType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "ArrayType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "ListType")) == null) {
            if ((typeElement = UtilXml.firstChildElement(element, "BasicType")) != null) {
                paramVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "PlainType")) != null) {
                paramVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "DeclaredType")) != null) {
                paramVO.setDataTypeEnumId("WDT_DECLARED");
                paramVO.setComplexTypeInfoId(typeElement.getAttribute("Id"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "ExternalReference")) != null) {
                paramVO.setDataTypeEnumId("WDT_EXTERNAL_REFERENCE");
                paramVO.setComplexTypeInfoId(typeElement.getAttribute("location"));
            }
        }
    }

    /**
     * Applies the same type rules as for formal parameters, here to a data field.
     */
    private void parseType(Element element, WfDataFieldVO fieldVO) {
        Element typeElement = null;

        if ((typeElement = UtilXml.firstChildElement(element, "RecordType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "UnionType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "EnumerationType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "ArrayType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "ListType")) == null) {
            if ((typeElement = UtilXml.firstChildElement(element, "BasicType")) != null) {
                fieldVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "PlainType")) != null) {
                fieldVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "DeclaredType")) != null) {
                fieldVO.setDataTypeEnumId("WDT_DECLARED");
                fieldVO.setComplexTypeInfoId(typeElement.getAttribute("Id"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "ExternalReference")) != null) {
                fieldVO.setDataTypeEnumId("WDT_EXTERNAL_REFERENCE");
                fieldVO.setComplexTypeInfoId(typeElement.getAttribute("location"));
            }
        }
    }

    /**
     * Applies the same type rules again, here to a package TypeDeclaration.
     */
    private void parseType(Element element, WfTypeDeclarationVO typeDeclarationVO) {
        Element typeElement = null;

        if ((typeElement = UtilXml.firstChildElement(element, "RecordType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "UnionType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "EnumerationType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "ArrayType")) == null
                && (typeElement = UtilXml.firstChildElement(element, "ListType")) == null) {
            if ((typeElement = UtilXml.firstChildElement(element, "BasicType")) != null) {
                typeDeclarationVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "PlainType")) != null) {
                typeDeclarationVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "DeclaredType")) != null) {
                typeDeclarationVO.setDataTypeEnumId("WDT_DECLARED");
                typeDeclarationVO.setComplexTypeInfoId(typeElement.getAttribute("Id"));
            } else if ((typeElement = UtilXml.firstChildElement(element, "ExternalReference")) != null) {
                typeDeclarationVO.setDataTypeEnumId("WDT_EXTERNAL_REFERENCE");
                typeDeclarationVO.setComplexTypeInfoId(typeElement.getAttribute("location"));
            }
        }
    }

    /**
     * Returns, in document order, every ExtendedAttribute whose Name equals name, looking only
     * inside the first ExtendedAttributes child of element. A null element or name, or a missing
     * ExtendedAttributes child, gives the shared immutable empty list, so callers must not add to
     * the result.
     */
    private List getExtendedAttributeElements(Element element, String name) {
        if (element == null || name == null) {
            return Collections.EMPTY_LIST;
        }

        Element extendedAttributesElement = UtilXml.firstChildElement(element,
                "ExtendedAttributes");

        if (extendedAttributesElement == null) {
            return Collections.EMPTY_LIST;
        }

        List namedExtendedAttributeElements = new ArrayList();
        List extendedAttributeElements = UtilXml.childElementList(extendedAttributesElement,
                "ExtendedAttribute");

        for (Iterator iter = extendedAttributeElements.iterator(); iter.hasNext();) {
            Element extendedAttributeElement = (Element) iter.next();

            if (name.equals(extendedAttributeElement.getAttribute("Name"))) {
                namedExtendedAttributeElements.add(extendedAttributeElement);
            }
        }
        return namedExtendedAttributeElements;
    }

    /*
     * 取得工作流对象中其它未定义过的客户属性
     */
    private List getOtherCustomerExtendAttribute(Element element) {
        // Complement of getExtendedAttributeElements: returns every ExtendedAttribute whose Name
        // is not in extendattributeFilterId, in document order, or the shared empty list when
        // there is nothing to look at.
        if (element == null) {
            return Collections.EMPTY_LIST;
        }

        Element extendedAttributesElement = UtilXml.firstChildElement(element,
                "ExtendedAttributes");

        if (extendedAttributesElement == null) {
            return Collections.EMPTY_LIST;
        }

        List namedExtendedAttributeElements = new ArrayList();
        List extendedAttributeElements = UtilXml.childElementList(extendedAttributesElement,
                "ExtendedAttribute");

        for (Iterator iter = extendedAttributeElements.iterator(); iter.hasNext();) {
            Element extAttrElement = (Element) iter.next();

            String theattname = extAttrElement.getAttribute("Name");
            boolean hasfilter = false;
            // Linear scan of the filter list that stops at the first equal entry.
            for (int i = 0; i < extendattributeFilterId.size(); i++) {
                if (((String) extendattributeFilterId.get(i)).equals(theattname)) {
                    hasfilter = true;
                    break;
                }
            }
            if (!hasfilter) {
                namedExtendedAttributeElements.add(extAttrElement);
            }
        }
        return namedExtendedAttributeElements;
    }

    /**
     * Returns the Value of the first ExtendedAttribute with this name, or defaultValue when none
     * exists. The loop returns on its first pass, so later attributes with the same name are
     * ignored.
     */
    private String getExtendedAttributeValue(Element element, String name, String defaultValue) {
        if (element == null || name == null) {
            return defaultValue;
        }

        List extendedAttributeElements = getExtendedAttributeElements(element, name);

        for (Iterator iter = extendedAttributeElements.iterator(); iter.hasNext();) {
            Element extendedAttributeElement = (Element) iter.next();
            return extendedAttributeElement.getAttribute("Value");
        }

        return defaultValue;
    }

    /**
     * Inserts all parsed VOs and the source file under one commit. Auto-commit is turned off, the
     * parsed package is optionally removed first, each VO is created through the DAO that
     * mapDAOFromVO picks, the file bytes are stored under the package key, and the batch commits.
     * Any DAO, SQL, file or removal failure triggers a rollback and is rethrown as
     * XpdlParseException. A null connection or list does nothing.
     */
    private void storeAll(URL location, boolean overwrite, boolean removeWorkEffort)
            throws XpdlParseException {
        if (conn == null || vos == null) {
            return;
        }

        try {

            conn.setAutoCommit(false);

            WfPackageVO packageVO = null;

            // Finds the first WfPackageVO in vos; parsePackage creates exactly one per parse, so
            // this is the parsed package.
            for (Iterator iter = vos.iterator(); iter.hasNext();) {
                ValueObject vo = (ValueObject) iter.next();

                if (vo instanceof WfPackageVO) {
                    packageVO = (WfPackageVO) vo;
                    break;
                }
            }

            // With overwrite set, the package with the same id and version is removed through
            // XpdlManager on the same connection before any insert; removeWorkEffort is passed on
            // unchanged.
            if (overwrite) {
                XpdlManager.remove(conn, packageVO.getPackageId(), packageVO.getPackageVersion(),
                        removeWorkEffort);
            }

            // Inserted in the order set by VOComparator: package, external packages and processes
            // first, then participants, activities, transitions and the rows that refer to them.
            for (Iterator iter = vos.iterator(); iter.hasNext();) {
                ValueObject vo = (ValueObject) iter.next();

                DAO dao = mapDAOFromVO(vo);

                dao.setValueObject(vo);
                dao.setConnection(conn);
                dao.create();
            }

            if (packageVO != null) {
                WfXpdlFileDAO fileDAO = new WfXpdlFileDAO(conn);

                fileDAO.setPackageId(packageVO.getPackageId());
                fileDAO.setPackageVersion(packageVO.getPackageVersion());
                // location.getFile() is used as a file-system path, so the raw XPDL is stored only
                // when the URL names a file that exists locally; otherwise FileNotFoundException
                // rolls everything back.
                FileInputStream fileContent = new FileInputStream(location.getFile());

                try {
                    fileDAO.setFileContent(fileContent);

                    fileDAO.create();
                } finally {
                    try {
                        // The stream is closed whether or not the insert succeeded, and close
                        // errors are ignored.
                        fileContent.close();
                    } catch (IOException e2) {
                        // ignore
                    }
                }
            }

            // Nothing written above becomes permanent until this commit.
            conn.commit();
        } catch (DAOException e) {
            try {
                // Rollback failures are ignored so that the original cause is the one reported.
                conn.rollback();
            } catch (SQLException e2) {
                // ignore
            }
            Debug.error(e, "Could not store ValueObjects into datasource", module);
            throw new XpdlParseException("Could not store ValueObjects into datasource", e);
        } catch (SQLException e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                // ignore
            }
            Debug.error(e, "Could not store ValueObjects into datasource", module);
            throw new XpdlParseException("Could not store ValueObjects into datasource", e);
        } catch (FileNotFoundException e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                // ignore
            }
            Debug.error(e, e.getMessage(), module);
            throw new XpdlParseException("Could not find xpdl file.", e);
        } catch (XpdlManageException e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                // ignore
            }
            Debug.error(e, e.getMessage(), module);
            throw new XpdlParseException("Failed to remove existing data.", e);
        }
    }

    /**
     * Same transaction flow as storeAll(URL), without the file row, since a DOM has no source file
     * to copy.
     */
    private void storeAll(Document document, boolean overwrite, boolean removeWorkEffort)
            throws XpdlParseException {
        if (conn == null || vos == null) {
            return;
        }
        try {
            conn.setAutoCommit(false);
            WfPackageVO packageVO = null;

            for (Iterator iter = vos.iterator(); iter.hasNext();) {
                ValueObject vo = (ValueObject) iter.next();

                if (vo instanceof WfPackageVO) {
                    packageVO = (WfPackageVO) vo;
                    break;
                }
            }

            if (overwrite) {
                XpdlManager.remove(conn, packageVO.getPackageId(), packageVO.getPackageVersion(),
                        removeWorkEffort);
            }

            for (Iterator iter = vos.iterator(); iter.hasNext();) {
                ValueObject vo = (ValueObject) iter.next();

                DAO dao = mapDAOFromVO(vo);

                dao.setValueObject(vo);
                dao.setConnection(conn);

                // For extension rows, the key fields, attribute name and value are written to
                // standard output before the insert.
                if (dao instanceof WfExtensionDAO) {
                    WfExtensionDAO mydao = (WfExtensionDAO) dao;
                    System.out.println(mydao.getPackageId());
                    System.out.println(mydao.getPackageVersion());
                    System.out.println(mydao.getProcessId());
                    System.out.println(mydao.getProcessVersion());
                    System.out.println(mydao.getAttributeName());
                    System.out.println(mydao.getAttributeValue());
                }
                dao.create();
            }
            conn.commit();
        } catch (DAOException e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                // ignore
            }
            Debug.error(e, "Could not store ValueObjects into datasource", module);
            throw new XpdlParseException("Could not store ValueObjects into datasource", e);
        } catch (SQLException e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                // ignore
            }
            Debug.error(e, "Could not store ValueObjects into datasource", module);
            throw new XpdlParseException("Could not store ValueObjects into datasource", e);
        } catch (XpdlManageException e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                // ignore
            }
            Debug.error(e, e.getMessage(), module);
            throw new XpdlParseException("Failed to remove existing data.", e);
        }
    }

    /**
     * Fills in a default start activity for each process VO in vos. This runs before the sort, and
     * since it only changes process VOs, the order makes no difference.
     */
    private void parseDefaultStartActivity() {
        Iterator iter = vos.iterator();

        while (iter.hasNext()) {
            Object vo = iter.next();

            if (vo instanceof WfProcessVO) {
                parseDefaultStartActivity((WfProcessVO) vo);
            }
        }
    }

    /**
     * Keeps an explicit, non-blank DefaultStartActivityId. Otherwise it picks the source of a
     * transition that is never a target, so with A to B and B to C the result is A. Transitions
     * come from a HashMap, so when several activities qualify, which one wins is not tied to
     * document order. With no transitions, or when every source is also a target as in a pure
     * cycle, the id is set to null.
     */
    private void parseDefaultStartActivity(WfProcessVO processVO) {
        if (processVO.getDefaultStartActivityId() != null
                && processVO.getDefaultStartActivityId().trim().length() > 0) {
            return;
        }
        Map transitions = getTransitions(processVO);

        List fromActivityIds = new ArrayList();
        List toActivityIds = new ArrayList();

        for (Iterator iter = transitions.values().iterator(); iter.hasNext();) {
            WfTransitionVO transitionVO = (WfTransitionVO) iter.next();

            fromActivityIds.add(transitionVO.getFromActivityId());
            toActivityIds.add(transitionVO.getToActivityId());
        }

        String startActivityId = null;

        for (Iterator iter = fromActivityIds.iterator(); iter.hasNext();) {
            String activityId = (String) iter.next();

            if (!toActivityIds.contains(activityId)) {
                startActivityId = activityId;
                break;
            }
        }
        processVO.setDefaultStartActivityId(startActivityId);
    }

    /**
     * Returns all transition VOs that processVO.isMemberOf accepts, keyed by transition id; two
     * transitions with the same id keep only the last one seen.
     */
    private Map getTransitions(WfProcessVO processVO) {
        Map transitions = new HashMap();

        for (Iterator iter = vos.iterator(); iter.hasNext();) {
            Object obj = iter.next();

            if (obj instanceof WfTransitionVO) {
                WfTransitionVO transitionVO = (WfTransitionVO) obj;
                if (processVO.isMemberOf(transitionVO)) {
                    transitions.put(transitionVO.getTransitionId(), transitionVO);
                }
            }
        }
        return transitions;
    }

    /**
     * Activity counterpart of getTransitions, keyed by activity id.
     */
    private Map getActivities(WfProcessVO processVO) {
        Map activities = new HashMap();

        for (Iterator iter = vos.iterator(); iter.hasNext();) {
            Object obj = iter.next();

            if (obj instanceof WfActivityVO) {
                WfActivityVO activityVO = (WfActivityVO) obj;

                if (processVO.isMemberOf(activityVO)) {
                    activities.put(activityVO.getActivityId(), activityVO);
                }
            }
        }
        return activities;
    }

    /**
     * Picks the DAO for a VO with instanceof checks, and the first match wins. Any type not
     * listed, or a null VO, gives null. It is public and static so other code can reuse the same
     * VO-to-DAO mapping.
     */
    public static DAO mapDAOFromVO(ValueObject vo) {
        // The activity sub-row types are tested before WfActivityVO, so any of them that extends
        // it still gets its own DAO.
        if (vo instanceof WfActivityParticipantVO)
            return new WfActivityParticipantDAO();
        if (vo instanceof WfActivitySubFlowVO)
            return new WfActivitySubFlowDAO();
        if (vo instanceof WfActivityToolVO)
            return new WfActivityToolDAO();
        if (vo instanceof WfAssignmentNotifyToolVO)
            return new WfAssignmentNotifyToolDAO();
        if (vo instanceof WfActivityVO)
            return new WfActivityDAO();
        if (vo instanceof WfApplicationVO)
            return new WfApplicationDAO();
        if (vo instanceof WfDataFieldVO)
            return new WfDataFieldDAO();
        if (vo instanceof WfFormalParamVO)
            return new WfFormalParamDAO();
        if (vo instanceof WfPackageExternalVO)
            return new WfPackageExternalDAO();
        if (vo instanceof WfPackageVO)
            return new WfPackageDAO();
        if (vo instanceof WfParticipantListVO)
            return new WfParticipantListDAO();
        if (vo instanceof WfParticipantVO)
            return new WfParticipantDAO();
        if (vo instanceof WfParticipantImplVO)
            return new WfParticipantImplDAO();
        if (vo instanceof WfProcessVO)
            return new WfProcessDAO();
        if (vo instanceof WfTransitionRefVO)
            return new WfTransitionRefDAO();
        if (vo instanceof WfTransitionVO)
            return new WfTransitionDAO();
        if (vo instanceof WfTypeDeclarationVO)
            return new WfTypeDeclarationDAO();
        if (vo instanceof WfActivityActionVO)
            return new WfActivityActionDAO();
        if (vo instanceof WfActivityParticipantFieldVO)
            return new WfActivityParticipantFieldDAO();
        if (vo instanceof WfActionVO)
            return new WfActionDAO();
        if (vo instanceof WfFieldVO)
            return new WfFieldDAO();
        if (vo instanceof WfExtensionVO)
            return new WfExtensionDAO();

        return null;
    }

    /**
     * Orders VOs by the position of their exact class in clazzOrdered, and storeAll inserts in
     * this order. A class that is not listed, such as WfExtensionVO, gets indexOf -1 and sorts
     * before WfPackageVO.
     */
    static class VOComparator implements Comparator {

        /**
         * Position in this list is the insert rank. The package comes first, then external
         * packages, processes, participant lists, participants and their implementations, type
         * declarations, applications, activities with their sub-rows, transitions with their refs,
         * data fields, formal parameters and performers. Field, action and link rows come last.
         */
        private static List clazzOrdered = new LinkedList();

        static {
            clazzOrdered.add(WfPackageVO.class);
            clazzOrdered.add(WfPackageExternalVO.class);
            clazzOrdered.add(WfProcessVO.class);

            clazzOrdered.add(WfParticipantListVO.class);
            clazzOrdered.add(WfParticipantVO.class);
            clazzOrdered.add(WfParticipantImplVO.class);

            clazzOrdered.add(WfTypeDeclarationVO.class);

            clazzOrdered.add(WfApplicationVO.class);

            clazzOrdered.add(WfActivityVO.class);
            clazzOrdered.add(WfActivitySubFlowVO.class); // is sub-table of Activity
            clazzOrdered.add(WfActivityToolVO.class); // is sub-table of Activity
            clazzOrdered.add(WfAssignmentNotifyToolVO.class); // is sub-table of Activity

            clazzOrdered.add(WfTransitionVO.class);
            clazzOrdered.add(WfTransitionRefVO.class); // is sub-table of Transition

            clazzOrdered.add(WfDataFieldVO.class);

            clazzOrdered.add(WfFormalParamVO.class);

            clazzOrdered.add(WfActivityParticipantVO.class);

            clazzOrdered.add(WfFieldVO.class);
            clazzOrdered.add(WfActionVO.class);
            clazzOrdered.add(WfActivityParticipantFieldVO.class);
            clazzOrdered.add(WfActivityActionVO.class);
        }

        /**
         * getClass() is matched exactly, so a subclass of a listed VO is treated as unlisted.
         * WfPackageVO (0) against WfProcessVO (2) returns -2, putting the package first; the
         * indexes are small, so the subtraction cannot overflow.
         */
        public int compare(Object o1, Object o2) {
            int index1 = clazzOrdered.indexOf(o1.getClass());
            int index2 = clazzOrdered.indexOf(o2.getClass());

            return index1 - index2;
        }
    }

    /**
     * Builds the JavaBean getter name by capitalizing the first letter, so "packageId" gives
     * getPackageId. It then looks up a public no-argument method on clazz, including inherited
     * ones.
     */
    private Method getGetMethod(Class clazz, String field) throws NoSuchMethodException {
        String method = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);

        return clazz.getMethod(method, null);
    }

    /**
     * Setter counterpart. The parameter type is taken from the field declared in clazz itself;
     * getDeclaredField does not search superclasses, so an inherited field raises
     * NoSuchFieldException.
     */
    private Method getSetMethod(Class clazz, String field) throws NoSuchMethodException,
            NoSuchFieldException {
        String method = "set" + field.substring(0, 1).toUpperCase() + field.substring(1);

        Class[] paramTypes = new Class[] { clazz.getDeclaredField(field).getType() };

        return clazz.getMethod(method, paramTypes);
    }
}

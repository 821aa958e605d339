/*
 * Reads an XPDL workflow package from a URL or a DOM document and turns it into value objects.
 * These cover the package, its processes, participants, applications, data fields, activities,
 * transitions and vendor extended attributes, and they can optionally be written to a database in
 * one transaction. Each call uses a fresh parser whose vos list is filled in document order by
 * parseAll. Activity parsing looks up participants, actions and fields already in that list, so
 * package-level and process-level definitions are parsed before the activities that refer to them.
 * After parsing, missing default start activities are derived from transitions and the list is
 * sorted by VOComparator so parent rows come first. storeAll then creates each object through the
 * DAO picked by mapDAOFromVO, optionally removing the stored package version first, and rolls back
 * on any failure.
 */
package com.bralalio.starflow.admin.xpdl;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.admin.xpdl.dao.WfXpdlFileDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityActionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityParticipantDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityParticipantFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivitySubFlowDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityToolDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfApplicationDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfAssignmentNotifyToolDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfDataFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfExtensionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFormalParamDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfPackageDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfPackageExternalDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfParticipantDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfParticipantImplDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfParticipantListDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfProcessDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionRefDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTypeDeclarationDAO;
import com.bralalio.starflow.engine.impl.db.model.WfActionVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityActionVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityParticipantFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityParticipantVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityToolVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfApplicationVO;
import com.bralalio.starflow.engine.impl.db.model.WfAssignmentNotifyToolVO;
import com.bralalio.starflow.engine.impl.db.model.WfDataFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfExtensionVO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfFormalParamVO;
import com.bralalio.starflow.engine.impl.db.model.WfPackageExternalVO;
import com.bralalio.starflow.engine.impl.db.model.WfPackageVO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantImplVO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantListVO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionRefVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;
import com.bralalio.starflow.engine.impl.db.model.WfTypeDeclarationVO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Connection;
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
 * <p>
 * Title: XpdlParser
 * </p>
 * <p>
 * Description: 解析XPDL文件
 * </p>
 *
 */
public class XpdlParser {
	/**
	 * Log tag passed to every Debug call, so messages from this parser are grouped under its class
	 * name.
	 */
	private static final String module = XpdlParser.class.getName();

	/**
	 * Vertical spacing between participant lanes: parseParticipantXY places the i-th participant
	 * of ParticipantVisualOrder at y = 150 * i, and activities are positioned relative to these
	 * lane origins.
	 */
	private static final int PARTICIPANT_MIN_HEIGHT = 150;
	private static final int PARTICIPANT_VERTICAL_DIFF = 10;

	/**
	 * Value objects to be written at the end of the parsing session
	 */
	private List vos;

	/**
	 * JDBC datasource connection
	 */
	private Connection conn;

	/**
	 * Lane origins keyed by participant id for the process currently being parsed.
	 * parseParticipantXY replaces the map at the start of each process and parseActivityXY reads
	 * it, so it only ever holds the current process's lanes.
	 */
	private Map participantXYMap;

	/**
	 * Instances are made only inside the static entry points, so each parse works on its own vos
	 * list and connection and no state is shared between calls.
	 */
	private XpdlParser() {
	}

	/**
	 * Convenience form that does not overwrite an already stored package and passes false for
	 * removeWorkEffort.
	 */
	public static List parseAndStore(Connection conn, URL location)
			throws XpdlParseException {
		return parseAndStore(conn, location, false, false);
	}

	/**
	 * Parses the XPDL at location and stores every resulting value object over conn. With a null
	 * connection nothing is read or parsed and an empty list is returned. Checked XML and I/O
	 * failures are logged and rethrown as XpdlParseException. The returned list is the sorted vos
	 * that were written.
	 */
	public static List parseAndStore(Connection conn, URL location,
			boolean overwrite, boolean removeWorkEffort)
			throws XpdlParseException {
		if (conn == null) {
			return Collections.EMPTY_LIST;
		}

		Debug.info("Beginning XPDL File Parse: " + location.toString(), module);
		Debug.info("Overwrite if exists: " + overwrite, module);
		XpdlParser parser = new XpdlParser();

		// conn is set only for the duration of parse and store; the finally block clears it so the
		// parser keeps no reference to the caller's connection, which this class never closes.
		try {
			parser.conn = conn;
			Document document = UtilXml.readXmlDocument(location);

			parser.parseAll(document);

			// The URL is needed again because storeAll(URL, ...) reopens the file to save its raw
			// content next to the rows.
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
			parser.conn = null;
		}

		Debug.info("Finished XPDL File Parse: " + location.toString(), module);

		return parser.vos;
	}

	/**
	 * Same flow as the URL form, but every Exception is caught, including runtime ones such as a
	 * malformed header timestamp, and wrapped in XpdlParseException. No raw file content is
	 * stored, since there is no location to read it from again.
	 */
	public static List parseAndStore(Connection conn, Document document,
			boolean overwrite, boolean removeWorkEffort)
			throws XpdlParseException {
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
		}finally{
			parser.conn = null;
		}
		return parser.vos;
	}

	/**
	 * Parses without a database: conn stays null and storeAll is never called, so the caller gets
	 * the sorted value objects only.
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
	 * Rebuilds vos from scratch and parses the root Package element. It then fills in missing
	 * default start activities once every process and transition is known, and finally sorts the
	 * list. The sort comes last because it only serves the write order, while the earlier steps
	 * append to and search the unsorted list.
	 */
	private List parseAll(Document document) throws XpdlParseException {
		Element docElement = document.getDocumentElement();

		vos = new LinkedList();

		// Only the document element is passed on; parsePackage rejects it unless its tag is
		// Package.
		parsePackage(docElement);
		parseDefaultStartActivity();

		// Orders the list by VO class so parents such as packages and processes are written before
		// rows that refer to them. Collections.sort is stable, so objects of the same class keep
		// their document order.
		Collections.sort(vos, new VOComparator());

		return vos;
	}

	/**
	 * Turns the Package element into a WfPackageVO and then parses every package-level section.
	 * Package-level objects get "_NA_" as process id and version, which keeps them apart from
	 * process-level rows in lookups and storage. Participants, actions and fields are parsed here
	 * before WorkflowProcesses because activity parsing searches vos for them.
	 */
	private void parsePackage(Element packageElement)
			throws XpdlParseException {
		// A null element yields no objects rather than an error.
		if (packageElement == null)
			return;
		if (!"Package".equals(packageElement.getTagName())) {
			throw new XpdlParseException(
					"Tried to make Package from element not named Package");
		}
		WfPackageVO packageVO = new WfPackageVO();

		// Added before its fields are filled; the VO is changed in place afterwards, so the list
		// entry reflects every later setter.
		vos.add(packageVO);

		String packageId = packageElement.getAttribute("Id");
		packageVO.setPackageId(packageId);

		packageVO.setPackageName(packageElement.getAttribute("Name"));

		Element packageHeaderElement = UtilXml.firstChildElement(
				packageElement, "PackageHeader");

		if (packageHeaderElement != null) {
			packageVO.setXpdlVersion(UtilXml.childElementValue(
					packageHeaderElement, "XPDLVersion"));
			packageVO.setVendorInfo(UtilXml.childElementValue(
					packageHeaderElement, "Vendor"));
			// Created must be present and in JDBC timestamp escape format (yyyy-mm-dd
			// hh:mm:ss[.f...]); otherwise Timestamp.valueOf throws IllegalArgumentException, which
			// is not caught in this method, unlike the optional dates of a process header.
			packageVO.setCreationDateTime(Timestamp.valueOf(UtilXml
					.childElementValue(packageHeaderElement, "Created")));
			packageVO.setDescription(UtilXml.childElementValue(
					packageHeaderElement, "Description"));
			packageVO.setDocumentationUrl(UtilXml.childElementValue(
					packageHeaderElement, "Documentation"));
			packageVO.setPriorityUomId(UtilXml.childElementValue(
					packageHeaderElement, "PriorityUnit"));
			packageVO.setCostUomId(UtilXml.childElementValue(
					packageHeaderElement, "CostUnit"));
		}

		Element redefinableHeaderElement = UtilXml.firstChildElement(
				packageElement, "RedefinableHeader");
		// Sets the package version as a side effect, so the version can only be read after this
		// call. A missing RedefinableHeader leaves the version as "_NA_" and marks the package
		// invalid.
		boolean packageOk = parsePackageRedefinableHeader(
				redefinableHeaderElement, packageVO);

		// Read before the validity check; every child object below is keyed by this packageId and
		// packageVersion pair.
		String packageVersion = packageVO.getPackageVersion();

		if (!packageOk) {
			throw new XpdlParseException("Invalid package.");
		}

		Element conformanceClassElement = UtilXml.firstChildElement(
				packageElement, "ConformanceClass");

		// Stored as "WGC_" plus the attribute, so GraphConformance="NON_BLOCKED" becomes
		// "WGC_NON_BLOCKED".
		if (conformanceClassElement != null) {
			packageVO.setGraphConformanceEnumId("WGC_"
					+ conformanceClassElement.getAttribute("GraphConformance"));
		}

		// Package-level participants must be in vos before any activity is parsed, because
		// parseActivityParticipants resolves performers from them.
		Element participantsElement = UtilXml.firstChildElement(packageElement,
				"Participants");
		List participants = UtilXml.childElementList(participantsElement,
				"Participant");

		parseParticipants(participants, packageId, packageVersion, "_NA_",
				"_NA_");

		Element externalPackagesElement = UtilXml.firstChildElement(
				packageElement, "ExternalPackages");
		List externalPackages = UtilXml.childElementList(
				externalPackagesElement, "ExternalPackage");

		parseExternalPackages(externalPackages, packageId, packageVersion);

		Element typeDeclarationsElement = UtilXml.firstChildElement(
				packageElement, "TypeDeclarations");
		List typeDeclarations = UtilXml.childElementList(
				typeDeclarationsElement, "TypeDeclaration");

		parseTypeDeclarations(typeDeclarations, packageId, packageVersion);

		Element applicationsElement = UtilXml.firstChildElement(packageElement,
				"Applications");
		List applications = UtilXml.childElementList(applicationsElement,
				"Application");

		parseApplications(applications, packageId, packageVersion, "_NA_",
				"_NA_");

		Element dataFieldsElement = UtilXml.firstChildElement(packageElement,
				"DataFields");
		List dataFields = UtilXml.childElementList(dataFieldsElement,
				"DataField");

		parseDataFields(dataFields, packageId, packageVersion, "_NA_", "_NA_");

		// parse actions
		List actionExtendedAttributeElements = getExtendedAttributeElements(
				packageElement, "Actions");
		// Each ExtendedAttribute named Actions may hold several Actions blocks. All of them become
		// package-level WfActionVOs that activities of any process in this package can reference
		// by id.
		Iterator iter = actionExtendedAttributeElements.iterator();
		while (iter.hasNext()) {
			Element actionExtendedAttributeElement = (Element) iter.next();
			parseActions(actionExtendedAttributeElement, packageId,
					packageVersion, "_NA_", "_NA_");
		}

		// parse fields
		List fieldExtendedAttributeElements = getExtendedAttributeElements(
				packageElement, "Fields");
		// Same pattern for Fields: package-level field definitions become WfFieldVOs with process
		// "_NA_", which activity FieldsRight entries can match later.
		Iterator iter1 = fieldExtendedAttributeElements.iterator();
		while (iter1.hasNext()) {
			Element fieldExtendedAttributeElement = (Element) iter1.next();
			parseFields(fieldExtendedAttributeElement, packageId,
					packageVersion, "_NA_", "_NA_");
		}

		// Assignment Notify Tools
		List antExtendedAttributeElements = getExtendedAttributeElements(
				packageElement, "AssignmentNotifyTools");
		// Package-level assignment notify tools carry "_NA_" for process id, process version and
		// activity id.
		Iterator iter2 = antExtendedAttributeElements.iterator();
		while (iter2.hasNext()) {
			Element antExtendedAttributeElement = (Element) iter2.next();
			List tools = UtilXml.childElementList(
					antExtendedAttributeElement, "Tool");

			parseAssignmentNotifyTools(tools, packageId, packageVersion, "_NA_",
					"_NA_", "_NA_");
		}

		Element workflowProcessesElement = UtilXml.firstChildElement(
				packageElement, "WorkflowProcesses");
		List workflowProcesses = UtilXml.childElementList(
				workflowProcessesElement, "WorkflowProcess");

		// Processes are parsed after all package-level definitions, so their activities can fall
		// back to package participants, actions and fields.
		parseWorkflowProcesses(workflowProcesses, packageId, packageVersion);

		// Extension points declared on the Package element itself use "_NA_" as the owning object
		// id.
		parseExtensionPoints(packageElement, packageId, packageVersion, "_NA_",
				"_NA_", "_NA_");
	}

	/**
	 * Reads ExtendedAttribute(Name=Actions) → Actions → Action and appends one WfActionVO per
	 * Action, scoped to the given package and process (process "_NA_" at package level). The id
	 * comes from the Id attribute; Name, Code, Desc, CustomizedType and Reserved come from child
	 * element text.
	 */
	private void parseActions(Element actionExtendedAttributeElement,
			String packageId, String packageVersion, String processId,
			String processVersion) {
		if (actionExtendedAttributeElement == null) {
			return;
		}
		List actionsElements = UtilXml.childElementList(
				actionExtendedAttributeElement, "Actions");
		Iterator iter1 = actionsElements.iterator();
		while (iter1.hasNext()) {
			Element actionsElement = (Element) iter1.next();
			List actionElements = UtilXml.childElementList(actionsElement,
					"Action");
			Iterator iter2 = actionElements.iterator();
			while (iter2.hasNext()) {
				Element actionElement = (Element) iter2.next();
				WfActionVO actionVO = new WfActionVO();
				actionVO.setPackageId(packageId);
				actionVO.setPackageVersion(packageVersion);
				actionVO.setProcessId(processId);
				actionVO.setProcessVersion(processVersion);
				actionVO.setActionId(actionElement.getAttribute("Id"));
				actionVO.setActionName(UtilXml.childElementValue(actionElement,
						"Name"));
				actionVO.setActionCode(UtilXml.childElementValue(actionElement,
						"Code"));
				actionVO.setActionDesc(UtilXml.childElementValue(actionElement,
						"Desc"));
				actionVO.setCustomizedType(UtilXml.childElementValue(
						actionElement, "CustomizedType"));
				actionVO.setReserved(UtilXml.childElementValue(actionElement,
						"Reserved"));
				vos.add(actionVO);
			}
		}
	}

	/**
	 * Same layout as parseActions for Fields → Field, producing WfFieldVOs. DataType text is
	 * prefixed with "WDT_" only when present, so "STRING" becomes "WDT_STRING". Without a DataType
	 * child the field's data type stays null.
	 */
	private void parseFields(Element fieldExtendedAttributeElement,
			String packageId, String packageVersion, String processId,
			String processVersion) {
		if (fieldExtendedAttributeElement == null) {
			return;
		}
		List fieldsElements = UtilXml.childElementList(
				fieldExtendedAttributeElement, "Fields");
		Iterator iter1 = fieldsElements.iterator();
		while (iter1.hasNext()) {
			Element fieldsElement = (Element) iter1.next();
			List fieldElements = UtilXml.childElementList(fieldsElement,
					"Field");
			Iterator iter2 = fieldElements.iterator();
			while (iter2.hasNext()) {
				Element fieldElement = (Element) iter2.next();
				String dataType = UtilXml.childElementValue(fieldElement,
						"DataType");
				dataType = dataType != null ? "WDT_" + dataType : null;
				WfFieldVO fieldVO = new WfFieldVO();
				fieldVO.setPackageId(packageId);
				fieldVO.setPackageVersion(packageVersion);
				fieldVO.setProcessId(processId);
				fieldVO.setProcessVersion(processVersion);
				fieldVO.setFieldId(fieldElement.getAttribute("Id"));
				fieldVO.setFieldName(UtilXml.childElementValue(fieldElement,
						"Name"));
				fieldVO.setFieldCode(UtilXml.childElementValue(fieldElement,
						"Code"));
				fieldVO.setFieldDesc(UtilXml.childElementValue(fieldElement,
						"Desc"));
				fieldVO.setInputElementToken(UtilXml.childElementValue(
						fieldElement, "InputElementToken"));
				fieldVO.setHasIdiom(UtilXml.childElementValue(fieldElement,
						"HasIdiom"));
				fieldVO.setReferenceUrl(UtilXml.childElementValue(fieldElement,
						"ReferenceUrl"));
				fieldVO.setHasSeparator(UtilXml.childElementValue(fieldElement,
						"HasSeparator"));
				fieldVO.setSeparators(UtilXml.childElementValue(fieldElement,
						"Separators"));
				fieldVO.setIsRequired(UtilXml.childElementValue(fieldElement,
						"IsRequired"));
				fieldVO.setAppDataProperty(UtilXml.childElementValue(
						fieldElement, "AppDataProperty"));
				fieldVO.setDataType(dataType);
				fieldVO.setCustomizedType(UtilXml.childElementValue(
						fieldElement, "CustomizedType"));
				fieldVO.setReserved(UtilXml.childElementValue(fieldElement,
						"Reserved"));
				vos.add(fieldVO);
			}
		}
	}

	/**
	 * Fills author, version, codepage, country and publication status from the RedefinableHeader
	 * and registers the responsibles. The boolean result tells the caller whether the header
	 * existed. False leaves the version as "_NA_" and makes parsePackage throw "Invalid package."
	 */
	private boolean parsePackageRedefinableHeader(
			Element redefinableHeaderElement, WfPackageVO packageVO)
			throws XpdlParseException {
		if (redefinableHeaderElement == null) {
			packageVO.setPackageVersion("_NA_");
			return false;
		}

		packageVO.setAuthor(UtilXml.childElementValue(redefinableHeaderElement,
				"Author"));
		// "_NA_" is passed as the default, so a header without a Version child still yields a
		// usable key.
		packageVO.setPackageVersion(UtilXml.childElementValue(
				redefinableHeaderElement, "Version", "_NA_"));
		packageVO
				.setCodepage(UtilXml
						.childElementValue(redefinableHeaderElement, "Codepage"));
		packageVO.setCountryGeo(UtilXml.childElementValue(
				redefinableHeaderElement, "Countrykey"));
		// Stored as "WPS_" plus the PublicationStatus attribute. DOM getAttribute returns an empty
		// string for an absent attribute, so a missing status becomes just "WPS_".
		packageVO.setPublicationStatusId("WPS_"
				+ redefinableHeaderElement.getAttribute("PublicationStatus"));

		Element responsiblesElement = UtilXml.firstChildElement(
				redefinableHeaderElement, "Responsibles");
		List responsibles = UtilXml.childElementList(responsiblesElement,
				"Responsible");

		parsePackageResponsibles(responsibles, packageVO);
		return true;
	}

	/**
	 * Process counterpart of parsePackageRedefinableHeader. It sets the same fields on the
	 * WfProcessVO and records responsibles with the process keys. It returns false, with version
	 * "_NA_", when the header is missing, so parseWorkflowProcess throws "Invalid process."
	 */
	private boolean parseProcessRedefinableHeader(
			Element redefinableHeaderElement, WfProcessVO processVO)
			throws XpdlParseException {
		if (redefinableHeaderElement == null) {
			processVO.setProcessVersion("_NA_");
			return false;
		}

		processVO.setAuthor(UtilXml.childElementValue(redefinableHeaderElement,
				"Author"));
		processVO.setProcessVersion(UtilXml.childElementValue(
				redefinableHeaderElement, "Version", "_NA_"));
		processVO
				.setCodepage(UtilXml
						.childElementValue(redefinableHeaderElement, "Codepage"));
		processVO.setCountryGeo(UtilXml.childElementValue(
				redefinableHeaderElement, "Countrykey"));
		processVO.setPublicationStatusId("WPS_"
				+ redefinableHeaderElement.getAttribute("PublicationStatus"));

		Element responsiblesElement = UtilXml.firstChildElement(
				redefinableHeaderElement, "Responsibles");
		List responsibles = UtilXml.childElementList(responsiblesElement,
				"Responsible");

		parseProcessResponsibles(responsibles, processVO);
		return true;
	}

	private boolean isPackageExist(WfPackageVO packageVO) {
		if (conn == null)
			return false;
		try {
			WfPackageDAO packageDAO = new WfPackageDAO();
			packageDAO.setValueObject(packageVO);
			DAOFactory fact = new DAOFactory(conn);
			fact.setDAO(packageDAO);
			if (fact.findByPrimaryKey() == null)
				return false;
			String message = "[xpdl] Package: " + packageVO.getPackageId()
					+ " (ver " + packageVO.getPackageVersion()
					+ ") has already been imported. "
					+ "Will not update/import.";
			Debug.warn(message, module);
			return true;
		} catch (DAOException e) {
			Debug.error(e, "Can not check package existence.", module);
			return false;
		}
	}

	private boolean isProcessExist(WfProcessVO processVO) {
		if (conn == null)
			return false;
		try {
			WfProcessDAO processDAO = new WfProcessDAO();
			DAOFactory fact = new DAOFactory(conn);
			processDAO.setValueObject(processVO);
			fact.setDAO(processDAO);
			if (fact.findByPrimaryKey() == null)
				return false;
			String message = "[xpdl] Process: " + processVO.getProcessId()
					+ " (ver " + processVO.getProcessVersion()
					+ ") has already been imported. " + "Not importing.";
			Debug.warn(message, module);
			return true;
		} catch (DAOException e) {
			Debug.error(e, "Can not check package existence.", module);
			return false;
		}
	}

	/**
	 * Groups all Responsible elements of the package into one participant list. A fresh UUID
	 * becomes the list id stored on the package, and each responsible becomes a
	 * WfParticipantListVO with a 1-based index in document order. Two responsibles "admin" and
	 * "mgr" give rows (list, admin, 1) and (list, mgr, 2). No list id is set when there are none.
	 */
	private void parsePackageResponsibles(List responsibles,
			WfPackageVO packageVO) throws XpdlParseException {
		if (responsibles == null || responsibles.size() == 0)
			return;

		String participantListId = new UUID().toString();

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
			partListVO.setProcessId("_NA_");
			partListVO.setProcessVersion("_NA_");

			responsibleIndex++;
		}
	}

	/**
	 * Same as parsePackageResponsibles, but the list id is stored on the process and each row
	 * carries the process id and version, so each process gets its own list under a new UUID.
	 */
	private void parseProcessResponsibles(List responsibles,
			WfProcessVO processVO) throws XpdlParseException {
		if (responsibles == null || responsibles.size() == 0)
			return;

		String participantListId = new UUID().toString();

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
	 * Each ExternalPackage's href attribute is stored as the external package id for this package
	 * version.
	 */
	private void parseExternalPackages(List externalPackages,
			String packageId, String packageVersion) throws XpdlParseException {
		if (externalPackages == null || externalPackages.size() == 0)
			return;

		Iterator externalPackageIter = externalPackages.iterator();

		while (externalPackageIter.hasNext()) {
			Element externalPackageElement = (Element) externalPackageIter
					.next();
			WfPackageExternalVO packageExternalVO = new WfPackageExternalVO();

			vos.add(packageExternalVO);

			packageExternalVO.setPackageId(packageId);
			packageExternalVO.setPackageVersion(packageVersion);
			packageExternalVO.setExternalPackageId(externalPackageElement
					.getAttribute("href"));
		}
	}

	/**
	 * Creates one WfTypeDeclarationVO per TypeDeclaration with its id, name and description.
	 * parseType then maps its basic, plain, declared or external type to a data type enum id.
	 */
	private void parseTypeDeclarations(List typeDeclarations, String packageId,
			String packageVersion) throws XpdlParseException {
		if (typeDeclarations == null || typeDeclarations.size() == 0)
			return;

		Iterator typeDeclarationsIter = typeDeclarations.iterator();

		while (typeDeclarationsIter.hasNext()) {
			Element typeDeclarationElement = (Element) typeDeclarationsIter
					.next();
			WfTypeDeclarationVO typeDeclarationVO = new WfTypeDeclarationVO();

			vos.add(typeDeclarationVO);

			typeDeclarationVO.setPackageId(packageId);
			typeDeclarationVO.setPackageVersion(packageVersion);
			typeDeclarationVO
					.setTypeId(typeDeclarationElement.getAttribute("Id"));
			typeDeclarationVO.setTypeName(typeDeclarationElement
					.getAttribute("Name"));
			typeDeclarationVO.setDescription(UtilXml.childElementValue(
					typeDeclarationElement, "Description"));

			parseType(typeDeclarationElement, typeDeclarationVO);
		}
	}

	/**
	 * Parses each WorkflowProcess in document order. A failure in one aborts the whole parse, and
	 * because storing only starts after parsing, nothing from the package is written.
	 */
	private void parseWorkflowProcesses(List workflowProcesses,
			String packageId, String packageVersion) throws XpdlParseException {
		if (workflowProcesses == null || workflowProcesses.size() == 0)
			return;

		Iterator workflowProcessIter = workflowProcesses.iterator();

		while (workflowProcessIter.hasNext()) {
			Element workflowProcessElement = (Element) workflowProcessIter
					.next();

			parseWorkflowProcess(workflowProcessElement, packageId,
					packageVersion);
		}
	}

	/**
	 * Builds one WfProcessVO and all objects scoped to it. Header values are optional, but a
	 * present value that fails to parse raises XpdlParseException naming its path. Order matters:
	 * formal parameters, data fields, participants, applications, actions and fields are appended
	 * first, then the lane map is built. Activity parsing looks these up in vos and positions
	 * activities from that map, and transitions follow the activities.
	 */
	private void parseWorkflowProcess(Element processElement,
			String packageId, String packageVersion) throws XpdlParseException {
		WfProcessVO processVO = new WfProcessVO();

		// Added before its children, so the process precedes them in vos even before the sort.
		vos.add(processVO);

		String processId = processElement.getAttribute("Id");

		processVO.setPackageId(packageId);
		processVO.setPackageVersion(packageVersion);
		processVO.setProcessId(processId);
		processVO.setObjectName(processElement.getAttribute("Name"));

		Element processHeaderElement = UtilXml.firstChildElement(
				processElement, "ProcessHeader");

		if (processHeaderElement != null) {
			// DurationUnit is copied as raw attribute text with no prefix, unlike most enum ids in
			// this parser.
			processVO.setDurationUomId(processHeaderElement
					.getAttribute("DurationUnit"));

			String createdStr = UtilXml.childElementValue(processHeaderElement,
					"Created");

			// Created must use the JDBC escape format yyyy-mm-dd hh:mm:ss[.f...]; date-only text
			// is rejected with an XpdlParseException.
			if (createdStr != null) {
				try {
					processVO
							.setCreationDateTime(java.sql.Timestamp
									.valueOf(createdStr));
				} catch (IllegalArgumentException e) {
					throw new XpdlParseException(
							"Invalid Date-Time format in WorkflowProcess->ProcessHeader->Created: "
									+ createdStr, e);
				}
			}

			processVO.setDescription(UtilXml.childElementValue(
					processHeaderElement, "Description"));

			String priorityStr = UtilXml.childElementValue(processHeaderElement,
					"Priority");

			// Priority must be a whole number, so "3" is accepted and "3.0" is rejected.
			if (priorityStr != null) {
				try {
					processVO.setObjectPriority(Integer.valueOf(priorityStr));
				} catch (NumberFormatException e) {
					throw new XpdlParseException(
							"Invalid whole number format in WorkflowProcess->ProcessHeader->Priority: "
									+ priorityStr, e);
				}
			}

			String limitStr = UtilXml.childElementValue(processHeaderElement,
					"Limit");

			// Limit is parsed as a decimal, so "1.5" is accepted.
			if (limitStr != null) {
				try {
					processVO.setTimeLimit(Double.valueOf(limitStr));
				} catch (NumberFormatException e) {
					throw new XpdlParseException(
							"Invalid decimal number format in WorkflowProcess->ProcessHeader->Limit: "
									+ limitStr, e);
				}
			}

			String validFromStr = UtilXml.childElementValue(
					processHeaderElement, "ValidFrom");

			if (validFromStr != null) {
				try {
					processVO.setValidFromDate(Timestamp
							.valueOf(validFromStr));
				} catch (IllegalArgumentException e) {
					throw new XpdlParseException(
							"Invalid Date-Time format in WorkflowProcess->ProcessHeader->ValidFrom: "
									+ validFromStr, e);
				}
			}

			String validToStr = UtilXml.childElementValue(processHeaderElement,
					"ValidTo");

			if (validToStr != null) {
				try {
					processVO.setValidToDate(Timestamp.valueOf(validToStr));
				} catch (IllegalArgumentException e) {
					throw new XpdlParseException(
							"Invalid Date-Time format in WorkflowProcess->ProcessHeader->ValidTo: "
									+ validToStr, e);
				}
			}

			Element timeEstimationElement = UtilXml.firstChildElement(
					processHeaderElement, "TimeEstimation");

			// WaitingTime, WorkingTime and Duration are each optional decimals; any one that is
			// present but not numeric aborts the parse.
			if (timeEstimationElement != null) {
				String waitingTimeStr = UtilXml.childElementValue(
						timeEstimationElement, "WaitingTime");

				if (waitingTimeStr != null) {
					try {
						processVO.setWaitingTime(Double.valueOf(waitingTimeStr));
					} catch (NumberFormatException e) {
						throw new XpdlParseException(
								"Invalid decimal number format in WorkflowProcess->ProcessHeader->TimeEstimation->WaitingTime: "
										+ waitingTimeStr, e);
					}
				}

				String workingTimeStr = UtilXml.childElementValue(
						timeEstimationElement, "WorkingTime");

				if (workingTimeStr != null) {
					try {
						processVO.setWorkingTime(Double
								.valueOf(workingTimeStr));
					} catch (NumberFormatException e) {
						throw new XpdlParseException(
								"Invalid decimal number format in WorkflowProcess->ProcessHeader->TimeEstimation->WorkingTime: "
										+ workingTimeStr, e);
					}
				}

				String durationStr = UtilXml.childElementValue(
						timeEstimationElement, "Duration");

				if (durationStr != null) {
					try {
						processVO.setDuration(Double.valueOf(durationStr));
					} catch (NumberFormatException e) {
						throw new XpdlParseException(
								"Invalid decimal number format in WorkflowProcess->ProcessHeader->TimeEstimation->Duration: "
										+ durationStr, e);
					}
				}
			}
		}

		Element redefinableHeaderElement = UtilXml.firstChildElement(
				processElement, "RedefinableHeader");
		// As with the package, the version is known only after this call, so processVersion is
		// read right after it and keys every child below. A missing header aborts the parse.
		boolean processOk = parseProcessRedefinableHeader(
				redefinableHeaderElement, processVO);
		String processVersion = processVO.getProcessVersion();

		if (!processOk) {
			throw new XpdlParseException("Invalid process.");
		}

		// Formal Parameters
		Element formalParametersElement = UtilXml.firstChildElement(
				processElement, "FormalParameters");
		List formalParameters = UtilXml.childElementList(
				formalParametersElement, "FormalParameter");

		// Process-level formal parameters have no owning application, so "_NA_" fills the
		// application id.
		parseFormalParameters(formalParameters, packageId, packageVersion,
				processId, processVersion, "_NA_");

		// Data Fields
		Element dataFieldsElement = UtilXml.firstChildElement(processElement,
				"DataFields");
		List dataFields = UtilXml.childElementList(dataFieldsElement,
				"DataField");

		parseDataFields(dataFields, packageId, packageVersion, processId,
				processVersion);

		// Participants
		Element participantsElement = UtilXml.firstChildElement(processElement,
				"Participants");
		List participants = UtilXml.childElementList(participantsElement,
				"Participant");

		// Process participants are appended after the package ones. When an activity's performer
		// matches both, parseActivityParticipants picks the one from this process.
		parseParticipants(participants, packageId, packageVersion, processId,
				processVersion);

		// Applications
		Element applicationsElement = UtilXml.firstChildElement(processElement,
				"Applications");
		List applications = UtilXml.childElementList(applicationsElement,
				"Application");

		parseApplications(applications, packageId, packageVersion, processId,
				processVersion);

		// Actions
		List actionExtendedAttributeElements = getExtendedAttributeElements(
				processElement, "Actions");
		// Actions defined on the process are scoped with its id and version. When activities
		// reference an id, these are preferred over package actions with the same id.
		Iterator iter = actionExtendedAttributeElements.iterator();

		while (iter.hasNext()) {
			Element actionExtendedAttributeElement = (Element) iter.next();

			parseActions(actionExtendedAttributeElement, packageId,
					packageVersion, processId, processVersion);
		}

		// Fields
		List fieldExtendedAttributeElements = getExtendedAttributeElements(
				processElement, "Fields");
		// Process Fields are also appended before activities, so FieldsRight entries can find
		// them.
		Iterator iter1 = fieldExtendedAttributeElements.iterator();

		while (iter1.hasNext()) {
			Element fieldExtendedAttributeElement = (Element) iter1.next();

			parseFields(fieldExtendedAttributeElement, packageId,
					packageVersion, processId, processVersion);
		}

		// Must run before parseActivities: it rebuilds the lane map from this process's
		// ParticipantVisualOrder, which parseActivityXY reads to place each activity.
		parseParticipantXY(processElement);
		// Activities
		Element activitiesElement = UtilXml.firstChildElement(processElement,
				"Activities");
		List activities = UtilXml.childElementList(activitiesElement,
				"Activity");

		// Activities are parsed before transitions. Transitions record only activity ids, and
		// parseDefaultStartActivity later works from those ids.
		parseActivities(activities, packageId, packageVersion, processId,
				processVersion, processVO);

		// Transitions
		Element transitionsElement = UtilXml.firstChildElement(processElement,
				"Transitions");
		List transitions = UtilXml.childElementList(transitionsElement,
				"Transition");

		parseTransitions(transitions, packageId, packageVersion, processId,
				processVersion);

		// Extended Attributes
		processVO.setDefaultStartActivityId(getExtendedAttributeValue(
				processElement, "DefaultStartActivityId",
				processVO.getDefaultStartActivityId()));
		// DefaultStartActivityId above falls back to the value the VO already holds. If it is
		// still blank, parseDefaultStartActivity derives it after the whole package is parsed.
		// SourceReferenceField and CustomizedType stay null when absent.
		processVO.setSourceReferenceField(getExtendedAttributeValue(
				processElement, "SourceReferenceField", null));
		processVO.setCustomizedType(getExtendedAttributeValue(processElement,
				"CustomizedType", null));

		// Process Assignment Notify Tools
		List antExtendedAttributeElements = getExtendedAttributeElements(
				processElement, "AssignmentNotifyTools");
		// Process-level notify tools use "_NA_" as activity id to mark that they belong to no
		// activity.
		Iterator iter2 = antExtendedAttributeElements.iterator();

		while (iter2.hasNext()) {
			Element antExtendedAttributeElement = (Element) iter2.next();
			List tools = UtilXml.childElementList(
					antExtendedAttributeElement, "Tool");

			parseAssignmentNotifyTools(tools, packageId, packageVersion,
					processId, processVersion, "_NA_");
		}
		// Extension points declared on the process element use "_NA_" as the owning object id.
		parseExtensionPoints(processElement, packageId, packageVersion,
				processId, processVersion, "_NA_");
	}

	/**
	 * Collects ExtendedAttribute(Name=ExtensionPoints) → ExtensionPoint children and turns each
	 * Name/Value pair into a WfExtensionVO owned by objectId. The owner is "_NA_" for package and
	 * process, the activity id for activities and the transition id for transitions.
	 */
	private void parseExtensionPoints(Element element, String packageId,
			String packageVersion, String processId, String processVersion,
			String objectId) {
		List extensionPointsElements = getExtendedAttributeElements(element,
				"ExtensionPoints");
		Iterator iter = extensionPointsElements.iterator();
		while (iter.hasNext()) {
			Element extensionPointsElement = (Element) iter.next();
			List extensionPointElements = UtilXml.childElementList(
					extensionPointsElement, "ExtensionPoint");
			for (Iterator iterator = extensionPointElements.iterator(); iterator
					.hasNext();) {
				Element extensionPointElement = (Element) iterator.next();
				String extensionPointName = extensionPointElement
						.getAttribute("Name");
				String extensionPointValue = extensionPointElement
						.getAttribute("Value");
				parseExtensionPoint(packageId, packageVersion, processId,
						processVersion, objectId, extensionPointName,
						extensionPointValue);
			}
		}
	}

	/**
	 * Appends one WfExtensionVO keyed by package, process and owning object, holding the attribute
	 * name and value exactly as read.
	 */
	private void parseExtensionPoint(String packageId, String packageVersion,
			String processId, String processVersion, String objectId,
			String attributeName, String attributeValue) {
		if (attributeValue == null)
			return;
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
	 * Reads the ParticipantVisualOrder extended attribute, a ';'-separated list of participant
	 * ids, and gives each a lane origin at x 0 and y 150 times its position. For "p1;p2;p3" this
	 * gives p1 (0,0), p2 (0,150) and p3 (0,300). StringTokenizer drops empty tokens, so "p1;;p2"
	 * puts p2 at y 150.
	 */
	private void parseParticipantXY(Element processElement) {
		String participantVisualOrder = getExtendedAttributeValue(
				processElement, "ParticipantVisualOrder", null);
		// A new map for each process, so lanes of an earlier process do not carry over to the
		// next.
		participantXYMap = new HashMap();
		// without a visual order no participant positions are known
		if (participantVisualOrder == null)
			return;
		StringTokenizer st = new StringTokenizer(participantVisualOrder, ";");
		int i = 0;

		while (st.hasMoreTokens()) {
			java.awt.Point xy = new java.awt.Point(0, PARTICIPANT_MIN_HEIGHT
					* i);

			participantXYMap.put(st.nextToken(), xy);
			i++;
		}
	}

	/**
	 * processVO is accepted, but each activity is built only from the id and version strings.
	 */
	private void parseActivities(List activities, String packageId,
			String packageVersion, String processId, String processVersion,
			WfProcessVO processVO) throws XpdlParseException {
		if (activities == null || activities.size() == 0)
			return;

		Iterator iter = activities.iterator();

		while (iter.hasNext()) {
			Element activityElement = (Element) iter.next();

			parseActivity(activityElement, packageId, packageVersion,
					processId, processVersion);
		}
	}

	/**
	 * Builds one WfActivityVO and its dependent rows: subflow or tools, performer, transition
	 * refs, actions, field rights, notify tools and extension points. The activity type depends on
	 * which elements are present: Route wins over Implementation, and inside Implementation No
	 * wins over SubFlow, which wins over Tool. Anything else raises XpdlParseException. Present
	 * numeric children must parse, while extended-attribute numbers such as Sequence are skipped
	 * when missing or invalid.
	 */
	private void parseActivity(Element activityElement, String packageId,
			String packageVersion, String processId, String processVersion)
			throws XpdlParseException {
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
		activityVO
				.setDescription(UtilXml.childElementValue(activityElement, "Description"));

		// Limit must be a decimal number when present.
		String limitStr = UtilXml.childElementValue(activityElement, "Limit");

		if (limitStr != null) {
			try {
				activityVO.setTimeLimit(Double.valueOf(limitStr));
			} catch (NumberFormatException e) {
				throw new XpdlParseException(
						"Invalid decimal number format in Activity->Limit: "
								+ limitStr, e);
			}
		}

		// Both elements are looked up first, so an activity with both Route and Implementation is
		// treated as a route.
		Element routeElement = UtilXml.firstChildElement(activityElement,
				"Route");

		Element implementationElement = UtilXml.firstChildElement(
				activityElement, "Implementation");

		if (routeElement != null) {
			activityVO.setActivityTypeEnumId("WAT_ROUTE");
		} else if (implementationElement != null) {
			Element noElement = UtilXml.firstChildElement(
					implementationElement, "No");
			Element subFlowElement = UtilXml.firstChildElement(
					implementationElement, "SubFlow");
			List tools = UtilXml.childElementList(implementationElement,
					"Tool");

			if (noElement != null) {
				activityVO.setActivityTypeEnumId("WAT_NO");
			} else if (subFlowElement != null) {
				activityVO.setActivityTypeEnumId("WAT_SUBFLOW");
				parseSubFlow(subFlowElement, packageId, packageVersion,
						processId, processVersion, activityId);
			} else if (tools != null && tools.size() > 0) {
				activityVO.setActivityTypeEnumId("WAT_TOOL");
				parseActivityTools(tools, packageId, packageVersion, processId,
						processVersion, activityId);
			} else {
				throw new XpdlParseException(
						"No, SubFlow, Loop or one or more Tool elements must exist under the Implementation element of Activity with ID "
								+ activityId + " in Process with ID "
								+ processId);
			}
		} else {
			throw new XpdlParseException("Route or Implementation must exist"
					+ " for Activity with ID " + activityId
					+ " in Process with ID " + processId);
		}

		// Performer is the text of the Performer child. parseActivityParticipants turns it into a
		// PERFORMER row only if a participant with that id exists in this package.
		String performer = UtilXml
				.childElementValue(activityElement, "Performer");

		parseActivityParticipants(performer, activityVO);

		Element startModeElement = UtilXml.firstChildElement(activityElement,
				"StartMode");

		// StartMode is optional, but if present it must contain Automatic or Manual; Automatic is
		// checked first.
		if (startModeElement != null) {
			Element automaticElement = UtilXml.firstChildElement(
					startModeElement, "Automatic");

			if (automaticElement != null) {
				activityVO.setStartModeEnumId("WAM_AUTOMATIC");
			} else {
				Element manualElement = UtilXml.firstChildElement(
						startModeElement, "Manual");

				if (manualElement != null) {
					activityVO.setStartModeEnumId("WAM_MANUAL");
				} else {
					throw new XpdlParseException("Could not find Mode under"
							+ " StartMode");
				}
			}
		}

		Element finishModeElement = UtilXml.firstChildElement(activityElement,
				"FinishMode");

		// Same rule as StartMode: if present, Automatic or Manual is required.
		if (finishModeElement != null) {
			Element automaticElement = UtilXml.firstChildElement(
					finishModeElement, "Automatic");

			if (automaticElement != null) {
				activityVO.setFinishModeEnumId("WAM_AUTOMATIC");
			} else {
				Element manualElement = UtilXml.firstChildElement(
						finishModeElement, "Manual");

				if (manualElement != null) {
					activityVO.setFinishModeEnumId("WAM_MANUAL");
				} else {
					throw new XpdlParseException("Could not find Mode under"
							+ " FinishMode");
				}
			}
		}

		String priorityStr = UtilXml.childElementValue(activityElement,
				"Priority");

		if (priorityStr != null) {
			try {
				activityVO.setObjectPriority(Integer.valueOf(priorityStr));
			} catch (NumberFormatException e) {
				throw new XpdlParseException(
						"Invalid whole number format in Activity->Priority: "
								+ priorityStr, e);
			}
		}

		Element simulationInformationElement = UtilXml.firstChildElement(
				activityElement, "SimulationInformation");

		if (simulationInformationElement != null) {
			// Stored as "WFI_" plus the Instantiation attribute, so "ONCE" becomes "WFI_ONCE".
			if (simulationInformationElement.getAttribute("Instantiation") != null) {
				activityVO.setInstantiationLimitEnumId("WFI_"
						+ simulationInformationElement
								.getAttribute("Instantiation"));
			}

			String costStr = UtilXml.childElementValue(
					simulationInformationElement, "Cost");

			if (costStr != null) {
				try {
					activityVO.setCost(Double.valueOf(costStr));
				} catch (NumberFormatException e) {
					throw new XpdlParseException(
							"Invalid decimal number format in Activity->SimulationInformation->Cost: "
									+ costStr, e);
				}
			}

			Element timeEstimationElement = UtilXml.firstChildElement(
					simulationInformationElement, "TimeEstimation");

			if (timeEstimationElement != null) {
				String waitingTimeStr = UtilXml.childElementValue(
						timeEstimationElement, "WaitingTime");

				if (waitingTimeStr != null) {
					try {
						activityVO.setWaitingTime(Double
								.valueOf(waitingTimeStr));
					} catch (NumberFormatException e) {
						throw new XpdlParseException(
								"Invalid decimal number format in Activity->SimulationInformation->TimeEstimation->WaitingTime: "
										+ waitingTimeStr, e);
					}
				}

				String workingTimeStr = UtilXml.childElementValue(
						timeEstimationElement, "WorkingTime");

				if (workingTimeStr != null) {
					try {
						activityVO.setWorkingTime(Double
								.valueOf(workingTimeStr));
					} catch (NumberFormatException e) {
						throw new XpdlParseException(
								"Invalid decimal number format in Activity->SimulationInformation->TimeEstimation->WorkingTime: "
										+ workingTimeStr, e);
					}
				}

				String durationStr = UtilXml.childElementValue(
						timeEstimationElement, "Duration");

				if (durationStr != null) {
					try {
						activityVO.setDuration(Double.valueOf(durationStr));
					} catch (NumberFormatException e) {
						throw new XpdlParseException(
								"Invalid decimal number format in Activity->SimulationInformation->TimeEstimation->Duration: "
										+ durationStr, e);
					}
				}
			}
		}

		activityVO
				.setIconUrl(UtilXml.childElementValue(activityElement, "Icon"));
		activityVO.setDocumentationUrl(UtilXml.childElementValue(
				activityElement, "Documentation"));

		Element transitionRestrictionsElement = UtilXml.firstChildElement(
				activityElement, "TransitionRestrictions");
		List transitionRestrictions = UtilXml.childElementList(
				transitionRestrictionsElement, "TransitionRestriction");

		// Needs the activity's package, process and activity keys, which are all set above,
		// because transition refs are keyed from the activity VO.
		parseTransitionRestrictions(transitionRestrictions, activityVO);

		// Additional Information
		activityVO.setAcceptAllAssignments(getExtendedAttributeValue(
				activityElement, "AcceptAllAssignments", "N"));
		// When an attribute is missing, the defaults are "N" for AcceptAllAssignments,
		// CompleteAllAssignments, RestartOnDelegate, InheritPriority and CanStart, and "Y" for
		// LimitAfterStart and DelegateAfterStart. A present attribute is copied verbatim, even
		// when its value is empty.
		activityVO.setCompleteAllAssignments(getExtendedAttributeValue(
				activityElement, "CompleteAllAssignments", "N"));
		activityVO.setLimitService(getExtendedAttributeValue(activityElement,
				"LimitService", null));
		activityVO.setLimitAfterStart(getExtendedAttributeValue(activityElement,
				"LimitAfterStart", "Y"));
		activityVO.setRestartOnDelegate(getExtendedAttributeValue(
				activityElement, "RestartOnDelegate", "N"));
		activityVO.setDelegateAfterStart(getExtendedAttributeValue(
				activityElement, "DelegateAfterStart", "Y"));
		activityVO.setInheritPriority(getExtendedAttributeValue(activityElement,
				"InheritPriority", "N"));
		activityVO.setCanStart(getExtendedAttributeValue(activityElement,
				"CanStart", "N"));
		activityVO.setCustomizedType(getExtendedAttributeValue(activityElement,
				"CustomizedType", null));

		// A missing Sequence gives Integer.valueOf(null), which throws NumberFormatException just
		// like non-numeric text. Both are swallowed, so the sequence stays unset.
		try {
			activityVO.setSequence(Integer.valueOf(getExtendedAttributeValue(
					activityElement, "Sequence", null)));
		} catch (NumberFormatException e) {
		}

		// Relies on participantXYMap for the enclosing process, already built by
		// parseParticipantXY.
		parseActivityXY(activityElement, activityVO);

		// The multiple-instance flag is read, defaulting to "Y", only when the type chosen above
		// is WAT_SUBFLOW.
		if ("WAT_SUBFLOW".equals(activityVO.getActivityTypeEnumId())) {
			activityVO.setSubFlowMultipleInstance(getExtendedAttributeValue(
					activityElement, "SubFlowMultipleInstance", "Y"));
		}

		// Activity Actions
		parseActivityActions(activityElement, packageId, packageVersion,
				processId, processVersion, activityId);

		// Activity Fields
		parseActivityParticipantFields(activityElement, packageId,
				packageVersion, processId, processVersion, activityId);

		// Activity Assignment Notify Tools
		List antExtendedAttributeElements = getExtendedAttributeElements(
				activityElement, "AssignmentNotifyTools");
		// Activity-level notify tools are keyed by this activity id.
		Iterator iter = antExtendedAttributeElements.iterator();

		while (iter.hasNext()) {
			Element antExtendedAttributeElement = (Element) iter.next();
			List tools = UtilXml.childElementList(
					antExtendedAttributeElement, "Tool");

			parseAssignmentNotifyTools(tools, packageId, packageVersion,
					processId, processVersion, activityId);
		}

		// Activity ExtensionPoints
		parseExtensionPoints(activityElement, packageId, packageVersion,
				processId, processVersion, activityId);
	}

	/**
	 * Places the activity at its participant's lane origin plus XOffset and YOffset. With p2 at
	 * (0,150), XOffset "40" and YOffset "20", the activity lands at (40,170). Without a
	 * ParticipantID, or for an id not in the lane map, no coordinates are set. Offsets default to
	 * "0", but non-numeric text makes Double.valueOf throw NumberFormatException.
	 */
	private void parseActivityXY(Element activityElement,
			WfActivityVO activityVO) {
		String participantId = getExtendedAttributeValue(activityElement,
				"ParticipantID", null);
		// participantID maybe null
		if (participantId == null)
			return;
		java.awt.Point baseXY = (java.awt.Point) participantXYMap
				.get(participantId);

		Double xoffset = Double.valueOf(getExtendedAttributeValue(
				activityElement, "XOffset", "0"));
		Double yoffset = Double.valueOf(getExtendedAttributeValue(
				activityElement, "YOffset", "0"));

		if (baseXY != null) {
			activityVO.setActivityX(new Double(baseXY.getX() + xoffset
					.doubleValue()));
			activityVO.setActivityY(new Double(baseXY.getY() + yoffset
					.doubleValue()));
		}
	}

	/**
	 * Turns ActivityFieldsRight → FieldsRight → Participant → Field entries into
	 * WfActivityParticipantFieldVOs. Each one gives a participant an operation type plus a right
	 * code, sequence and display name for one field. Candidates are the WfFieldVOs of this package
	 * already in vos, from package level or any process parsed so far, so Fields must come before
	 * activities. A Field whose id matches no candidate produces no row.
	 */
	private void parseActivityParticipantFields(Element activityElement,
			String packageId, String packageVersion, String processId,
			String processVersion, String activityId) {
		List candidateFields = new ArrayList();
		Iterator iter = vos.iterator();

		while (iter.hasNext()) {
			Object vo = (Object) iter.next();

			if (vo instanceof WfFieldVO) {
				WfFieldVO fieldVO = (WfFieldVO) vo;

				if (fieldVO.getPackageId().equals(packageId)
						&& fieldVO.getPackageVersion().equals(packageVersion)) {
					candidateFields.add(fieldVO);
				}
			}
		}

		List fieldsRightExtendedAttributeElements = getExtendedAttributeElements(
				activityElement, "ActivityFieldsRight");
		Iterator iter1 = fieldsRightExtendedAttributeElements.iterator();

		while (iter1.hasNext()) {
			Element fieldsRightExtendedAttributeElement = (Element) iter1.next();
			List fieldsRightElements = UtilXml.childElementList(
					fieldsRightExtendedAttributeElement, "FieldsRight");
			Iterator iter2 = fieldsRightElements.iterator();

			while (iter2.hasNext()) {
				Element fieldsRightElement = (Element) iter2.next();
				List participantElements = UtilXml.childElementList(
						fieldsRightElement, "Participant");
				Iterator iter3 = participantElements.iterator();

				while (iter3.hasNext()) {
					Element participantElement = (Element) iter3.next();
					String participantId = participantElement
							.getAttribute("Id");
					String operType = participantElement
							.getAttribute("OperType");
					List fieldElements = UtilXml.childElementList(
							participantElement, "Field");
					Iterator iter4 = fieldElements.iterator();

					while (iter4.hasNext()) {
						Element fieldElement = (Element) iter4.next();
						String fieldId = fieldElement.getAttribute("Id");
						// Right and Sequence go through UtilMisc.toInteger with null passed as the
						// fallback value.
						Integer right = UtilMisc.toInteger(fieldElement
								.getAttribute("Right"), null);
						java.lang.Integer sequence = UtilMisc.toInteger(
									fieldElement.getAttribute("Sequence"), null);
						String displayName = fieldElement
								.getAttribute("DisplayName");
						WfFieldVO fieldVO = null;

						Iterator iter5 = candidateFields.iterator();

						while (iter5.hasNext()) {
							WfFieldVO candidateFieldVO = (WfFieldVO) iter5
									.next();

							if (candidateFieldVO.getProcessId().equals(
									processId)
									&& candidateFieldVO.getProcessVersion()
											.equals(processVersion)
									&& candidateFieldVO.getFieldId().equals(
											fieldId)) {
								fieldVO = candidateFieldVO;
								break;
							}
						}

						Iterator iter6 = candidateFields.iterator();

						while (iter6.hasNext()) {
							WfFieldVO candidateFieldVO = (WfFieldVO) iter6
									.next();

							if (candidateFieldVO.getFieldId().equals(fieldId)) {
								fieldVO = candidateFieldVO;
								break;
							}
						}

						// The row is keyed by this activity and copies only the field id, not the
						// scope where the matched field was defined.
						if (fieldVO != null) {
							WfActivityParticipantFieldVO participantFieldVO = new WfActivityParticipantFieldVO();

							participantFieldVO.setPackageId(packageId);
							participantFieldVO
									.setPackageVersion(packageVersion);
							participantFieldVO.setProcessId(processId);
							participantFieldVO
									.setProcessVersion(processVersion);
							participantFieldVO.setActivityId(activityId);
							participantFieldVO.setFieldId(fieldId);
							participantFieldVO.setParticipantId(participantId);
							participantFieldVO
									.setParticipantOperTypeId(operType);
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
	 * Collects the WfActionVOs of this package already in vos. It then runs the per-category pass
	 * three times, once each for NORMAL, 4TODO and 4DONE, and each pass reads its own extended
	 * attribute.
	 */
	private void parseActivityActions(Element activityElement,
			String packageId, String packageVersion, String processId,
			String processVersion, String activityId) {
		List candidateActions = new ArrayList();
		Iterator iter = vos.iterator();

		while (iter.hasNext()) {
			Object vo = (Object) iter.next();

			if (vo instanceof WfActionVO) {
				WfActionVO actionVO = (WfActionVO) vo;

				if (actionVO.getPackageId().equals(packageId)
						&& actionVO.getPackageVersion().equals(packageVersion)) {
					candidateActions.add(actionVO);
				}
			}
		}

		parseActivityActions(activityElement, packageId, packageVersion,
				processId, processVersion, activityId, candidateActions,
				"NORMAL");
		parseActivityActions(activityElement, packageId, packageVersion,
				processId, processVersion, activityId, candidateActions,
				"4TODO");
		parseActivityActions(activityElement, packageId, packageVersion,
				processId, processVersion, activityId, candidateActions,
				"4DONE");
	}

	/**
	 * Reads a ';'-separated list of action ids from the category's extended attribute:
	 * ActivityActionIds, ActivityActionIds4Todo or ActivityActionIds4Done. It adds a
	 * WfActivityActionVO for each id it can resolve, numbered from 0 in list order. An action of
	 * the same process and version is preferred; otherwise any candidate with that id, such as a
	 * package-level action, is used. Unresolved ids are skipped without using a number: for
	 * "a1;x;a2" with unknown x, a1 gets 0 and a2 gets 1.
	 */
	private void parseActivityActions(Element activityElement,
			String packageId, String packageVersion, String processId,
			String processVersion, String activityId, List candidateActions,
			String category) {
		String tagName = null;
		if ("4TODO".equals(category)) {
			tagName = "ActivityActionIds4Todo";
		} else if ("4DONE".equals(category)) {
			tagName = "ActivityActionIds4Done";
		} else {
			tagName = "ActivityActionIds";
		}
		String activityActionIds = getExtendedAttributeValue(activityElement,
				tagName, null);
		// Without the attribute this category gets no action rows.
		if (activityActionIds != null) {
			StringTokenizer st = new StringTokenizer(activityActionIds, ";");
			int sequence = 0;
			while (st.hasMoreTokens()) {
				String actionId = st.nextToken();
				WfActionVO actionVO = null;
				for (Iterator iter = candidateActions.iterator(); iter.hasNext();) {
					WfActionVO candidateActionVO = (WfActionVO) iter.next();
					if (candidateActionVO.getProcessId().equals(processId)
							&& candidateActionVO.getProcessVersion().equals(
									processVersion)
							&& candidateActionVO.getActionId().equals(actionId)) {
						actionVO = candidateActionVO;
						break;
					}
				}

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
	 * Resolves the performer id to a participant of the same package. It first takes one defined
	 * in the same process and version. Otherwise it takes the first match in vos order, which is
	 * the package-level participant when one exists, because package participants are appended
	 * before any process. A PERFORMER row is added only when some participant matches.
	 */
	private void parseActivityParticipants(String performer,
			WfActivityVO activityVO) {
		if (performer == null)
			return;
		List candidateParticipants = new ArrayList();
		Iterator iter = vos.iterator();

		while (iter.hasNext()) {
			Object vo = (Object) iter.next();

			if (vo instanceof WfParticipantVO) {
				WfParticipantVO participantVO = (WfParticipantVO) vo;

				if (performer.equals(participantVO.getParticipantId())
						&& activityVO.getPackageId().equals(
								participantVO.getPackageId())
						&& activityVO.getPackageVersion().equals(
								participantVO.getPackageVersion())) {
					candidateParticipants.add(participantVO);
				}
			}
		}

		WfParticipantVO performerVO = null;

		Iterator iter1 = candidateParticipants.iterator();

		while (iter1.hasNext()) {
			WfParticipantVO participantVO = (WfParticipantVO) iter1.next();

			if (activityVO.getProcessId()
					.equals(participantVO.getProcessId())
					&& activityVO.getProcessVersion().equals(
							participantVO.getProcessVersion())) {
				performerVO = participantVO;
				break;
			}
		}

		if (performerVO == null) {
			Iterator iter2 = candidateParticipants.iterator();

			if (iter2.hasNext()) {
				performerVO = (WfParticipantVO) iter2
						.next();
			}
		}

		if (performerVO != null) {
			WfActivityParticipantVO activityParticipantVO = new WfActivityParticipantVO();

			activityParticipantVO.setPackageId(activityVO.getPackageId());
			activityParticipantVO.setPackageVersion(activityVO
					.getPackageVersion());
			activityParticipantVO.setProcessId(activityVO.getProcessId());
			activityParticipantVO.setProcessVersion(activityVO
					.getProcessVersion());
			activityParticipantVO.setActivityId(activityVO.getActivityId());
			activityParticipantVO.setParticipantId(performerVO
					.getParticipantId());
			activityParticipantVO.setParticipantOperTypeId("PERFORMER");
			vos.add(activityParticipantVO);
		}
	}

	/**
	 * Records the called process id and execution mode for a SubFlow activity. Execution "ASYNCHR"
	 * maps to WEX_ASYNCHR; anything else, including a missing attribute, maps to WEX_SYNCHR.
	 * Actual parameters are joined into one comma-separated string.
	 */
	private void parseSubFlow(Element subFlowElement, String packageId,
			String packageVersion, String processId, String processVersion,
			String activityId) throws XpdlParseException {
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
			subFlowVO.setExecutionEnumId("WEX_SYNCHR");
		}

		Element actualParametersElement = UtilXml.firstChildElement(
				subFlowElement, "ActualParameters");
		List actualParameters = UtilXml.childElementList(
				actualParametersElement, "ActualParameter");

		subFlowVO.setActualParameters(parseActualParameters(actualParameters));
	}

	/**
	 * One WfActivityToolVO per Tool element, in document order.
	 */
	private void parseActivityTools(List tools, String packageId,
			String packageVersion, String processId, String processVersion,
			String activityId) throws XpdlParseException {
		if (tools == null || tools.size() == 0)
			return;
		Iterator toolsIter = tools.iterator();

		while (toolsIter.hasNext()) {
			Element toolElement = (Element) toolsIter.next();

			parseActivityTool(toolElement, packageId, packageVersion, processId,
					processVersion, activityId);
		}
	}

	/**
	 * Builds a tool row whose type is "WTT_" plus the Type attribute, so Type="APPLICATION" gives
	 * "WTT_APPLICATION". Unlike subflows, the execution mode and order come from the tool's
	 * Execution and Sequence extended attributes. A missing or non-numeric Sequence leaves the
	 * execution sequence unset, and a missing Execution means WEX_SYNCHR.
	 */
	private void parseActivityTool(Element toolElement, String packageId,
			String packageVersion, String processId, String processVersion,
			String activityId) throws XpdlParseException {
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
			toolVO
					.setToolTypeEnumId("WTT_"
							+ toolElement.getAttribute("Type"));
		}

		toolVO
				.setDescription(UtilXml.childElementValue(toolElement, "Description"));

		Element actualParametersElement = UtilXml.firstChildElement(
				toolElement, "ActualParameters");
		Element extendedAttributesElement = UtilXml.firstChildElement(
				toolElement, "ExtendedAttributes");

		List actualParameters = UtilXml.childElementList(
				actualParametersElement, "ActualParameter");
		UtilXml.childElementList(extendedAttributesElement,
				"ExtendedAttribute");

		toolVO.setActualParameters(parseActualParameters(actualParameters));

		String sequence = this.getExtendedAttributeValue(toolElement,
				"Sequence", null);
		try {
			toolVO.setExecutionSequence(Integer.valueOf(sequence));
		} catch (NumberFormatException e) {
		}

		String execution = this.getExtendedAttributeValue(toolElement,
				"Execution", null);

		if ("ASYNCHR".equals(execution)) {
			toolVO.setExecutionEnumId("WEX_ASYNCHR");
		} else {
			toolVO.setExecutionEnumId("WEX_SYNCHR");
		}
	}

	/**
	 * Same per-element loop as parseActivityTools, used for notify tools at package, process or
	 * activity level.
	 */
	private void parseAssignmentNotifyTools(List tools, String packageId,
			String packageVersion, String processId, String processVersion,
			String activityId) throws XpdlParseException {
		if (tools == null || tools.size() == 0)
			return;
		Iterator toolsIter = tools.iterator();

		while (toolsIter.hasNext()) {
			Element toolElement = (Element) toolsIter.next();

			parseAssignmentNotifyTool(toolElement, packageId, packageVersion,
					processId, processVersion, activityId);
		}
	}

	/**
	 * Mirrors parseActivityTool but writes a WfAssignmentNotifyToolVO; the activityId argument is
	 * "_NA_" for package and process tools.
	 */
	private void parseAssignmentNotifyTool(Element toolElement,
			String packageId, String packageVersion, String processId,
			String processVersion, String activityId) throws XpdlParseException {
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
			toolVO
					.setToolTypeEnumId("WTT_"
							+ toolElement.getAttribute("Type"));
		}

		toolVO
				.setDescription(UtilXml.childElementValue(toolElement, "Description"));

		Element actualParametersElement = UtilXml.firstChildElement(
				toolElement, "ActualParameters");
		Element extendedAttributesElement = UtilXml.firstChildElement(
				toolElement, "ExtendedAttributes");

		List actualParameters = UtilXml.childElementList(
				actualParametersElement, "ActualParameter");
		UtilXml.childElementList(extendedAttributesElement,
				"ExtendedAttribute");

		toolVO.setActualParameters(parseActualParameters(actualParameters));

		String sequence = this.getExtendedAttributeValue(toolElement,
				"Sequence", null);
		try {
			toolVO.setExecutionSequence(Integer.valueOf(sequence));
		} catch (NumberFormatException e) {
		}

		String execution = this.getExtendedAttributeValue(toolElement,
				"Execution", null);

		if ("ASYNCHR".equals(execution)) {
			toolVO.setExecutionEnumId("WEX_ASYNCHR");
		} else {
			toolVO.setExecutionEnumId("WEX_SYNCHR");
		}
	}

	/**
	 * Joins the text of each ActualParameter with commas in document order: parameters "a", "b"
	 * and "c" give "a,b,c", and a single one gives just its text. An absent or empty list gives
	 * null, so the parameter string stays null rather than empty.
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
			if (iter.hasNext()) {
				bf.append(',');
			}
		}
		return bf.toString();
	}

	/**
	 * One WfTransitionVO per Transition, in document order.
	 */
	private void parseTransitions(List transitions, String packageId,
			String packageVersion, String processId, String processVersion)
			throws XpdlParseException {
		if (transitions == null || transitions.size() == 0)
			return;
		Iterator transitionsIter = transitions.iterator();

		while (transitionsIter.hasNext()) {
			Element transitionElement = (Element) transitionsIter.next();

			parseTransition(transitionElement, packageId, packageVersion,
					processId, processVersion);
		}
	}

	/**
	 * Builds a transition with its from and to activity ids, optional condition, routing type,
	 * break points and optional condition class. Its extension points are owned by the transition
	 * id. A Condition's Type maps OTHERWISE, EXCEPTION and DEFAULTEXCEPTION to their WTC_ ids;
	 * anything else, including no type, maps to WTC_CONDITION. The expression is the Condition
	 * element's own text.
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

		Element conditionElement = UtilXml.firstChildElement(transitionElement,
				"Condition");

		if (conditionElement != null) {
			String conditionType = conditionElement.getAttribute("Type");

			if ("OTHERWISE".equals(conditionType)) {
				transitionVO.setConditionTypeEnumId("WTC_OTHERWISE");
			} else if ("EXCEPTION".equals(conditionType)) {
				transitionVO.setConditionTypeEnumId("WTC_EXCEPTION");
			} else if ("DEFAULTEXCEPTION".equals(conditionType)) {
				transitionVO.setConditionTypeEnumId("WTC_DEFAULTEXCEPTION");
			} else {
				transitionVO.setConditionTypeEnumId("WTC_CONDITION");
			}

			List xPressions = UtilXml.childElementList(conditionElement,
					"XPression");

			// Conditions written as XPression child elements are rejected, so the expression must
			// be plain text inside Condition.
			if (xPressions != null && xPressions.size() > 0) {
				throw new XpdlParseException(
						"XPression elements under Condition not yet"
								+ " supported, just use text inside Condition"
								+ " with the expression");
			}

			transitionVO.setConditionExpr(UtilXml
					.elementValue(conditionElement));
		}

		transitionVO.setDescription(UtilXml.childElementValue(transitionElement,
				"Description"));

		Element extendedAttributesElement = UtilXml.firstChildElement(
				transitionElement, "ExtendedAttributes");
		List extendedAttributes = UtilXml.childElementList(
				extendedAttributesElement, "ExtendedAttribute");

		// Both helpers read the transition's ExtendedAttribute list directly and return null when
		// the transition has none.
		transitionVO.setRoutingType(parseTransitionRoutingType(extendedAttributes));
		transitionVO.setBreakPoint(parseTransitionBreakPoint(extendedAttributes));
		// A condition class named here decides the transition instead of its expression (WfProcessImpl).
		String conditionClassName = getExtendedAttributeValue(transitionElement, "conditionClassName", null);
		// The class name is stored as a one-entry map serialised by UtilString.mapToStr under the
		// key conditionClassName. Without the attribute, the extended attributes stay unset.
		if (conditionClassName != null) transitionVO.setExtendedAttributes(UtilString.mapToStr(UtilMisc.toMap("conditionClassName", conditionClassName), false));
		transitionVO.setCustomizedType(getExtendedAttributeValue(
				transitionElement, "CustomizedType", null));

		// A missing or non-numeric Sequence leaves the transition's sequence unset.
		try {
			transitionVO.setSequence(Integer.valueOf(getExtendedAttributeValue(
					transitionElement, "Sequence", null)));
		} catch (NumberFormatException e) {
		}
		parseExtensionPoints(transitionElement, packageId, packageVersion,
				processId, processVersion, transitionId);
	}

	/**
	 * Collects break points from every ExtendedAttribute named BreakPoint whose Value has exactly
	 * three ';'-separated parts "x;y;key", mapping key to "x;y". So "120;80;1" maps "1" to
	 * "120;80". Values with any other number of parts are ignored, and a repeated key keeps the
	 * last value. Returns null only when the transition has no extended attributes; otherwise the
	 * map, possibly empty, is serialised with mapToStr.
	 */
	private String parseTransitionBreakPoint(List extendedAttributes) {
		if (extendedAttributes == null || extendedAttributes.size() == 0)
			return null;

		Map map = new HashMap();
		Iterator it = extendedAttributes.iterator();

		while (it.hasNext()) {
			Element e = (Element) it.next();

			if ("BreakPoint".equals(e.getAttribute("Name"))) {
				String point = e.getAttribute("Value");
				StringTokenizer st = new StringTokenizer(point, ";");

				if (st.countTokens() == 3) {
					StringBuffer xy = new StringBuffer();
					int i = 0;

					while (st.hasMoreTokens()) {
						// i counts tokens: the first two build "x;y" and the third becomes the
						// key.
						if (i == 0)	xy.append(st.nextToken()).append(";");
						else if (i == 1) xy.append(st.nextToken());
						else if (i == 2) map.put(st.nextToken(), xy.toString());
						
						i++;
					}
				}
			}
		}
		return UtilString.mapToStr(map, false);
	}

	/**
	 * Returns the Value of the first ExtendedAttribute named RoutingType. It returns "NOROUTING"
	 * when attributes exist but none has that name, and null when the transition has no extended
	 * attributes at all.
	 */
	private String parseTransitionRoutingType(List extendedAttributes) {
		if (extendedAttributes == null || extendedAttributes.size() == 0)
			return null;
		Iterator it = extendedAttributes.iterator();

		while (it.hasNext()) {
			Element e = (Element) it.next();

			if ("RoutingType".equals(e.getAttribute("Name"))) {
				return e.getAttribute("Value");
			}
		}

		return "NOROUTING";
	}

	/**
	 * Only one TransitionRestriction is supported. The first is applied to the activity, and a
	 * second then raises XpdlParseException, which aborts the parse.
	 */
	private void parseTransitionRestrictions(List transitionRestrictions,
			WfActivityVO activityVO) throws XpdlParseException {
		if (transitionRestrictions == null || transitionRestrictions.size() == 0)
			return;
		Iterator transitionRestrictionsIter = transitionRestrictions.iterator();

		if (transitionRestrictionsIter.hasNext()) {
			Element transitionRestrictionElement = (Element) transitionRestrictionsIter
					.next();

			parseTransitionRestriction(transitionRestrictionElement, activityVO);
		}
		if (transitionRestrictionsIter.hasNext()) {
			throw new XpdlParseException(
					"Multiple TransitionRestriction elements found, this"
							+ " is not currently supported. Please remove extras.");
		}
	}

	/**
	 * Copies InlineBlock details and the join and split types onto the activity, and for a split
	 * records its TransitionRefs. Join or Split Types other than AND or XOR leave the enum id
	 * unset.
	 */
	private void parseTransitionRestriction(Element transitionRestrictionElement,
			WfActivityVO activityVO) throws XpdlParseException {
		String packageId = activityVO.getPackageId();
		String packageVersion = activityVO.getPackageVersion();
		String processId = activityVO.getProcessId();
		String processVersion = activityVO.getProcessVersion();
		String activityId = activityVO.getActivityId();

		Element inlineBlockElement = UtilXml.firstChildElement(
				transitionRestrictionElement, "InlineBlock");
		if (inlineBlockElement != null) {
			activityVO.setIsInlineBlock("Y");
			activityVO.setBlockName(UtilXml.childElementValue(inlineBlockElement,
					"BlockName"));
			activityVO
					.setBlockDescription(UtilXml.childElementValue(inlineBlockElement,
							"Description"));
			activityVO.setBlockIconUrl(UtilXml.childElementValue(
					inlineBlockElement, "Icon"));
			activityVO.setBlockDocumentationUrl(UtilXml.childElementValue(
					inlineBlockElement, "Documentation"));
			activityVO.setBlockBeginActivityId(inlineBlockElement
					.getAttribute("Begin"));
			activityVO.setBlockEndActivityId(inlineBlockElement
					.getAttribute("End"));
		}

		Element joinElement = UtilXml.firstChildElement(
				transitionRestrictionElement, "Join");

		if (joinElement != null) {
			String joinType = joinElement.getAttribute("Type");

			if ("AND".equals(joinType)) {
				activityVO.setJoinTypeEnumId("WJT_AND");
			} else if ("XOR".equals(joinType)) {
				activityVO.setJoinTypeEnumId("WJT_XOR");
			}
		}

		Element splitElement = UtilXml.firstChildElement(
				transitionRestrictionElement, "Split");

		if (splitElement != null) {
			String splitType = splitElement.getAttribute("Type");

			if ("AND".equals(splitType)) {
				activityVO.setSplitTypeEnumId("WST_AND");
			} else if ("XOR".equals(splitType)) {
				activityVO.setSplitTypeEnumId("WST_XOR");
			}

			Element transitionRefsElement = UtilXml.firstChildElement(
					splitElement, "TransitionRefs");
			List transitionRefs = UtilXml.childElementList(
					transitionRefsElement, "TransitionRef");
			parseTransitionRefs(transitionRefs, packageId, packageVersion, processId, processVersion, activityId);
		}
	}

	/**
	 * One WfTransitionRefVO per TransitionRef, linking the split activity to the referenced
	 * transition id.
	 */
	private void parseTransitionRefs(List transitionRefs, String packageId,
			String packageVersion, String processId, String processVersion,
			String activityId) throws XpdlParseException {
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
	 * Creates one WfParticipantVO per Participant with its id, name, optional ParticipantType,
	 * description and resource implementations. Package-level calls pass "_NA_" for process id and
	 * version.
	 */
	private void parseParticipants(List participants, String packageId,
			String packageVersion, String processId, String processVersion)
			throws XpdlParseException {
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

			Element participantTypeElement = UtilXml.firstChildElement(
					participantElement, "ParticipantType");

			if (participantTypeElement != null) {
				// The participant type is the raw Type attribute text, with no prefix.
				partVO.setParticipantTypeId(participantTypeElement
						.getAttribute("Type"));

			}
			partVO.setDescription(UtilXml.childElementValue(participantElement,
					"Description"));

			parseParticipantImpls(participantElement, packageId, packageVersion,
					processId, processVersion, participantId);
		}
	}

	/**
	 * Reads ExtendedAttribute(Name=ParticipantResourceType) → first ResourceSet child → its child
	 * groups → their child elements, and makes a WfParticipantImplVO from each of those elements.
	 * The implementation type is the tag name when it is Human, Role or OrganizationalUnit and
	 * null otherwise. Id, name and Sequence come from attributes.
	 */
	private void parseParticipantImpls(Element participantElement,
			String packageId, String packageVersion, String processId,
			String processVersion, String participantId) {
		List resourcesetExtendedAttributeElements = getExtendedAttributeElements(
				participantElement, "ParticipantResourceType");
		Iterator iter1 = resourcesetExtendedAttributeElements.iterator();

		while (iter1.hasNext()) {
			Element resourcesetExtendedAttributeElement = (Element) iter1.next();
			Element resourceSet = UtilXml.firstChildElement(
					resourcesetExtendedAttributeElement, "ResourceSet");

			// An extended attribute without a ResourceSet adds nothing.
			if (resourceSet == null)
				continue;

			List partImplsList = UtilXml.childElementList(resourceSet, null);
			Iterator iter2 = partImplsList.iterator();

			while (iter2.hasNext()) {
				Element partImplsElement = (Element) iter2.next();
				List partImpls = UtilXml.childElementList(partImplsElement,
						null);

				Iterator iter3 = partImpls.iterator();

				while (iter3.hasNext()) {
					Element partImpl = (Element) iter3.next();
					WfParticipantImplVO partImplVO = new WfParticipantImplVO();

					vos.add(partImplVO);

					String partImplType = null;

					if ("Human".equals(partImpl.getTagName())) {
						partImplType = "Human";
					} else if ("Role".equals(partImpl.getTagName())) {
						partImplType = "Role";
					} else if ("OrganizationalUnit".equals(partImpl
							.getTagName())) {
						partImplType = "OrganizationalUnit";
					}
					partImplVO.setPackageId(packageId);
					partImplVO.setPackageVersion(packageVersion);
					partImplVO.setProcessId(processId);
					partImplVO.setProcessVersion(processVersion);
					partImplVO.setParticipantId(participantId);
					partImplVO.setParticipantImplId(partImpl
							.getAttribute("Id"));
					partImplVO.setParticipantImplName(partImpl
							.getAttribute("Name"));

					partImplVO.setParticipantImplType(partImplType);
					// Any failure while parsing Sequence is swallowed, so a missing or non-numeric
					// value only leaves the sequence unset.
					try {
						partImplVO.setSequence(Integer.valueOf(partImpl.getAttribute("Sequence")));
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * One WfApplicationVO per Application, with its formal parameters keyed by the application id.
	 * EngineName comes from an extended attribute. When an ExternalReference exists, its location,
	 * namespace and xref are copied, and FormalParameter extended attributes add further
	 * parameters.
	 */
	private void parseApplications(List applications, String packageId,
			String packageVersion, String processId, String processVersion)
			throws XpdlParseException {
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
			appVO.setDescription(UtilXml.childElementValue(applicationElement,
					"Description"));

			Element formalParametersElement = UtilXml.firstChildElement(
					applicationElement, "FormalParameters");
			List formalParameters = UtilXml.childElementList(
					formalParametersElement, "FormalParameter");

			parseFormalParameters(formalParameters, packageId, packageVersion,
					processId, processVersion, applicationId);
			appVO.setExternalEngineName(getExtendedAttributeValue(
					applicationElement, "EngineName", null));

			Element externalReference = UtilXml.firstChildElement(
					applicationElement, "ExternalReference");

			if (externalReference != null) {
				appVO.setExternalLocation(externalReference
						.getAttribute("location"));
				appVO.setExternalNamespace(externalReference
						.getAttribute("namespace"));
				appVO.setExternalXref(externalReference.getAttribute("xref"));

				List formalParameterExtendedAttributeElements = this
						.getExtendedAttributeElements(applicationElement,
								"FormalParameter");
				Iterator iter = formalParameterExtendedAttributeElements
						.iterator();

				while (iter.hasNext()) {
					Element formalParameterExtendedAttributeElement = (Element) iter
							.next();
					List formalParametersEx = UtilXml.childElementList(
							formalParameterExtendedAttributeElement,
							"FormalParameter");

					// Each parseFormalParameters call numbers unindexed parameters from 1 again,
					// independently of the parameters already parsed for this application.
					parseFormalParameters(formalParametersEx, packageId,
							packageVersion, processId, processVersion,
							applicationId);
				}
			}
		}
	}

	/**
	 * One WfDataFieldVO per DataField. An empty or missing Name falls back to the Id. IsArray
	 * becomes "Y" only for the exact text "TRUE" and "N" otherwise. The type comes from the
	 * DataType child. A present, non-empty Length must be a whole number or the parse fails.
	 */
	private void parseDataFields(List dataFields, String packageId,
			String packageVersion, String processId, String processVersion)
			throws XpdlParseException {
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
			fieldVO.setIsArray("TRUE".equals(dataFieldElement
					.getAttribute("IsArray")) ? "Y" : "N");

			Element dataTypeElement = UtilXml.firstChildElement(dataFieldElement,
					"DataType");

			if (dataTypeElement != null) {
				parseType(dataTypeElement, fieldVO);
			}
			fieldVO.setInitialValue(UtilXml.childElementValue(dataFieldElement,
					"InitialValue"));

			String lengthStr = UtilXml.childElementValue(dataFieldElement,
					"Length");

			if (lengthStr != null && lengthStr.length() > 0) {
				try {
					fieldVO.setLengthBytes(Integer.valueOf(lengthStr));
				} catch (NumberFormatException e) {
					throw new XpdlParseException(
							"Invalid whole number format in DataField->Length: "
									+ lengthStr, e);
				}
			}
			fieldVO
					.setDescription(UtilXml.childElementValue(dataFieldElement,
							"Description"));
		}
	}

	/**
	 * One WfFormalParamVO per FormalParameter, with Mode copied raw. The index is the Index
	 * attribute when given, otherwise the 1-based position. For three parameters with Index "",
	 * "5" and "", the indexes are 1, 5 and 3, because the counter advances for every parameter. A
	 * non-integer Index raises XpdlParseException.
	 */
	private void parseFormalParameters(List formalParameters,
			String packageId, String packageVersion, String processId,
			String processVersion, String applicationId)
			throws XpdlParseException {
		if (formalParameters == null || formalParameters.size() == 0)
			return;
		Iterator formalParametersIter = formalParameters.iterator();
		int index = 1;

		while (formalParametersIter.hasNext()) {
			Element formalParameterElement = (Element) formalParametersIter
					.next();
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
							"Invalid decimal number format in FormalParameter->Index: "
									+ indexStr, e);
				}
			} else {
				paramVO.setIndexNumber(new Integer(index));
			}
			index++;

			Element dataTypeElement = UtilXml.firstChildElement(
					formalParameterElement, "DataType");

			if (dataTypeElement != null) {
				parseType(dataTypeElement, paramVO);
			}
			paramVO.setDescription(UtilXml.childElementValue(
					formalParameterElement, "Description"));
		}
	}

	/**
	 * Takes the type from the first matching child of element. Record, Union, Enumeration, Array
	 * and List types are recognised but leave the data type unset. BasicType or PlainType give
	 * "WDT_" plus their Type, so "STRING" becomes "WDT_STRING". DeclaredType gives WDT_DECLARED
	 * with its Id as complex type info, and ExternalReference gives WDT_EXTERNAL_REFERENCE with
	 * its location.
	 */
	private void parseType(Element element, WfFormalParamVO paramVO) {
		Element typeElement = null;

		// Each operand assigns typeElement while testing it, so the first matching tag wins and
		// short-circuiting skips the remaining lookups.
		if ((typeElement = UtilXml.firstChildElement(element, "RecordType")) != null
				|| (typeElement = UtilXml.firstChildElement(element, "UnionType")) != null
				|| (typeElement = UtilXml.firstChildElement(element,
						"EnumerationType")) != null
				|| (typeElement = UtilXml.firstChildElement(element,
						"ArrayType")) != null
				|| (typeElement = UtilXml
						.firstChildElement(element, "ListType")) != null) {
			// complex types are not mapped
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"BasicType")) != null) {
			paramVO.setDataTypeEnumId("WDT_"
					+ typeElement.getAttribute("Type"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"PlainType")) != null) {
			paramVO.setDataTypeEnumId("WDT_"
					+ typeElement.getAttribute("Type"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"DeclaredType")) != null) {
			paramVO.setDataTypeEnumId("WDT_DECLARED");
			paramVO.setComplexTypeInfoId(typeElement.getAttribute("Id"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"ExternalReference")) != null) {
			paramVO.setDataTypeEnumId("WDT_EXTERNAL_REFERENCE");
			paramVO.setComplexTypeInfoId(typeElement.getAttribute("location"));
		}
	}

	/**
	 * Same mapping as the WfFormalParamVO overload, applied to a data field's DataType element.
	 */
	private void parseType(Element element, WfDataFieldVO fieldVO) {
		Element typeElement = null;

		if ((typeElement = UtilXml.firstChildElement(element, "RecordType")) != null
				|| (typeElement = UtilXml.firstChildElement(element, "UnionType")) != null
				|| (typeElement = UtilXml.firstChildElement(element,
						"EnumerationType")) != null
				|| (typeElement = UtilXml.firstChildElement(element,
						"ArrayType")) != null
				|| (typeElement = UtilXml
						.firstChildElement(element, "ListType")) != null) {
			// complex types are not mapped
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"BasicType")) != null) {
			fieldVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"PlainType")) != null) {
			fieldVO.setDataTypeEnumId("WDT_" + typeElement.getAttribute("Type"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"DeclaredType")) != null) {
			fieldVO.setDataTypeEnumId("WDT_DECLARED");
			fieldVO.setComplexTypeInfoId(typeElement.getAttribute("Id"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"ExternalReference")) != null) {
			fieldVO.setDataTypeEnumId("WDT_EXTERNAL_REFERENCE");
			fieldVO.setComplexTypeInfoId(typeElement.getAttribute("location"));
		}
	}

	/**
	 * Same mapping for a TypeDeclaration, which holds the type child directly rather than under
	 * DataType.
	 */
	private void parseType(Element element, WfTypeDeclarationVO typeDeclarationVO) {
		Element typeElement = null;

		if ((typeElement = UtilXml.firstChildElement(element, "RecordType")) != null
				|| (typeElement = UtilXml.firstChildElement(element, "UnionType")) != null
				|| (typeElement = UtilXml.firstChildElement(element,
						"EnumerationType")) != null
				|| (typeElement = UtilXml.firstChildElement(element,
						"ArrayType")) != null
				|| (typeElement = UtilXml
						.firstChildElement(element, "ListType")) != null) {
			// complex types are not mapped
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"BasicType")) != null) {
			typeDeclarationVO.setDataTypeEnumId("WDT_"
					+ typeElement.getAttribute("Type"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"PlainType")) != null) {
			typeDeclarationVO.setDataTypeEnumId("WDT_"
					+ typeElement.getAttribute("Type"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"DeclaredType")) != null) {
			typeDeclarationVO.setDataTypeEnumId("WDT_DECLARED");
			typeDeclarationVO.setComplexTypeInfoId(typeElement
					.getAttribute("Id"));
		} else if ((typeElement = UtilXml.firstChildElement(element,
				"ExternalReference")) != null) {
			typeDeclarationVO.setDataTypeEnumId("WDT_EXTERNAL_REFERENCE");
			typeDeclarationVO.setComplexTypeInfoId(typeElement
					.getAttribute("location"));
		}
	}

	/**
	 * Returns, in document order, the ExtendedAttribute children of element's first
	 * ExtendedAttributes child whose Name equals name exactly; deeper descendants are not
	 * searched. With a null argument or no ExtendedAttributes block, the shared immutable empty
	 * list is returned, so callers must only iterate it.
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
		List extendedAttributeElements = UtilXml.childElementList(
				extendedAttributesElement, "ExtendedAttribute");
		Iterator iter = extendedAttributeElements.iterator();

		while (iter.hasNext()) {
			Element extendedAttributeElement = (Element) iter.next();

			if (name.equals(extendedAttributeElement.getAttribute("Name"))) {
				namedExtendedAttributeElements.add(extendedAttributeElement);
			}
		}

		return namedExtendedAttributeElements;
	}

	/**
	 * Returns the Value of the first matching extended attribute, or defaultValue when none
	 * matches. A matching element without a Value yields an empty string rather than the default,
	 * because DOM getAttribute returns "" for a missing attribute.
	 */
	private String getExtendedAttributeValue(Element element, String name,
			String defaultValue) {
		if (element == null || name == null) {
			return defaultValue;
		}

		List extendedAttributeElements = getExtendedAttributeElements(element,
				name);
		Iterator iter = extendedAttributeElements.iterator();

		if (iter.hasNext()) {
			Element extendedAttributeElement = (Element) iter.next();

			return extendedAttributeElement.getAttribute("Value");
		}
		return defaultValue;
	}

	/**
	 * Writes the parsed objects in one transaction. Autocommit is turned off and the first
	 * WfPackageVO in vos is located; with overwrite, the stored rows for that package id and
	 * version are removed through XpdlManager first. Each VO is then created in sorted order
	 * through the DAO from mapDAOFromVO, the raw XPDL file is saved for the package, and the
	 * transaction is committed. A DAO, SQL, missing-file or removal error rolls back, ignores
	 * rollback errors, logs and throws XpdlParseException.
	 */
	private void storeAll(URL location, boolean overwrite, boolean removeWorkEffort)
			throws XpdlParseException {
		// write everything in one transaction
		if (conn == null || vos == null) {
			return;
		}
		try {
			conn.setAutoCommit(false);

			WfPackageVO packageVO = null;

			Iterator iter = vos.iterator();

			while (iter.hasNext()) {
				ValueObject vo = (ValueObject) iter.next();

				// vos is sorted with the package class first, so the package is found in the first
				// position when one exists.
				if (vo instanceof WfPackageVO) {
					packageVO = (WfPackageVO) vo;
					break;
				}
			}
			if (overwrite) {
				XpdlManager.remove(conn, packageVO.getPackageId(), packageVO
						.getPackageVersion(), removeWorkEffort);
			}

			Iterator iter1 = vos.iterator();

			while (iter1.hasNext()) {
				ValueObject vo = (ValueObject) iter1.next();
				DAO dao = mapDAOFromVO(vo);
				dao.setValueObject(vo);
				dao.setConnection(conn);
				dao.create();
			}
			if (packageVO != null) {
				WfXpdlFileDAO fileDAO = new WfXpdlFileDAO(conn);
				fileDAO.setPackageId(packageVO.getPackageId());
				fileDAO.setPackageVersion(packageVO.getPackageVersion());

				// location.getFile() is opened as a local file path, so the XPDL must be reachable
				// on the file system; otherwise FileNotFoundException rolls back the whole import.
				FileInputStream fis = new FileInputStream(location.getFile());

				try {
					fileDAO.setFileContent(fis);
					fileDAO.create();
				} finally {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
			// Committing only after both the rows and the file content are written keeps them
			// consistent: either all of them are stored or none.
			conn.commit();
		} catch (DAOException e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
			}
			Debug.error(e, "Could not store ValueObjects into datasource",
					module);
			throw new XpdlParseException(
					"Could not store ValueObjects into datasource", e);
		} catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
			}
			Debug.error(e, "Could not store ValueObjects into datasource",
					module);
			throw new XpdlParseException(
					"Could not store ValueObjects into datasource", e);
		} catch (FileNotFoundException e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
			}
			Debug.error(e, e.getMessage(), module);
			throw new XpdlParseException("Could not find xpdl file.", e);
		} catch (XpdlManageException e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
			}
			Debug.error(e, e.getMessage(), module);
			throw new XpdlParseException("Failed to remove existing data.", e);
		}
	}

	/**
	 * Same transaction as the URL variant, without saving raw file content.
	 */
	private void storeAll(Document document, boolean overwrite, boolean removeWorkEffort)
		throws XpdlParseException {
		// write everything in one transaction
		if (conn == null || vos == null) {
			return;
		}
		try {
			conn.setAutoCommit(false);

			WfPackageVO packageVO = null;

			Iterator iter = vos.iterator();

			while (iter.hasNext()) {
				ValueObject vo = (ValueObject) iter.next();

				if (vo instanceof WfPackageVO) {
					packageVO = (WfPackageVO) vo;
					break;
				}
			}
			if (overwrite) {
								XpdlManager.remove(conn, packageVO.getPackageId(), packageVO
						.getPackageVersion(), removeWorkEffort);
			}

			Iterator iter1 = vos.iterator();

			while (iter1.hasNext()) {
				ValueObject vo = (ValueObject) iter1.next();
				DAO dao = mapDAOFromVO(vo);
				dao.setValueObject(vo);
				dao.setConnection(conn);
				dao.create();
			}

			conn.commit();
		} catch (DAOException e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
			}
			Debug.error(e, "Could not store ValueObjects into datasource",
					module);
			throw new XpdlParseException(
					"Could not store ValueObjects into datasource", e);
		} catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
			}
			Debug.error(e, "Could not store ValueObjects into datasource",
					module);
			throw new XpdlParseException(
					"Could not store ValueObjects into datasource", e);
		} catch (XpdlManageException e) {
			try {
				conn.rollback();
			} catch (SQLException e2) {
			}
			Debug.error(e, e.getMessage(), module);
			throw new XpdlParseException("Failed to remove existing data.", e);
		}
	}

	/**
	 * Runs once the whole package is parsed, so every process's transitions are already in vos
	 * when its start activity is derived.
	 */
	private void parseDefaultStartActivity() {
		Iterator iter = vos.iterator();

		while (iter.hasNext()) {
			Object vo = (Object) iter.next();

			if (vo instanceof WfProcessVO) {
				WfProcessVO processVO = (WfProcessVO) vo;
				parseDefaultStartActivity(processVO);
			}
		}
	}

	/**
	 * Keeps a non-blank DefaultStartActivityId from the XPDL. Otherwise it picks an activity that
	 * appears as a transition source but never as a target. For A→B and B→C the sources are A and
	 * B and the targets are B and C, so A is chosen. With no transitions, or when every source is
	 * also a target, the result is null. When several sources qualify, the choice follows HashMap
	 * iteration order.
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
	 * Returns the transitions that processVO.isMemberOf accepts, keyed by transition id; for a
	 * duplicate id the later transition replaces the earlier one.
	 */
	private Map getTransitions(WfProcessVO processVO) {
		Map transitions = new HashMap();
		Iterator iter = vos.iterator();

		while (iter.hasNext()) {
			Object obj = (Object) iter.next();

			if (obj instanceof WfTransitionVO) {
				WfTransitionVO transitionVO = (WfTransitionVO) obj;

				if (processVO.isMemberOf(transitionVO)) {
					transitions.put(transitionVO.getTransitionId(), transitionVO);
				}
			}
		}
		return transitions;
	}

	private Map getActivities(WfProcessVO processVO) {
		Map activities = new HashMap();
		Iterator iter = vos.iterator();

		while (iter.hasNext()) {
			Object obj = (Object) iter.next();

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
	 * Returns a new DAO matching the VO's type, or null for any type not listed. The instanceof
	 * tests run in order and the first match wins.
	 */
	public static DAO mapDAOFromVO(ValueObject vo) {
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
		else
			return null;
	}

	@SuppressWarnings("unchecked")
	private Method getGetMethod(Class clazz, String field)
			throws NoSuchMethodException {
		String method = "get" + field.substring(0, 1).toUpperCase()
				+ field.substring(1);

		return clazz.getMethod(method, null);
	}

	@SuppressWarnings("unchecked")
	private Method getSetMethod(Class clazz, String field)
			throws NoSuchMethodException, NoSuchFieldException {
		String method = "set" + field.substring(0, 1).toUpperCase()
				+ field.substring(1);
		Class[] paramTypes = new Class[1];

		paramTypes[0] = clazz.getDeclaredField(field).getType();

		return clazz.getMethod(method, paramTypes);
	}

	/**
	 * Sorts VOs by the position of their exact class in clazzOrdered. A class not in the list gets
	 * index -1 and so sorts before every listed class. A subclass of a listed VO also gets -1,
	 * because getClass is compared exactly.
	 */
	static class VOComparator implements Comparator {
		// this Comparator will make sure that important VOs (WfPackage,
		// WfProcess, etc) are loaded before VOs that reference them

		private static List clazzOrdered;

		static {
			// Write order used by storeAll. The package and its external packages come first, then
			// processes, participant lists, participants and their implementations, types and
			// applications. Activities follow with their subflows and tools, then transitions and
			// refs, then data fields and parameters, with the link rows last.
			clazzOrdered = new LinkedList();
			clazzOrdered.add(WfPackageVO.class);
			clazzOrdered.add(WfPackageExternalVO.class);
			clazzOrdered.add(WfProcessVO.class);
			clazzOrdered.add(WfParticipantListVO.class);
			clazzOrdered.add(WfParticipantVO.class);
			clazzOrdered.add(WfParticipantImplVO.class);
			clazzOrdered.add(WfTypeDeclarationVO.class);
			clazzOrdered.add(WfApplicationVO.class);
			clazzOrdered.add(WfActivityVO.class);
			clazzOrdered.add(WfActivitySubFlowVO.class);
			clazzOrdered.add(WfActivityToolVO.class);
			clazzOrdered.add(WfAssignmentNotifyToolVO.class);
			clazzOrdered.add(WfTransitionVO.class);
			clazzOrdered.add(WfTransitionRefVO.class);
			clazzOrdered.add(WfDataFieldVO.class);
			clazzOrdered.add(WfFormalParamVO.class);
			clazzOrdered.add(WfActivityParticipantVO.class);
			clazzOrdered.add(WfFieldVO.class);
			clazzOrdered.add(WfActionVO.class);
			clazzOrdered.add(WfActivityParticipantFieldVO.class);
			clazzOrdered.add(WfActivityActionVO.class);
			clazzOrdered.add(WfExtensionVO.class);
		}

		@SuppressWarnings("unchecked")
		public int compare(Object o1, Object o2) {
			int i1 = clazzOrdered.indexOf(o1.getClass());
			int i2 = clazzOrdered.indexOf(o2.getClass());
			// Both indexes are small (-1 to 21), so the subtraction cannot overflow.
			return i1 - i2;
		}
	}
}

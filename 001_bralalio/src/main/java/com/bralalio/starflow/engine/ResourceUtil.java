/*
 * Resolves workflow participants (people, organizations and roles) into lists of WfResource
 * objects by querying the organization, person and role tables. Each public lookup opens a
 * transaction, builds a DAOFactory on that transaction's connection, points it at one configured
 * DAO, runs find or findByPrimaryKey, and commits; DAOException and TransactionException cause a
 * rollback and are rethrown as WfException, and the connection is closed in finally.
 * getFinalResources dispatches on the resource type string to the role, recursive-organization or
 * person path. intersection and combine merge participant lists, and every builder drops
 * duplicates by equals, keeping first-seen order.
 */
package com.bralalio.starflow.engine;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.Messages;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.SysOrgDAO;
import com.bralalio.starflow.engine.impl.db.dao.SysOrgPersonSearchDAO;
import com.bralalio.starflow.engine.impl.db.dao.SysPersonDAO;
import com.bralalio.starflow.engine.impl.db.dao.SysRolePersonSearchDAO;
import com.bralalio.starflow.engine.impl.db.dao.SystemRoleDAO;
import com.bralalio.starflow.engine.impl.db.dao.SystemRoleDAO2;
import com.bralalio.starflow.engine.impl.db.model.SysOrgPersonVO;
import com.bralalio.starflow.engine.impl.db.model.SysOrgVO;
import com.bralalio.starflow.engine.impl.db.model.SysRolePersonVO;
import com.bralalio.starflow.engine.impl.db.model.SystemRoleVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ResourceUtil
{
	/**
	 * Class name used as the logging category for the Debug.info calls in getRolePersons.
	 */
	private static final String module = ResourceUtil.class.getName();
	
	/**
	 * Get the organization person list
	 * 
	 * @param orgUuid
	 * @return
	 * @throws WfException
	 */
	public static List getOrgPersons(String orgUuid) throws WfException
	{
		if (orgUuid == null || orgUuid.trim().length() == 0)
		{
			// Collections.EMPTY_LIST is immutable, so a caller that wants to add to a result from
			// any early-return path here must copy it first.
			return Collections.EMPTY_LIST;
		}
		// Starts as the empty list so the loop after the try block always has something to
		// iterate, even though every failure path in the try block throws.
		List childPersons = Collections.EMPTY_LIST;

		Connection conn = null;
		boolean beganTransaction = false;
		try
		{
			// The flag returned by begin is passed unchanged to commit and rollback, so both steps
			// act on the same transaction that begin reported.
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			SysOrgPersonSearchDAO orgPersonDAO = new SysOrgPersonSearchDAO();
			orgPersonDAO.setOrgUuid(orgUuid);

			fact.setDAO(orgPersonDAO);
			// The factory runs the query described by whichever DAO was last passed to setDAO; the
			// empty VO only supplies the row type for the results.
			childPersons = fact.find(new SysOrgPersonVO());
			TransactionUtil.commit(beganTransaction);
		}
		catch (DAOException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get children.", e);
		}
		catch (TransactionException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get children.", e);
		}
		finally
		{
			TransactionUtil.closeConnection(conn);
		}
		// Conversion happens after the connection is closed, so creating resources never holds a
		// database connection.
		List children = new ArrayList();
		Iterator iter = childPersons.iterator();
		while (iter.hasNext())
		{
			SysOrgPersonVO orgPersonVO = (SysOrgPersonVO) iter.next();
			WfResource resource = WfFactory.createWfResource(orgPersonVO);
			// Removes duplicates by WfResource equality while keeping first-seen order; contains
			// is a linear scan, so this loop is quadratic in the number of rows.
			if (!children.contains(resource))
			{
				children.add(resource);
			}		
		}
		return children;
	}
	
	/**
	 * Get a list of child organizations of the given organization.
	 * 
	 * @param orgUuid
	 * @return
	 * @throws WfException
	 */
	public static List getSubOrgs(String orgUuid) throws WfException
	{
		if (orgUuid == null || orgUuid.trim().length() == 0)
		{
			return Collections.EMPTY_LIST;
		}
		List children = new ArrayList();
		List childOrgs = Collections.EMPTY_LIST;

		Connection conn = null;
		boolean beganTransaction = false;
		try
		{
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			SysOrgDAO orgDAO = new SysOrgDAO();
			// Selects organizations whose parent is orgUuid, so only direct children are returned,
			// not deeper descendants.
			orgDAO.setParentOrgUuid(orgUuid);
			fact.setDAO(orgDAO);
			childOrgs = fact.find(new SysOrgVO());
			TransactionUtil.commit(beganTransaction);
		}
		catch (DAOException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get children.", e);
		}
		catch (TransactionException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get children.", e);
		}
		finally
		{
			TransactionUtil.closeConnection(conn);
		}
		// Deduplicates in the same way as getOrgPersons, so two rows that map to equal resources
		// appear once.
		Iterator iter = childOrgs.iterator();
		while (iter.hasNext())
		{
			SysOrgVO orgVO = (SysOrgVO) iter.next();
			WfResource resource = WfFactory.createWfResource(orgVO);
			if (!children.contains(resource))
			{
				children.add(resource);
			}
		}
		return children;
	}

	/**
	 * Get the list o user of a role 
	 * 
	 * @param id the role id or role code
	 * @return
	 * @throws WfException
	 */
	public static List getRolePersons(String id) throws WfException
	{
		// Blank or null ids yield the immutable empty list without touching the database.
		if( id == null || id.trim().length()==0 )
		{
			return Collections.EMPTY_LIST;
		}
		List children = new ArrayList();
		Integer roleId=null;
		try{
			// A string that parses as an integer is taken as a role id; anything else is taken as
			// a role code. For example "12" or "-5" becomes an id, while "admin" or " 12" (leading
			// space, which Integer.valueOf rejects) goes to the role-code branch.
			roleId = Integer.valueOf(id);
		}catch(NumberFormatException e){
			;
		}
		if( roleId!=null ){
			Debug.info("Using Role ID : "+id, module);
			Connection conn = null;
			boolean beganTransaction = false;
			try
			{
				beganTransaction = TransactionUtil.begin();
				conn = TransactionUtil.getConnection();
				DAOFactory fact = new DAOFactory(conn);
				SysRolePersonSearchDAO rolePersonSearchDAO = new SysRolePersonSearchDAO();
				rolePersonSearchDAO.setRoleId(roleId);
				
				fact.setDAO(rolePersonSearchDAO);
				List childPersons = fact.find(new SysRolePersonVO());
				// Unlike the organization lookups, rows are converted to resources inside the
				// transaction, before commit.
				Iterator iter = childPersons.iterator();
				while (iter.hasNext())
				{
					SysRolePersonVO rolePersonVO = (SysRolePersonVO) iter.next();
					WfResource resource = WfFactory.createWfResource(rolePersonVO);
					if (!children.contains(resource))
					{
						children.add(resource);
					}
				}
				TransactionUtil.commit(beganTransaction);
			}
			catch (DAOException e)
			{
				TransactionUtil.rollback(beganTransaction);
				throw new WfException("Failed to get children.", e);
			}
			catch (TransactionException e)
			{
				TransactionUtil.rollback(beganTransaction);
				throw new WfException("Failed to get children.", e);
			}
			finally
			{
				TransactionUtil.closeConnection(conn);
			}
		}else{
			Debug.info("Using Role Code : "+id, module);
			Connection conn = null;
			boolean beganTransaction = false;
			try
			{
				beganTransaction = TransactionUtil.begin();
				conn = TransactionUtil.getConnection();
				DAOFactory fact = new DAOFactory(conn);
				SysRolePersonSearchDAO rolePersonSearchDAO = new SysRolePersonSearchDAO();
				rolePersonSearchDAO.setRolecode(id);
				
				fact.setDAO(rolePersonSearchDAO);
				List childPersons = fact.find(new SysRolePersonVO());
				Iterator iter = childPersons.iterator();
				while (iter.hasNext())
				{
					SysRolePersonVO rolePersonVO = (SysRolePersonVO) iter.next();
					WfResource resource = WfFactory.createWfResource(rolePersonVO);
					if (!children.contains(resource))
					{
						children.add(resource);
					}
				}
				TransactionUtil.commit(beganTransaction);
			}
			catch (DAOException e)
			{
				TransactionUtil.rollback(beganTransaction);
				throw new WfException("Failed to get children.", e);
			}
			catch (TransactionException e)
			{
				TransactionUtil.rollback(beganTransaction);
				throw new WfException("Failed to get children.", e);
			}
			finally
			{
				TransactionUtil.closeConnection(conn);
			}
		}
		return children;
	}

	/**
	 * Get organization person list (including children organizations)
	 * 
	 * @param orgUuid
	 * @return
	 * @throws WfException
	 */
	public static List getOrgPersonsRecursive(String orgUuid) throws WfException
	{
		// The recursive helper collects raw VOs from the whole organization subtree into
		// orgPersonVOs under a single transaction; conversion and deduplication happen afterwards.
		if (orgUuid == null || orgUuid.trim().length() == 0)
		{
			return Collections.EMPTY_LIST;
		}
		List orgPersonVOs = new ArrayList();

		// These two DAO instances are reused at every level of the recursion; the helper resets
		// their criteria before each query.
		SysOrgPersonSearchDAO orgPersonSearchDAO = new SysOrgPersonSearchDAO();
		SysOrgDAO orgDAO = new SysOrgDAO();

		Connection conn = null;
		boolean beganTransaction = false;
		try
		{
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			// DAO failures reach the caller as WfException thrown by the helper; the transaction
			// is rolled back before it is rethrown.
			getOrgPersonsRecursive(fact, orgPersonSearchDAO, orgDAO, orgUuid, orgPersonVOs);
			TransactionUtil.commit(beganTransaction);
		}
		catch (TransactionException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		}
		catch (WfException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw e;
		}
		finally
		{
			TransactionUtil.closeConnection(conn);
		}
		// A person attached to several organizations in the subtree yields equal resources, and
		// only the first one is kept.
		List children = new ArrayList();
		Iterator iter = orgPersonVOs.iterator();
		while (iter.hasNext())
		{
			SysOrgPersonVO orgPersonVO = (SysOrgPersonVO) iter.next();
			WfResource resource = WfFactory.createWfResource(orgPersonVO);
			if (!children.contains(resource))
			{
				children.add(resource);
			}
		}
		return children;
	}
	
	/**
	 * Gets the intersection of the two List objects.
	 * 
	 * @param participants1
	 * @param participants2
	 * @return the intersection of the two List objects
	 */	
	public static List intersection(List participants1, List participants2)
	{
		// Null inputs are treated as empty, so the result is then an empty, mutable list.
		if (participants1 == null)
		{
			participants1 = Collections.EMPTY_LIST;		
		}
		if (participants2 == null)
		{
			participants2 = Collections.EMPTY_LIST;
		}
		List finalParticipants = new ArrayList();
		// Keeps the order of the first list and drops repeats; for [A, B, A, C] and [C, A] the
		// result is [A, C].
		Iterator iter = participants1.iterator();
		while (iter.hasNext())
		{
			WfResource resource1 = (WfResource) iter.next();
			if (participants2.contains(resource1) && !finalParticipants.contains(resource1))
			{
				finalParticipants.add(resource1);
			}
		}
		return finalParticipants;
	}
	
	/**
	 * Combine two List objects.
	 * 
	 * @param participants1
	 * @param participants2
	 * @return the union of the two List objects
	 */
	public static List combine(List participants1, List participants2)
	{
		// Either list may be null and is then treated as empty.
		if (participants1 == null)
		{
			participants1 = Collections.EMPTY_LIST;		
		}
		if (participants2 == null)
		{
			participants2 = Collections.EMPTY_LIST;
		}
		List finalParticipants = new ArrayList();
		Iterator iter = participants1.iterator();
		while (iter.hasNext())
		{
			WfResource resource = (WfResource) iter.next();
			if (!finalParticipants.contains(resource))
			{
				finalParticipants.add(resource);
			}
		}
		// Items of the second list are appended after all of the first; for [A, B] and [B, C] the
		// result is [A, B, C].
		iter = participants2.iterator();
		while (iter.hasNext())
		{
			WfResource resource = (WfResource) iter.next();
			if (!finalParticipants.contains(resource))
			{
				finalParticipants.add(resource);
			}
		}
		return finalParticipants;
	}
	
	/**
	 * Return all the human for a given organization or role.
	 * 
	 * @param resource the given resource
	 * @return all the human resources for the given role or organization
	 * @throws WfException 
	 */
	public static List getFinalResources(WfResource resource) throws WfException
	{
		// Type strings are compared exactly and case-sensitively against "Role",
		// "OrganizationalUnit" and "Human".
		if (resource == null || resource.getResourceId() == null || resource.getResourceType() == null)
		{
			return Collections.EMPTY_LIST;
		}
		if ("Role".equals(resource.getResourceType()))
		{
			return getRolePersons(resource.getResourceId());
		}
		else if ("OrganizationalUnit".equals(resource.getResourceType()))
		{
			return getOrgPersonsRecursive(resource.getResourceId());
		}
		else if ("Human".equals(resource.getResourceType()))
		{
			// The name is passed as null here, so the returned person resource carries only its id
			// and type.
			return UtilMisc.toList(WfFactory.createWfResource(resource.getResourceId(), null, "Human"));
		}
		// Any other type string expands to nothing.
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Returns a set of human type resources for a list of participants of roles or organizations.
	 * 
	 * @param resources participants of roles or organizations
	 * @return a list of human resources
	 * @throws WfException 
	 */
	public static List getFinalResources(List resources) throws WfException
	{
		// Each participant is expanded to people, then results from all participants are merged
		// with duplicates removed, so a person reached through both a role and an organization
		// appears once.
		if (resources == null || resources.isEmpty())
		{
			return Collections.EMPTY_LIST;
		}
		List finalResources = new ArrayList();
		Iterator iter = resources.iterator();
		while (iter.hasNext())
		{
			WfResource resource = (WfResource) iter.next();
			List finalResources2 = getFinalResources(resource);
			Iterator iter2 = finalResources2.iterator();
			while (iter2.hasNext())
			{
				resource = (WfResource) iter2.next();
				if (!finalResources.contains(resource))
				{
					finalResources.add(resource);
				}
			}
		}
		return finalResources;
	}
	
	/**
	 * Get a resource with its name looked up from the given id and type.
	 * 
	 * @param id the resource id
	 * @param type the resource type
	 * @return a resource for the given id and type
	 * @throws WfException 
	 */
	public static WfResource getResource(String id, String type) throws WfException
	{
		// Stays as the localized unknown label when the lookup finds no row or the row has no
		// name.
		String name = Messages.getString("Common.UNKNOWN");
		boolean beganTransaction = false;
		Connection conn = null;
		try
		{
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			if ("Human".equals(type))
			{
				SysPersonDAO personDAO = new SysPersonDAO();
				personDAO.setPersonUuid(id);
				fact.setDAO(personDAO);
				personDAO = (SysPersonDAO) fact.findByPrimaryKey();
				// findByPrimaryKey may return null when no row matches, so the default name is
				// kept in that case.
				name = (personDAO == null || personDAO.getCnName() == null) ? name: personDAO.getCnName();
			}
			else if ("OrganizationalUnit".equals(type))
			{
				SysOrgDAO orgDAO = new SysOrgDAO();
				orgDAO.setOrgUuid(id);
				fact.setDAO(orgDAO);
				orgDAO = (SysOrgDAO) fact.findByPrimaryKey();
				name = (orgDAO == null || orgDAO.getCnName() == null) ? name: orgDAO.getCnName();
			}
			else if ("Role".equals(type))
			{
				// Same numeric-id versus role-code rule as getRolePersons: a numeric id is read by
				// primary key, anything else is searched by code.
				Integer roleId=null;
				try{
					roleId = Integer.valueOf(id);
				}catch(NumberFormatException e){
					;
				}
				if(roleId!=null){
					SystemRoleDAO2 roledao = new SystemRoleDAO2();
					roledao.setRoleid(roleId);
					fact.setDAO(roledao);
					roledao = (SystemRoleDAO2) fact.findByPrimaryKey();
					name = (roledao == null || roledao.getCnname() == null) ? name: roledao.getCnname();
				}else{
					SystemRoleDAO roledao = new SystemRoleDAO();
					roledao.setRolecode(id);
					fact.setDAO(roledao);
					List list = fact.find(new SystemRoleVO());
					Iterator it = list.iterator();
					// Only the first matching role is used when several rows share the code.
					if(it.hasNext()){
						SystemRoleVO rolevo=(SystemRoleVO)it.next();
						name = (rolevo == null || rolevo.getCnname() == null) ? name: rolevo.getCnname();
					}
				}
			}
			TransactionUtil.commit(beganTransaction);
		}
		catch (NumberFormatException e)
		{
			throw new WfException("Invalid resource ID.", e);
		}
		catch (TransactionException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get role name, id = " + id, e);
		}
		catch (DAOException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get role name, id = " + id, e);
		}
		finally
		{
			TransactionUtil.closeConnection(conn);
		}
		// The returned resource has the given id and type even when no record was found; only the
		// name shows that the lookup failed.
		return WfFactory.createWfResource(id, name, type);
	}
	
	/**
	 * Walks the organization tree depth-first and appends raw SysOrgPersonVO rows to orgPersonVOs,
	 * which the caller owns and must pass in mutable. It runs on the caller's factory and
	 * connection, so the whole walk shares the caller's transaction.
	 */
	private static void getOrgPersonsRecursive(DAOFactory fact, SysOrgPersonSearchDAO orgPersonSearchDAO,
			SysOrgDAO orgDAO, String orgUuid, List orgPersonVOs) throws WfException
	{
		try
		{
			// Each setter must be followed by setDAO before find, because the shared DAO still
			// holds the previous level's criterion until it is reset.
			orgPersonSearchDAO.setOrgUuid(orgUuid);
			fact.setDAO(orgPersonSearchDAO);
			List subOrgPersons = fact.find(new SysOrgPersonVO());
			if (subOrgPersons != null)
			{
				orgPersonVOs.addAll(subOrgPersons);
			}
			// The people of the current organization are added before its children are visited, so
			// results are in pre-order: parent first, then each subtree in the order the child
			// query returns.
			orgDAO.setParentOrgUuid(orgUuid);
			fact.setDAO(orgDAO);
			List subOrgs = fact.find(new SysOrgVO());
			if (subOrgs != null)
			{
				Iterator iter = subOrgs.iterator();
				while (iter.hasNext())
				{
					SysOrgVO subOrgVO = (SysOrgVO) iter.next();
					// recursively get the children
					getOrgPersonsRecursive(fact, orgPersonSearchDAO, orgDAO, subOrgVO.getOrgUuid(), orgPersonVOs);
				}
			}
		}
		catch (DAOException e)
		{
			throw new WfException(e.getMessage(), e);
		}
	}
	/**
	 * Get the organization person list,include all children organization
	 * @param orgUuid
	 * @return
	 * @throws WfException
	 */
	public static List getOrgAllPersons(String orgUuid) throws WfException
	{
		// Reads the whole subtree with two SQL statements instead of one query per level. The
		// organization's level code is looked up first, and its people plus those of every
		// descendant are then matched by code prefix.
		List children = new ArrayList();
		if (orgUuid == null || orgUuid.trim().length() == 0)
		{
			return Collections.EMPTY_LIST;
		}
		Connection conn = null;
		boolean beganTransaction = false;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		ResultSet prs = null;
		try
		{
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			// If the organization id has no row, rs.next fails and the method returns an empty,
			// mutable list.
			stmt = conn.prepareStatement("Select orglevelcode from SYS_ORG where orguuid = ?");
			stmt.setString(1, orgUuid);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT ");
				sql.append("SYS_ORGPERSON.PERSONUUID,SYS_ORGPERSON.ORGUUID,SYS_ORGPERSON.ISBELONG,SYS_PERSON.CNNAME ");
				sql.append("FROM ");
				sql.append("SYS_ORGPERSON,SYS_PERSON ");
				sql.append("WHERE SYS_PERSON.PERSONUUID = SYS_ORGPERSON.PERSONUUID ");
				// Only person rows and organizations with DELTAG '0', and persons with TTLFLAG 0,
				// are included; the match is by prefix, so a level code such as 0102 matches 0102
				// and 010203 but not 0103.
				sql.append("AND SYS_PERSON.DELTAG = '0' AND SYS_PERSON.TTLFLAG = 0 ");
				sql.append("AND SYS_ORGPERSON.ORGUUID in (");
				sql.append(" Select orguuid  from SYS_ORG where orglevelcode like ?");
				sql.append(" and deltag='0'");
				sql.append(")");
				
				
				pstmt = conn.prepareStatement(sql.toString());
				// the organization itself and every organization below it share its level code prefix
				pstmt.setString(1, rs.getString("orglevelcode") + "%");
				prs=pstmt.executeQuery();
				while (prs.next())
				{
					WfResource resource = WfFactory.createWfResource(prs.getString("PERSONUUID"),prs.getString("CNNAME"),"Human");
					children.add(resource);
				}
				// Resources are added without deduplication, so a person linked to several
				// organizations in the subtree appears once per link.
				prs.close();
				pstmt.close();
				prs=null;
				pstmt=null;
			}
			// Setting the closed objects to null keeps the finally block from closing them a
			// second time; on an exception they are still open and are closed there instead.
			rs.close();
			stmt.close();
			rs=null;
			stmt=null;
			TransactionUtil.commit(beganTransaction);
		}
		catch(SQLException e1){
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e1.getMessage(), e1);
		}
		catch (TransactionException e)
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		}
		finally
		{
			// Cleanup runs inner statement first, then the outer one, then the connection, each
			// step skipping nulls.
			closeQuietly(prs, pstmt);
			closeQuietly(rs, stmt);
			TransactionUtil.closeConnection(conn);
		}
		return children;
	}

	/**
	 * Swallows close failures so that cleanup in a finally block cannot replace the exception that
	 * is already being thrown.
	 */
	private static void closeQuietly(ResultSet rs, PreparedStatement stmt)
	{
		try { if (rs != null) rs.close(); } catch (SQLException e) { ; }
		try { if (stmt != null) stmt.close(); } catch (SQLException e) { ; }
	}
}

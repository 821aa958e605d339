/*
 * Stores and queries delegation records for one workflow package, in which a delegant resource
 * hands work to one or more delegatee resources for a fromDate–toDate window, optionally tied to a
 * process id. Instances are cached per package in a static synchronized map and can be obtained
 * only through getInstance. The write methods, setDelegatees and removeDelegatees, open a
 * transaction and set package, process and delegant filters on a WeDelegateDAO. They pass it to a
 * DAOFactory to find and batch-delete, then commit or roll back. The read methods build a filtered
 * DAO and hand it to the private getDelegatees, which runs the query in its own transaction;
 * overloads without a processId use WfConstants.NA.
 */
package com.bralalio.starflow.engine;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeDelegateDAO;
import com.bralalio.starflow.engine.impl.db.model.WeDelegateVO;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 委托管理器。
 * 
 * 说明：<br>
 * 1、工作流执行主体角色，以resourceId作为分派原则。
 * 
 */
public class WeDelegateManager {
	private static final String module = WeDelegateManager.class.getName();
    private String packageId;
	/**
	 * One manager per package, keyed by ":" plus the packageId; this class only ever adds entries
	 * and never removes them.
	 */
	private static Map delegateManagers = Collections.synchronizedMap(new HashMap());

	/**
	 * 取得一个指定包的委托管理器的单实例。
	 * @param packageId
	 * @return
	 */
	public static WeDelegateManager getInstance(String packageId) {
		// A null packageId still yields a key, ":null", because StringBuffer.append of a null
		// String appends the text "null"; "P1" gives ":P1".
		String mapKey = new StringBuffer().append(":").append(packageId).toString();
		// The unlocked check avoids taking the lock once the entry exists, and the second check
		// under the class lock stops two threads that both missed from each putting a manager for
		// the same key.
		if (!delegateManagers.containsKey(mapKey)) {
			synchronized (WeDelegateManager.class) {
				if (!delegateManagers.containsKey(mapKey))
					delegateManagers.put(mapKey, new WeDelegateManager(packageId));
			}
		}
		return (WeDelegateManager) delegateManagers.get(mapKey);
	}

	/**
	 * Private, so the per-package cache in getInstance is the only way to get a manager.
	 */
	private WeDelegateManager(String packageId) {
		this.packageId = packageId;
	}
	/**
	 * 设置委托。
	 * 
	 * @param delegant
	 * @param delegatees
	 * @param fromDate
	 * @param toDate
	 * @throws WfException
	 */
	public void setDelegatees(WfResource delegant, List delegatees, Timestamp fromDate, Timestamp toDate) throws WfException {
		// Delegations set without a process are stored with WfConstants.NA as their process id,
		// the same value the no-process overloads of the get and remove methods filter on.
		setDelegatees(WfConstants.NA, delegant, delegatees, fromDate, toDate);
	}
	
	/**
	 * 设置委托。
	 * 
	 * @param processId
	 * @param delegant
	 * @param delegatees
	 * @param fromDate
	 * @param toDate
	 * @throws WfException
	 */
	public void setDelegatees(String processId, WfResource delegant, List delegatees,
			Timestamp fromDate, Timestamp toDate) throws WfException {
		// One timestamp is taken up front, so the validity filter and the delegateDate written on
		// the new rows use the same instant.
		Timestamp nowTimestamp = UtilDateTime.nowTimestamp();
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			// The flag returned by begin() is handed to the commit and to every rollback below.
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			// check if exist old valid delegations, if exists, then delete them
			WeDelegateDAO daoValid = new WeDelegateDAO();
			daoValid.setWorkflowPackageId(packageId);
            daoValid.setWorkflowProcessId(processId);
			daoValid.setDelegantId(delegant.getResourceId());
			try {
				// Both bounds are strict, so with now = 10:00 a row running from 10:00 to 12:00
				// does not match and is not deleted by this step.
				daoValid.addCondition("fromDate", "<", nowTimestamp);
				daoValid.addCondition("toDate", ">", nowTimestamp);
			} catch (DAOException e) {
				throw new WfException(e.getMessage(), e);
			}
			fact.setDAO(daoValid);
			// The factory is reused for the next lookup, so setDAO, find and batchDelete must stay
			// in this order; batchDelete runs only when rows were found, and it runs while
			// daoValid is the current DAO.
			List validDelegates = fact.find();
			if (validDelegates != null && !validDelegates.isEmpty()) {
				fact.batchDelete();
			}
			// check if exist old duplicate delegations, if exists, then remove them
			WeDelegateDAO daoExist = new WeDelegateDAO();
			daoExist.setWorkflowPackageId(packageId);
            daoExist.setWorkflowProcessId(processId);
			daoExist.setDelegantId(delegant.getResourceId());
			// Matching on the exact fromDate and toDate removes earlier rows for the same window,
			// so repeating a call with the same dates replaces those rows instead of adding more,
			// even when the window is not current.
			daoExist.setFromDate(fromDate);
			daoExist.setToDate(toDate);
			fact.setDAO(daoExist);
			List existDelegates = fact.find();
			if (existDelegates != null && !existDelegates.isEmpty()) {
				fact.batchDelete();
			}
			// create new record
			WeDelegateDAO dao = new WeDelegateDAO(conn);
			dao.setWorkflowPackageId(packageId);
            dao.setWorkflowProcessId(processId);
			dao.setDelegantId(delegant.getResourceId());
			dao.setDelegantName(delegant.getResourceName());
			dao.setDelegantRoleTypeId(delegant.getResourceType());
			dao.setFromDate(fromDate);
			dao.setToDate(toDate);
			dao.setDelegateDate(nowTimestamp);
			// With an empty delegatees list the method still commits, leaving the old matching
			// rows deleted and no new rows.
			Iterator iter = delegatees.iterator();
			while (iter.hasNext()) {
				WfResource delegatee = (WfResource) iter.next();
				dao.setDelegateeId(delegatee.getResourceId());
				dao.setDelegateeName(delegatee.getResourceName());
				dao.setDelegateeRoleTypeId(delegatee.getResourceType());
				dao.create();
			}
			// The commit comes after both deletes and every create; a DAOException, WfException or
			// TransactionException raised before it leads to rollback and is rethrown as a
			// WfException.
			TransactionUtil.commit(beganTransaction);
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} catch (WfException e) {
			TransactionUtil.rollback(beganTransaction);
			throw e;
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} finally {
			// Runs on both success and failure; conn is still null here if begin() or
			// getConnection() threw.
			TransactionUtil.closeConnection(conn);
		}
	}
	/**
	 * 移除委托。
	 * @param validOnly
	 * @return 返回被移除的委托关系列表
	 * @throws WfException
	 */
	public List removeDelegatees(boolean validOnly) throws WfException {
		return removeDelegatees(WfConstants.NA, validOnly);
	}

	/**
	 * 移除委托。
	 * @param processId
	 * @param validOnly
	 * @return 返回被移除的委托关系列表
	 * @throws WfException
	 */
	public List removeDelegatees(String processId, boolean validOnly) throws WfException {
		return removeDelegatees(processId, validOnly, null);
	}

	/**
	 * 移除委托。
	 * @param validOnly
	 * @param delegantId
	 * @return 返回被移除的委托关系列表
	 * @throws WfException
	 */
	public List removeDelegatees(boolean validOnly, String delegantId) throws WfException {
		return removeDelegatees(WfConstants.NA, validOnly, delegantId);
	}
	/**
	 * 移除委托。
	 * @param processId
	 * @param validOnly
	 * @param delegantId
	 * @return 返回被移除的委托关系列表
	 * @throws WfException
	 */
	public List removeDelegatees(String processId, boolean validOnly, String delegantId) throws WfException {
		Timestamp nowTimestamp = UtilDateTime.nowTimestamp();
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			WeDelegateDAO daoValid = new WeDelegateDAO();
			daoValid.setWorkflowPackageId(packageId);
            daoValid.setWorkflowProcessId(processId);
			// With a null delegantId no delegant filter is set, so every delegation in this
			// package and process is matched.
			if(delegantId != null) {
				daoValid.setDelegantId(delegantId);
			}
			// When validOnly is false, no date bounds are added, so expired and not-yet-started
			// rows are removed as well.
			if (validOnly) {
				try {
					daoValid.addCondition("fromDate", "<", nowTimestamp);
					daoValid.addCondition("toDate", ">", nowTimestamp);
				} catch (DAOException e) {
					throw new WfException(e.getMessage(), e);
				}
			}
			fact.setDAO(daoValid);
			List exists = fact.find(new WeDelegateVO());
			if (exists != null && !exists.isEmpty()) {
				fact.batchDelete();
			}
			TransactionUtil.commit(beganTransaction);
			// The list comes from the find that ran before batchDelete, so the caller receives the
			// rows that matched the delete filter, or an empty list when nothing matched.
			return exists;
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} catch (WfException e) {
			TransactionUtil.rollback(beganTransaction);
			throw e;
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}
	/**
	 * 取得被委托人列表--在有效期内。
	 * @param delegant
	 * @return
	 * @throws WfException
	 */
	public List getValidDelegatees(WfResource delegant) throws WfException {
		return getValidDelegatees(WfConstants.NA, delegant);
	}
	
	/**
	 * 取得被委托人列表--在有效期内。
	 * @param processId
	 * @param delegant
	 * @return
	 * @throws WfException
	 */
	public List getValidDelegatees(String processId, WfResource delegant) throws WfException {
		// The bounds are strict, as in setDelegatees: a row counts only if fromDate < now <
		// toDate.
		Timestamp nowTimestamp = UtilDateTime.nowTimestamp();
		WeDelegateDAO dao = new WeDelegateDAO();
		dao.setWorkflowPackageId(packageId);
        dao.setWorkflowProcessId(processId);
		dao.setDelegantId(delegant.getResourceId());
		try {
			dao.addCondition("fromDate", "<", nowTimestamp);
			dao.addCondition("toDate", ">", nowTimestamp);
		} catch (DAOException e) {
			throw new WfException(e.getMessage(), e);
		}
		return getDelegatees(delegant, dao);
	}
	/**
	 * 取得被委托人列表--全部。
	 * @param delegant
	 * @return
	 * @throws WfException
	 */
	public List getAllDelegatees(WfResource delegant) throws WfException {
        return getAllDelegatees(WfConstants.NA, delegant);
	}
	
	/**
	 * 取得被委托人列表--全部。
	 * @param processId
	 * @param delegant
	 * @return
	 * @throws WfException
	 */
	public List getAllDelegatees(String processId, WfResource delegant) throws WfException {
		WeDelegateDAO dao = new WeDelegateDAO();
		dao.setWorkflowPackageId(packageId);
        dao.setWorkflowProcessId(processId);
		dao.setDelegantId(delegant.getResourceId());
		// No date condition is added, so past, current and future delegations of this delegant are
		// all returned.
		return getDelegatees(delegant, dao);
	}

	/**
	 * 取得被委托人列表--未在有效期内(演算法不够准确，就是说结果中可能出现重复数据).
	 * @param delegant
	 * @return
	 * @throws WfException
	 */
	public List getInvalidDelegatees(WfResource delegant) throws WfException {
        return getInvalidDelegatees(WfConstants.NA, delegant);
	}
	
	/**
	 * 取得被委托人列表--未在有效期内(演算法不够准确，就是说结果中可能出现重复数据).
	 * @param processId
	 * @param delegant
	 * @return
	 * @throws WfException
	 */
	public List getInvalidDelegatees(String processId, WfResource delegant) throws WfException {
		// One timestamp serves both queries, so "not started" (fromDate >= now) and "expired"
		// (toDate <= now) are the exact complements of the strict bounds used for valid rows.
		Timestamp nowTimestamp = UtilDateTime.nowTimestamp();
		List delegatees = new ArrayList();
		WeDelegateDAO daoNotStarted = new WeDelegateDAO();
		daoNotStarted.setWorkflowPackageId(packageId);
        daoNotStarted.setWorkflowProcessId(processId);
		daoNotStarted.setDelegantId(delegant.getResourceId());
		try {
			daoNotStarted.addCondition("fromDate", ">=", nowTimestamp);
		} catch (DAOException e) {
			throw new WfException(e.getMessage(), e);
		}
		delegatees.addAll(getDelegatees(delegant, daoNotStarted));

		WeDelegateDAO daoExpired = new WeDelegateDAO();
		daoExpired.setWorkflowPackageId(packageId);
        daoExpired.setWorkflowProcessId(processId);
		daoExpired.setDelegantId(delegant.getResourceId());
		try {
			daoExpired.addCondition("toDate", "<=", nowTimestamp);
		} catch (DAOException e) {
			throw new WfException(e.getMessage(), e);
		}
		// Each query runs in its own getDelegatees transaction; a row whose fromDate is after its
		// toDate, e.g. 11:00 to 09:00 with now at 10:00, meets both conditions and is added twice.
		delegatees.addAll(getDelegatees(delegant, daoExpired));
		return delegatees;
	}

	/**
	 * 取得被委托人列表。配置一个dao，即可使用这里的代码。
	 * @param delegant
	 * @param delegateDAO
	 * @return
	 * @throws WfException
	 */
	private List getDelegatees(WfResource delegant, WeDelegateDAO delegateDAO) throws WfException {
		// Runs whatever filter the caller put into delegateDAO inside a transaction of its own and
		// returns the list that find gives.
		List delegateVOs = null;
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			DAOFactory fact = new DAOFactory(conn);
			fact.setDAO(delegateDAO);
			delegateVOs = fact.find(new WeDelegateVO());
			TransactionUtil.commit(beganTransaction);
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} finally {
			TransactionUtil.closeConnection(conn);
		}
		return delegateVOs;
	}

}

/*
 * Loads one workflow process definition, found by package and process ids and versions, and then
 * acts as its manager, which creates and tracks process instances. The constructor runs inside a
 * transaction and uses one DAOFactory on one connection for three lookups: it finds the definition
 * row, builds the context and result signatures from formal parameters, and builds the initial
 * context from data fields. It then commits. A DAO, transaction or workflow failure rolls the
 * transaction back, and the connection is closed either way. createProcess checks the enabled or
 * disabled state, and each process it creates goes into an in-memory list that the count,
 * membership, iterator and sequence methods read.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.GeneralException;
import com.bralalio.resourceone.service.util.ObjectType;
import com.bralalio.starflow.engine.WfDataType;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.WfProcessMgr;
import com.bralalio.starflow.engine.WfRequester;
import com.bralalio.starflow.engine.exception.CannotChangeRequester;
import com.bralalio.starflow.engine.exception.InvalidRequester;
import com.bralalio.starflow.engine.exception.NotEnabled;
import com.bralalio.starflow.engine.exception.RequesterRequired;
import com.bralalio.starflow.engine.exception.TransitionNotAllowed;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WfDataFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFormalParamDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfProcessDAO;
import com.bralalio.starflow.engine.impl.db.model.WfDataFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfFormalParamVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WfProcessMgrImpl implements WfProcessMgr {
	
  	private static final String module = WfProcessMgrImpl.class.getName();

  /**
   * First matching definition row; the version, description and name getters read it, and the two
   * build methods take their lookup keys from it.
   */
  protected WfProcessVO processVO;
	/**
	 * Holds "enabled" or "disabled"; set to "enabled" only after every lookup in the constructor
	 * has succeeded, and changed afterwards through setProcessMgrState.
	 */
	protected String state;
	/**
	 * Processes created by this manager, in creation order; createProcess appends one per
	 * successful call.
	 */
	protected List processList;
	/**
	 * contextSignature maps IN and INOUT parameter names to Java types, resultSignature maps OUT
	 * and INOUT names, and initialContext maps data field names to converted initial values; the
	 * getters return these maps themselves.
	 */
	protected Map contextSignature, resultSignature, initialContext;
    
  public WfProcessMgrImpl(ServiceDispatcher dispatcher, 
			String packageId, String packageVersion,
			String processId, String processVersion
		) throws WfException 
	{
		Connection conn = null;
		boolean beganTransaction = false;
		try{
            WfProcessDAO processDAO = new WfProcessDAO ( );
            processDAO.setPackageId ( packageId ) ;
            processDAO.setProcessId ( processId ) ;
            processDAO.setPackageVersion ( packageVersion ) ;
            processDAO.setProcessVersion ( processVersion ) ;
        
			// The flag from begin is passed to both commit and rollback below.
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			// The same factory serves all three lookups; each setDAO call changes which query the
			// next find runs.
			DAOFactory fact = new DAOFactory ( conn ) ;
	        fact.setDAO ( processDAO ) ;
	        List processes = fact.find ( new WfProcessVO ( ) ) ;
	        if ( processes.isEmpty()) {
	        	throw new WfException ( "No process definition found for the specified processId." );
	        } 
			// If several rows match, only the first one is used.
			processVO = (WfProcessVO) processes.get ( 0 );
			// Both build methods read their keys from processVO, so they must run after it is
			// assigned.
			buildSignatures ( fact );
	        buildInitialContext ( fact );
			processList = new ArrayList ( );
			state = "enabled";
			TransactionUtil.commit(beganTransaction);
		    Debug.info(new StringBuffer().append("[WfProcessMgr.WfProcessMgrImpl] : Create process manager (").append(packageId).append("[").append(packageVersion).append("]").append(" / ").append(processId).append("[").append(processVersion).append("]").append(")").toString(), module);
		} catch(DAOException e){
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} catch(TransactionException e){
			TransactionUtil.rollback(beganTransaction);
			throw new WfException(e.getMessage(), e);
		} catch(WfException e){
			TransactionUtil.rollback(beganTransaction);
			throw e;
		} finally{
			// This runs on success and on failure alike; conn is still null if the failure
			// happened before getConnection.
			TransactionUtil.closeConnection(conn);
		}       
	}

	/**
	 * Accepts only the two values that processMgrStateType lists, including the current state; any
	 * other string throws TransitionNotAllowed, and a null throws NullPointerException.
	 */
	public void setProcessMgrState(String newState) throws WfException, TransitionNotAllowed 
	{
		if (newState.equals("enabled") ||
				newState.equals("disabled")) {
			state = newState;
		} else {
			throw new TransitionNotAllowed();
		}
	}

	/**
	 * A positive maxNumber returns a copy of the first min(maxNumber, size) processes, so 5 with
	 * three processes gives all three. Zero or a negative number returns the live list, and
	 * changes a caller makes to it reach this manager.
	 */
	public List getSequenceProcess(int maxNumber) throws WfException 
	{
		if (maxNumber > 0) 
			return new ArrayList(processList.subList(0, Math.min(maxNumber, processList.size())));
		return processList;
	}

	public WfProcess createProcess(WfRequester requester,
			String parentWorkEffortId, String appDataUuid, String userLoginUuid) throws WfException, 
			NotEnabled, InvalidRequester, RequesterRequired
	{
		if (state.equals("disabled"))
			throw new NotEnabled();
		if (requester == null)
			throw new RequesterRequired();
		// The new process is given this manager and the stored definition.
		WfProcess process = WfFactory.createWfProcess(processVO, this, parentWorkEffortId, appDataUuid, userLoginUuid);
		try {
			// The process is added to processList only after the requester is set, so a failure
			// here leaves it untracked.
			process.setRequester(requester);
		} catch (CannotChangeRequester ccr) {
			throw new WfException(ccr.getMessage(), ccr);
		}
		processList.add(process);
		Debug.info("[WfProcessMgr.createProcess] : Process created.", module);
		return process;
	}

	public Map getContextSignature() throws WfException 
	{
		return contextSignature;
	}

	public int howManyProcess() throws WfException 
	{
		return processList.size();
	}

	public List processMgrStateType() throws WfException 
	{
		String[] list = {"enabled",
				"disabled"};
		return Arrays.asList(list); 
	}

	public String getCategory() throws WfException { return ""; }

	public String getVersion() throws WfException 
	{
		return processVO.getProcessVersion();
	}

	public String getDescription() throws WfException 
	{
		return processVO.getDescription();
	}

	public String getName() throws WfException 
	{
		return processVO.getObjectName();
	}

	public Map getResultSignature() throws WfException 
	{
		return resultSignature;
	}

	public Map getInitialContext ( ) 
	{
		return initialContext ;
	}

	public boolean isMemberOfProcess(WfProcess member) throws WfException 
	{
		// Membership relies on how WfProcess implements equals.
		return processList.contains(member);
	}

	public Iterator getProcessIterator() throws WfException 
	{
		return processList.iterator();
	}
	
	/**
	 * Queries the formal parameters under the definition's four keys and the application id
	 * "_NA_". IN goes only to the context, OUT only to the result, INOUT to both, and other modes
	 * are skipped. When two parameters share a name, the later one overwrites the earlier. A null
	 * result leaves both maps empty.
	 */
	private void buildSignatures ( DAOFactory fact ) throws WfException {
		contextSignature = new HashMap( ) ;
		resultSignature = new HashMap( ) ;
		Collection formalParamVOs = null ;
		try{			
            WfFormalParamDAO paramDAO = new WfFormalParamDAO() ;
			paramDAO.setPackageId ( processVO.getPackageId ( ) ) ;
			paramDAO.setProcessId ( processVO.getProcessId ( ) ) ;
			paramDAO.setPackageVersion ( processVO.getPackageVersion ( ) ) ;
			paramDAO.setProcessVersion ( processVO.getProcessVersion ( ) ) ;
            paramDAO.setApplicationId ( "_NA_" ) ;
			fact.setDAO ( paramDAO ) ;
			formalParamVOs = fact.find ( new WfFormalParamVO ( ) ) ;
			
	        if ( formalParamVOs == null )
	        	return ;
	        Iterator iter = formalParamVOs.iterator ( ) ;
			while ( iter.hasNext ( ) ) {
				WfFormalParamVO param = ( WfFormalParamVO ) iter.next ( ) ;
				String name = param.getFormalParamId ( ) ;
				String mode = param.getModeEnumId ( ) ;
				String type = param.getDataTypeEnumId ( ) ;
				if ( "IN".equals ( mode ) ||
					 "INOUT".equals ( mode ) ) {
					contextSignature.put ( name, WfDataType.getJavaType ( type ) ) ;
				} 
				if ( "OUT".equals ( mode ) ||
					 "INOUT".equals ( mode ) ) {
					resultSignature.put ( name, WfDataType.getJavaType ( type ) ) ;
				} 
			}
	    }catch ( DAOException e ) {
			throw new WfException ( e.getMessage ( ), e ) ;
		}
	}

	/**
	 * Converts each data field's initial value to the Java type its data type maps to. A null
	 * result from find leaves the map empty, and a later field with a duplicate name overwrites
	 * the earlier one.
	 */
	private void buildInitialContext ( DAOFactory fact ) throws WfException {
		initialContext = new HashMap ( ) ;
		Collection dataFields = null ;
		try{		
		    WfDataFieldDAO fieldDAO = new WfDataFieldDAO ( ) ;
			fact.setDAO ( fieldDAO ) ;
		    fieldDAO.setPackageId ( processVO.getPackageId ( ) ) ;
			fieldDAO.setPackageVersion ( processVO.getPackageVersion ( ) ) ;
			fieldDAO.setProcessId ( processVO.getProcessId ( ) ) ;
			fieldDAO.setProcessVersion ( processVO.getProcessVersion ( ) ) ;
	        dataFields = fact.find ( new WfDataFieldVO ( ) ) ;
			if ( dataFields == null )
				return ;
	        Iterator iter = dataFields.iterator ( ) ;
			while ( iter.hasNext ( ) ) {
				WfDataFieldVO dataField = ( WfDataFieldVO ) iter.next ( ) ;
				String name = dataField.getDataFieldName ( ) ;
				String type = dataField.getDataTypeEnumId ( ) ;
				String value = dataField.getInitialValue ( ) ;
				try{
					initialContext.put ( name, ObjectType.simpleTypeConvert ( value, WfDataType.getJavaType ( type ), null, null ) ) ;
	            }catch ( GeneralException e ) {
	            	throw new WfException  ( e.getMessage ( ), e ) ;
				}
			}	
	    }catch ( DAOException e ) {
			throw new WfException ( e.getMessage ( ), e ) ;
		}
		
	}
  
}

/*
 * Gives callers one object per workflow package id and version through which they read that
 * package's process, activity and transition definitions, process and activity instances, work
 * items and data fields from the database, and create new process instances. Factories live in a
 * static cache keyed by package id and version, and init attaches a LocalDispatcher and records
 * the default package. Each query builds a DAO with criteria, runs it through DAOFactory inside a
 * transaction, and wraps the rows in Wm objects that receive the dispatcher. The Universal
 * variants load a full list and pass it to filterAndSort, and init should run before getInstance()
 * or any dispatcher-dependent object is used.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.GeneralException;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortDAO;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfPackageDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfProcessDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionDAO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WePartyAssignmentVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfPackageVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;
import com.bralalio.starflow.sdk.condition.ProcessInstanceCondition;
import com.bralalio.starflow.sdk.condition.WorkItemCondition;
import com.bralalio.starflow.sdk.filter.UniversalFilter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * StarFlow API 访问工厂。
 */
public class WmFactory
{
    /**
     * Logging tag passed to the Debug calls in this class; it is the fully qualified class name.
     */
    private final static String module = WmFactory.class.getName();
    /**
     * Cache of factories keyed by ":" + packageId + ":" + packageVersion, e.g. ":P1:3".
     * getInstance adds entries and nothing in this class removes them, so every caller asking for
     * the same id and version shares one object, with its dispatcher and delegate manager. The
     * synchronized wrapper makes single get, put and containsKey calls atomic; the check-then-put
     * in getInstance also takes the class lock.
     */
    private static Map factories = Collections.synchronizedMap(new HashMap());
    private static Map delegateManagers = new HashMap();

    /**
     * Handed to every process instance, activity instance and work item this factory builds. It is
     * assigned only in init, so a factory reached only through getInstance holds null here until
     * init runs with the same package id and version.
     */
    private LocalDispatcher localDispatcher;

    /**
     * Fixed at construction and added as criteria by many of the queries below, which keeps their
     * results inside this package. Either may be null, for example for the factory requested by
     * getInstance() before any init.
     */
    private String packageId;
    private String packageVersion;
    /**
     * Written only by init and read by the no-argument getInstance; being static, the most recent
     * init call decides the default for the whole class.
     */
    private static String defaultPackageId;
    private static String defaultPackageVersion;

    /**
     * Created lazily by getDelegateManager, at most one per factory object.
     */
    private WmDelegateManager delegateManager;

    /**
     * Private so that instances come only from getInstance, which registers each one in factories.
     */
    private WmFactory(String packageId, String packageVersion)
    {
        this.packageId = packageId;
        this.packageVersion = packageVersion;
    }

    public String getPackageId()
    {
        return packageId;
    }

    public String getPackageVersion()
    {
        return packageVersion;
    }

    public static String getDefaultPackageId()
    {
        return defaultPackageId;
    }

    public static String getDefaultPackageVersion()
    {
        return defaultPackageVersion;
    }

    /**
     * Returns the shared factory for a package id and version, creating and caching it on first
     * request. When only the version is missing it is looked up from the stored package rows
     * first, so getInstance("P1", null) with a stored version "3" ends at the same key ":P1:3" as
     * getInstance("P1", "3"). A null id skips the lookup, and StringBuffer writes a null as the
     * text "null".
     */
    public static WmFactory getInstance(String packageId, String packageVersion) throws WmException
    {
        if( (packageId != null) && (packageVersion == null) )
        {
            // getLastPackageVersion gives null on an empty result or a swallowed database error,
            // and that null is then kept both in the key and in the new factory, e.g. ":P1:null".
            packageVersion = getLastPackageVersion(packageId);
        }

        // Example: id "P1" and version "3" give ":P1:3"; ids and versions containing ':' could
        // form the same key from different pairs, since the parts are joined without escaping.
        String mapKey = new StringBuffer().append(":").append(packageId).append(":").append(packageVersion).toString();
        // The outer check skips the class lock once a factory exists; the inner check, under the
        // lock, stops two threads that both missed from each creating and storing a factory for
        // one key.
        if( !factories.containsKey(mapKey) )
        {
            synchronized( WmFactory.class )
            {
                if( !factories.containsKey(mapKey) )
                {
                    factories.put(mapKey, new WmFactory(packageId, packageVersion));
                    Debug.debug("New instance : " + mapKey, module);
                }
            }
        }
        // Reads back from the map so that both the thread that created the factory and any that
        // found it already present return the one stored object.
        return (WmFactory) factories.get(mapKey);
    }

    /**
     * Resolves the factory for the defaults recorded by init. Before any init both defaults are
     * null, so this returns the factory cached under ":null:null", whose package-scoped queries
     * carry null package criteria and whose dispatcher is null.
     */
    public static WmFactory getInstance() throws WmException
    {
        WmFactory instance = getInstance(WmFactory.getDefaultPackageId(), WmFactory.getDefaultPackageVersion());
        if( instance == null )
        {
            throw new WmException("No default instance initialized. Try to restart your application. The factories:" + factories);
        }
        return instance;
    }

    /**
     * Finds a version for a package id when getInstance was given none. Unlike the public queries,
     * DAO and transaction failures are logged and swallowed here, so the caller gets null rather
     * than an exception and goes on with a null version.
     */
    private static String getLastPackageVersion(String packageId)
    {
        List packageVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;

        try
        {
            WfPackageDAO packageDAO = new WfPackageDAO();
            packageDAO.setPackageId(packageId);

            // The flag from begin is handed back to commit or rollback, and the connection is
            // released in finally on success and failure alike; the query methods below repeat
            // this begin, commit-or-rollback, close sequence.
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(packageDAO);
            packageVOs = fact.find(new WfPackageVO());
            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
                Debug.error(e, e.getMessage(), module);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
                Debug.error(e, e.getMessage(), module);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // Null either because find returned null or because it threw and the error was swallowed
        // above.
        if( packageVOs == null )
        {
            return null;
        }

        // Return the first version found.
        Iterator iter = packageVOs.iterator();
        // The loop body returns on its first pass, so only the first row matters and its order is
        // whatever the DAO's find produces.
        while( iter.hasNext() )
        {
            WfPackageVO packageVO = (WfPackageVO)iter.next();
            return packageVO.getPackageVersion();
        }

        return null;
    }

    /**
     * Binds a dispatcher to the factory for the given package and makes that factory the default
     * returned by getInstance(). With a null version the defaults record the version resolved from
     * the database, e.g. init(d, "P1", null) with a stored version "3" sets the defaults to P1 and
     * 3 and fills the factory under ":P1:3".
     */
    public static void init(LocalDispatcher localDispatcher, String packageId, String packageVersion) throws WmException
    {
        WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
        // Set on the shared cached object, so every holder of this factory sees the dispatcher; a
        // later init with the same key replaces it.
        factory.localDispatcher = localDispatcher;
        // Taken from the factory rather than the arguments so that a version filled in by
        // getInstance is the one recorded.
        defaultPackageId = factory.getPackageId();
        defaultPackageVersion = factory.getPackageVersion();
        // The log line uses toString, which prints both this factory's package and the new
        // defaults.
        Debug.info("[WmFactory.init] " + factory.toString(), module);
    }
  /**
     * 获取指定的Package内的所有流程定义信息。
     *
     * @return List[WmProcessDefinition]
     * @see WmProcessDefinition
     */
    public List getProcessDefinitions() throws WmException
    {
        // Lists the process definitions stored under this factory's package id and version, one
        // WmProcessDefinition per row. DAO and transaction failures are rolled back, logged and
        // rethrown as WmException carrying the original as cause.
        List processVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WfProcessDAO processDAO = new WfProcessDAO();
        // Package id and version are the only criteria, so the list covers all processes in the
        // package.
        processDAO.setPackageId(getPackageId());
        processDAO.setPackageVersion(getPackageVersion());
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(processDAO);
            processVOs = fact.find(new WfProcessVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // A null from find yields the shared immutable Collections.EMPTY_LIST, which throws on
        // add; a non-null result gives a fresh ArrayList.
        if( processVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        // Sized to the row count because each row becomes exactly one definition.
        List processDefinitions = new ArrayList(processVOs.size());
        Iterator iter = processVOs.iterator();
        while( iter.hasNext() )
        {
            WfProcessVO processVO = (WfProcessVO)iter.next();
            WmProcessDefinition processDefinition = new WmProcessDefinition(processVO);
            processDefinitions.add(processDefinition);
        }

        return processDefinitions;
    }

    /**
     * 根据元模型类型获取指定的Package内的所有流程定义信息。
     *
     * @param customizedType 参照 WmProcessDefinition 的定义。
     * @return List[WmProcessDefinition]
     * @see WmProcessDefinition
     */
    public List getProcessDefinitions(String customizedType) throws WmException
    {
        // Same query as the no-argument form with the customized type added as one more DAO
        // criterion; the javadoc refers to WmProcessDefinition for its values.
        List processVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
        WfProcessDAO processDAO = new WfProcessDAO();
        processDAO.setPackageId(getPackageId());
        processDAO.setPackageVersion(getPackageVersion());
        processDAO.setCustomizedType(customizedType);

        beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(processDAO);
            processVOs = fact.find(new WfProcessVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // Same empty-list rule as the no-argument form.
        if( processVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List processDefinitions = new ArrayList(processVOs.size());
        Iterator iter = processVOs.iterator();
        while( iter.hasNext() )
        {
            WfProcessVO processVO = (WfProcessVO)iter.next();
            WmProcessDefinition processDefinition = new WmProcessDefinition(processVO);
            processDefinitions.add(processDefinition);
        }

        return processDefinitions;
    }


    /**
     * 通过通配权限过滤器，获取指定的Package内的所有流程定义信息。
     *
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmProcessDefinition]
     * @throws WmException
     * @see WmProcessDefinition
     */
    public List getProcessDefinitionsUniversal(UniversalFilter filter, Comparator c) throws WmException
    {
        // The package's definitions are loaded in full and then narrowed and ordered in memory, so
        // the filter is never part of the database query.
        return filterAndSort(getProcessDefinitions(), filter, c);
    }


    /**
     * 取得指定的流程定义
     *
     * @param processId Id of a process
     * @param processVersion Version of a process
     * @return WmProcessDefinition
     * @see WmProcessDefinition
     */
    public WmProcessDefinition getProcessDefinition(String processId, String processVersion)
            throws WmException
    {
        // Looks up one process by id and version within this package and wraps the first matching
        // row, or returns null when there is none.
        List processVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WfProcessDAO processDAO = new WfProcessDAO();
        processDAO.setPackageId(getPackageId());
        processDAO.setPackageVersion(getPackageVersion());
            processDAO.setProcessId(processId);
            processDAO.setProcessVersion(processVersion);
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(processDAO);
            processVOs = fact.find(new WfProcessVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( processVOs == null )
        {
            return null;
        }

        Iterator iter = processVOs.iterator();
        // Returns on the first row, so when several rows match the rest are dropped.
        while( iter.hasNext() )
        {
            WfProcessVO processVO = (WfProcessVO)iter.next();
            WmProcessDefinition processDefinition = new WmProcessDefinition(processVO);
            return processDefinition;
        }

        return null;
    }

    /**
     * 取得指定的流程定义
     *
     * @param processId Id of a process
     * @return WmProcessDefinition
     * @throws WmException
     */
    public WmProcessDefinition getProcessDefinition(String processId) throws WmException
    {
        // Hands the DAO a null version; if several versions match, the first row the DAO returns
        // is the one used.
        return getProcessDefinition(processId, null );
    }


    /**
     * 获取指定的Package内的所有节点定义信息。
     *
     * @param processId Id of a process. Can be null.
     * @param processVersion Version of a process. Can be null.
     * @return List[WmActivityDefinition]
     * @throws WmException
     * @see WmActivityDefinition
     */
    public List getActivityDefinitions(String processId, String processVersion)
            throws WmException
    {
        // Lists activity definitions of this package, optionally narrowed to one process id and
        // version. Failures here are rolled back and rethrown as WmException without a Debug log
        // entry.
        List activityVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WfActivityDAO activityDAO = new WfActivityDAO();
        activityDAO.setPackageId(getPackageId());
        activityDAO.setPackageVersion(getPackageVersion());
            activityDAO.setProcessId(processId);
            activityDAO.setProcessVersion(processVersion);
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(activityDAO);
            activityVOs = fact.find(new WfActivityVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // Null from find gives the immutable empty list; otherwise each row becomes one
        // WmActivityDefinition.
        if( activityVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List activityDefinitions = new ArrayList(activityVOs.size());
        Iterator iter = activityVOs.iterator();
        while( iter.hasNext() )
        {
            WfActivityVO activityVO = (WfActivityVO)iter.next();
            WmActivityDefinition activityDefinition = new WmActivityDefinition(activityVO);
            activityDefinitions.add(activityDefinition);
        }

        return activityDefinitions;
    }

    /**
     * 获取指定的Package内的所有节点定义信息。
     *
     * @param processId Id of a process. Can be null.
     * @return List[WmActivityDefinition]
     * @throws WmException
     * @see WmActivityDefinition
     */
    public List getActivityDefinitions(String processId)
            throws WmException
    {
        return getActivityDefinitions(processId, null );
    }


    /**
     * 通过通配权限过滤器，获取指定的Package内的所有节点定义信息。
     *
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmActivityDefinition]
     * @throws WmException
     * @see WmActivityDefinition
     */
    public List getActivityDefinitionsUniversal(UniversalFilter filter, Comparator c)
            throws WmException
    {
        // Both process criteria are null, so the list passed to filterAndSort is the package-wide
        // one.
        return filterAndSort(getActivityDefinitions(null, null), filter, c);
    }


    /**
     * 取得指定的节点定义
     *
     * @param processId Id of a process
     * @param processVersion Version of a process
     * @param activityId Id of an activity
     * @return WmActivityDefinition
     * @see WmActivityDefinition
     */
    public WmActivityDefinition getActivityDefinition(String processId, String processVersion, String activityId)
            throws WmException
    {
        // Fetches one activity definition by process id, version and activity id inside this
        // package; null when nothing matches, otherwise the first row wrapped.
        List activityVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WfActivityDAO activityDAO = new WfActivityDAO();
            activityDAO.setPackageId(getPackageId());
            activityDAO.setPackageVersion(getPackageVersion());
            activityDAO.setProcessId(processId);
            activityDAO.setProcessVersion(processVersion);
            activityDAO.setActivityId(activityId);

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(activityDAO);
            activityVOs = fact.find(new WfActivityVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( activityVOs == null )
        {
            return null;
        }

        Iterator iter = activityVOs.iterator();
        // Only the first row returned is used.
        while( iter.hasNext() )
        {
            WfActivityVO activityVO = (WfActivityVO)iter.next();
            WmActivityDefinition activityDefinition = new WmActivityDefinition(activityVO);
            return activityDefinition;
        }

        return null;
    }

    /**
     * 取得指定的节点定义
     *
     * @param processId Id of a process
     * @param activityId Id of an activity
     * @return WmActivityDefinition
     * @throws WmException
     */
    public WmActivityDefinition getActivityDefinition(String processId, String activityId)
            throws WmException
    {
        // Passes a null process version, so the first matching row across versions is used, as in
        // getProcessDefinition(String).
        return getActivityDefinition(processId, null, activityId);
    }


    /**
     * 获取指定的Package内的所有路由定义信息。
     *
     * @param processId Id of a process. Can be null.
     * @param processVersion Version of a process. Can be null.
     * @return List[WmTransitionDefinition]
     * @throws WmException
     * @see WmTransitionDefinition
     */
    public List getTransitionDefinitions(String processId, String processVersion)
            throws WmException
    {
        // Lists transition definitions of this package, optionally for one process id and version;
        // failures are logged, rolled back and rethrown.
        Connection conn = null;
        List transitionVOs = null;
        boolean beganTransaction = false;

        try
        {
            WfTransitionDAO transitionDAO = new WfTransitionDAO();
        transitionDAO.setPackageId(getPackageId());
        transitionDAO.setPackageVersion(getPackageVersion());
            transitionDAO.setProcessId(processId);
            transitionDAO.setProcessVersion(processVersion);
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(transitionDAO);
            transitionVOs = fact.find(new WfTransitionVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // Null from find gives the immutable empty list.
        if( transitionVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List transitionDefinitions = new ArrayList(transitionVOs.size());
        Iterator iter = transitionVOs.iterator();
        while( iter.hasNext() )
        {
            WfTransitionVO transitionVO = (WfTransitionVO)iter.next();
            WmTransitionDefinition transitionDefinition = new WmTransitionDefinition(transitionVO);
            transitionDefinitions.add(transitionDefinition);
        }

        return transitionDefinitions;
    }

    /**
     * 获取指定的Package内的所有路由定义信息。
     *
     * @param processId Id of a process. Can be null.
     * @return List[WmTransitionDefinition]
     * @throws WmException
     * @see WmTransitionDefinition
     */
    public List getTransitionDefinitions(String processId)
            throws WmException
    {
        return getTransitionDefinitions(processId, null );
    }


    /**
     * 通过通配权限过滤器，获取指定的Package内的所有路由定义信息。
     *
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmTransitionDefinition]
     * @throws WmException
     * @see WmTransitionDefinition
     */
    public List getTransitionDefinitionsUniversal(UniversalFilter filter, Comparator c)
            throws WmException
    {
        // Null process id and version give the package-wide list before filtering.
        return filterAndSort(getTransitionDefinitions(null, null), filter, c);
    }


    /**
     * 取得指定的路由定义
     *
     * @param processId Id of a process
     * @param processVersion Version of a process
     * @param transitionId Id of an transition
     * @return WmTransitionDefinition
     * @throws WmException
     * @see WmTransitionDefinition
     */
    public WmTransitionDefinition getTransitionDefinition(String processId, String processVersion, String transitionId)
            throws WmException
    {
        // Fetches one transition definition inside this package by process id, version and
        // transition id; first match or null.
        List transitionVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WfTransitionDAO transitionDAO = new WfTransitionDAO();
            transitionDAO.setPackageId(getPackageId());
            transitionDAO.setPackageVersion(getPackageVersion());
            transitionDAO.setProcessId(processId);
            transitionDAO.setProcessVersion(processVersion);
            transitionDAO.setTransitionId(transitionId);

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(transitionDAO);
            transitionVOs = fact.find(new WfTransitionVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( transitionVOs == null )
        {
            return null;
        }

        Iterator iter = transitionVOs.iterator();
        while( iter.hasNext() )
        {
            WfTransitionVO transitionVO = (WfTransitionVO)iter.next();
            WmTransitionDefinition transitionDefinition = new WmTransitionDefinition(transitionVO);
            return transitionDefinition;
        }

        return null;
    }

    /**
     * 取得指定的路由定义
     *
     * @param processId Id of a process
     * @param transitionId Id of an transition
     * @return WmTransitionDefinition
     * @throws WmException
     * @see WmTransitionDefinition
     */
    public WmTransitionDefinition getTransitionDefinition(String processId, String transitionId) throws WmException
    {
        // Null version, so the first matching row across versions is used.
        return getTransitionDefinition(processId, null, transitionId);
    }


    /**
     * 获取指定的Package内的所有流程实例信息。
     *
     * @param processId Id of a process. Can be null.
     * @param processVersion Version of a process. Can be null.
     * @return List[WmProcessInstance]
     * @see WmProcessInstance
     */
    public List getProcessInstances(String processId, String processVersion) throws WmException
    {
        // Process instances are WeEffort rows whose type id is "WORK_FLOW"; this lists those of
        // this package, optionally narrowed to a process id and version, each wrapped with
        // localDispatcher.
        List effortVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WeEffortDAO effortDAO = new WeEffortDAO();
        effortDAO.setWorkflowPackageId(getPackageId());
        effortDAO.setWorkflowPackageVersion(getPackageVersion());
            effortDAO.setWorkflowProcessId(processId);
            effortDAO.setWorkflowProcessVersion(processVersion);
        // The type criterion separates process rows from "ACTIVITY" rows kept in the same table,
        // which the getActivityInstances methods read.
        effortDAO.setWorkEffortTypeId("WORK_FLOW");

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(effortDAO);
            effortVOs = fact.find(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( effortVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List processInstances = new ArrayList(effortVOs.size());
        Iterator iter = effortVOs.iterator();
        while( iter.hasNext() )
        {
            WeEffortVO effortVO = (WeEffortVO)iter.next();
            // Each instance receives this factory's dispatcher, which is null if init was never
            // called for this key.
            WmProcessInstance processInstance = new WmProcessInstance(localDispatcher, effortVO);
            processInstances.add(processInstance);
        }

        return processInstances;
    }

    /**
     * 获取指定的Package内的所有流程实例信息。
     *
     * @param processId Id of a process. Can be null.
     * @return List[WmProcessInstance]
     * @see WmProcessInstance
     */
    public List getProcessInstances(String processId) throws WmException
    {
        return getProcessInstances(processId, null );
    }


    /**
     * 通过通配权限过滤器，获取指定的Package内的所有流程实例信息。
     *
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmProcessInstance]
     * @throws WmException
     * @see WmProcessInstance
     */
    public List getProcessInstancesUniversal(UniversalFilter filter, Comparator c)
            throws WmException
    {
        // Null process criteria, so every process instance of this package is loaded before
        // filterAndSort.
        return filterAndSort(getProcessInstances(null, null), filter, c);
    }


    /**
     * 取得指定的流程实例
     *
     * @param workEffortId Id of a process instance
     * @return WmProcessInstance
     * @see WmProcessInstance
     */
    public WmProcessInstance getProcessInstance(String workEffortId) throws WmException
    {
        // Fetches one work effort by primary key alone, with no package criteria, so a process
        // instance of any package can come back. A row whose type is not "WORK_FLOW", such as an
        // activity, yields null just like a missing row.
        WeEffortVO effortVO = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkEffortId(workEffortId);
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(effortDAO);
            effortVO = (WeEffortVO)fact.findByPrimaryKey(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( (effortVO != null) && ("WORK_FLOW".equals(effortVO.getWorkEffortTypeId())) )
        {
            return new WmProcessInstance(localDispatcher, effortVO);
        }

        return null;
    }


    /**
     * 根据流程实例查询条件，获取指定的Package内的所有流程实例信息。
     *
     * @param condition 查询条件 ProcessInstanceCondition
     * @return List[WmProcessInstance]
     * @throws WmException
     * @see WmProcessInstance
     * @see ProcessInstanceCondition
     */
    public List getProcessInstances(ProcessInstanceCondition condition)
            throws WmException
    {
        // Writes this factory's package id and version into the caller's condition, replacing any
        // values already there, so the condition object is changed by this call and the result is
        // always limited to this package.
        condition.setWorkflowPackageId(getPackageId());
        condition.setWorkflowPackageVersion(getPackageVersion());

        List effortVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            // The condition supplies the DAO, so its criteria decide which effort rows are read.
            fact.setDAO(condition.getDAO());
            effortVOs = fact.find(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // The helper turns a null result into the immutable empty list and wraps each row with the
        // dispatcher.
        return getProcessInstancesFromEffortVOs(effortVOs);
    }


    /**
     * 通过流程实例搜索所有的活动实力。
     *
     * @param parentWorkEffortId 流程实例Id，作为父节点。
     * @return List[WmActivityInstance]
     * @see WmActivityInstance
     */
    public List getActivityInstances(String parentWorkEffortId)
            throws WmException
    {
        // Lists rows of type "ACTIVITY" whose parent work effort id is the given process instance.
        // No package criteria are set; the parent id alone scopes the result.
        List effortVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkEffortParentId(parentWorkEffortId);
            effortDAO.setWorkEffortTypeId("ACTIVITY");

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(effortDAO);
            effortVOs = fact.find(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // Null from find gives the immutable empty list.
        if( effortVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List activityInstances = new ArrayList(effortVOs.size());
        Iterator iter = effortVOs.iterator();
        while( iter.hasNext() )
        {
            WeEffortVO effortVO = (WeEffortVO)iter.next();
            WmActivityInstance activityInstance = new WmActivityInstance(localDispatcher, effortVO);
            activityInstances.add(activityInstance);
        }

        return activityInstances;
    }


    /**
     * 获取指定的Package内的所有活动实例信息。
     *
     * @param processId Id of a process. Can be null.
     * @param processVersion Version of a process. Can be null.
     * @param activityId Id of an activity. Can be null.
     * @return List[WmActivityInstance]
     * @see WmActivityInstance
     */
    public List getActivityInstances(String processId, String processVersion, String activityId)
            throws WmException
    {
        // Package-scoped listing of activity instances, where process id, version and activity id
        // each narrow the search when set; failures are rethrown without logging.
        List effortVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WeEffortDAO effortDAO = new WeEffortDAO();
        effortDAO.setWorkflowPackageId(getPackageId());
        effortDAO.setWorkflowPackageVersion(getPackageVersion());
            effortDAO.setWorkflowProcessId(processId);
            effortDAO.setWorkflowProcessVersion(processVersion);
            effortDAO.setWorkflowActivityId(activityId);
        effortDAO.setWorkEffortTypeId("ACTIVITY");

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(effortDAO);
            effortVOs = fact.find(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( effortVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List activityInstances = new ArrayList(effortVOs.size());
        Iterator iter = effortVOs.iterator();
        while( iter.hasNext() )
        {
            WeEffortVO effortVO = (WeEffortVO)iter.next();
            WmActivityInstance activityInstance = new WmActivityInstance(localDispatcher, effortVO);
            activityInstances.add(activityInstance);
        }

        return activityInstances;
    }


    /**
     * 通过通配权限过滤器，获取指定的Package内的所有节点实例信息。
     *
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmActivityInstance]
     * @throws WmException
     * @see WmActivityInstance
     */
    public List getActivityInstancesUniversal(UniversalFilter filter, Comparator c)
            throws WmException
    {
        // Passes null process id, version and activity id, so the list spans every activity
        // instance of this package.
        return filterAndSort(getActivityInstances(null, null, null), filter, c);
    }


    /**
     * 取得指定的活动实例
     *
     * @param workEffortId Id of an activity instance
     * @return WmActivityInstance
     * @see WmActivityInstance
     */
    public WmActivityInstance getActivityInstance(String workEffortId) throws WmException
    {
        // Primary-key fetch that returns null unless the row's type is "ACTIVITY", so passing a
        // process instance id yields null.
        WeEffortVO effortVO = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkEffortId(workEffortId);
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(effortDAO);
            effortVO = (WeEffortVO)fact.findByPrimaryKey(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // Type check separates activity rows from process rows fetched by the same key lookup.
        if( (effortVO != null) && ("ACTIVITY".equals(effortVO.getWorkEffortTypeId())) )
        {
            WmActivityInstance activityInstance = new WmActivityInstance(localDispatcher, effortVO);
            return activityInstance;
        }

        return null;
    }


    /**
     * 根据参与者Id和活动状态查询参与者目前的待办工作。
     *
     * @param partyId Id of a party
     * @param state State of the assignment.
     * @return List[WmWorkItem]
     * @see WmWorkItem
     */
    public List getWorkItems(String partyId, String state) throws WmException
    {
        // Delegates with a null customized type.
        return getWorkItems(partyId, state, null);
    }

    /**
     * 根据参与者Id和活动状态查询参与者目前的待办工作。
     *
     * @param partyId Id of a party
     * @param state State of the assignment.
     * @param customizedType 参照 WmWorkItem 的定义。
     * @return List[WmWorkItem]
     * @see WmWorkItem
     */
    public List getWorkItems(String partyId, String state, String customizedType) throws WmException
    {
        // Builds a work item condition for one party. A non-null state or customized type becomes
        // a one-element list, a null is handed to the setter as is, and the result is ordered on
        // fromDate. E.g. ("U1", "S", null) sets party U1 and state list [S] and passes null for
        // types.
        WorkItemCondition condition = new WorkItemCondition();
        condition.setPartyId(partyId);
        condition.setCurrentStates( (state == null) ? null : UtilMisc.toList(state) );
        condition.setCustomizedTypes( (customizedType == null) ? null : UtilMisc.toList(customizedType) );
        condition.addOrderBy("fromDate", false);

        return getWorkItems(condition);
    }


    /**
     * 根据指定活动的Id查询其目前的待办工作。
     *
     * @param workEffortId Id of an (activity) work effort instance.
     * @return List[WmWorkItem]
     * @see WmWorkItem
     */
    public List getWorkItems(String workEffortId) throws WmException
    {
        // Condition for the assignments of one activity work effort, ordered on fromDate; no party
        // is set on the condition.
        WorkItemCondition condition = new WorkItemCondition();
        condition.setWorkEffortId(workEffortId);
        condition.addOrderBy("fromDate", false);

        return getWorkItems(condition);
    }

    /**
     * 根据参与者Id查询参与者目前的待办工作，通过通配权限过滤器筛选。
     *
     * @param partyId Id of a party
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmWorkItem]
     * @see WmWorkItem
     */
    public List getWorkItemsUniversal(String partyId, UniversalFilter filter, Comparator c)
            throws WmException
    {

        // State and type are passed as null so that the in-memory filter sees the party's items
        // before any narrowing.
        List workItems = getWorkItems(partyId, null, null);
        return filterAndSort(workItems, filter, c);
    }


    /**
     * 查询目前的待办工作，通过通配权限过滤器筛选。
     *
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmWorkItem]
     * @see WmWorkItem
     */
    public List getWorkItemsUniversal(UniversalFilter filter, Comparator c)
            throws WmException
    {
        // Passes a null party id to the party-based form.
        return getWorkItemsUniversal(null, filter, c);
    }

    /**
     * 根据工作条件查询目前的待办工作。
     *
     * @param condition WorkItemCondition
     * @return List[WmWorkItem]
     * @see WmWorkItem
     * @see WorkItemCondition
     */
    public List getWorkItems(WorkItemCondition condition) throws WmException
    {
        // Runs the condition's DAO against party assignment rows and wraps each as a WmWorkItem.
        // Unlike getProcessInstances(ProcessInstanceCondition), no package id or version is added
        // here, so the scope is whatever the condition holds.
        List partyAssignmentVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(condition.getDAO());
            partyAssignmentVOs = fact.find(new WePartyAssignmentVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // The helper maps a null result to the immutable empty list.
        return getWorkItemsFromPartyAssignmentVOs(partyAssignmentVOs);
    }


    /**
     * 根据工作项Id和参与者Id取出具体的工作项。
     *
     * @param workEffortId Id of a work effort.
     * @param partyId Id of a party.
     * @return WmWorkItem
     * @see WmWorkItem
     */
    public WmWorkItem getWorkItem(String workEffortId, String partyId) throws WmException
    {
        // Fetches one assignment by the pair of work effort id and party id; null when no row has
        // that key.
        WePartyAssignmentVO partyAssignmentVO = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
            partyAssignmentDAO.setWorkEffortId(workEffortId);
            partyAssignmentDAO.setPartyId(partyId);
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(partyAssignmentDAO);
            partyAssignmentVO = (WePartyAssignmentVO)fact.findByPrimaryKey(new WePartyAssignmentVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( partyAssignmentVO == null )
        {
            return null;
        }

        WmWorkItem workItem = new WmWorkItem(localDispatcher, partyAssignmentVO);
        return workItem;
    }

    /**
     * 根据应用数据Uuid和参与者Id取出最近结束的工作项。
     *
     * @param appDataUuid Uuid of the application data.
     * @param partyId Id of a party.
     * @return WmWorkItem
     * @see WmWorkItem
     */
    public WmWorkItem getWorkItemByAppLastThru(String appDataUuid, String partyId) throws WmException
    {
        // Looks for one party's assignments on one application data uuid in the states of
        // WorkItemCondition.DEAD_STATES, ordered on thruDate, and returns the first item in that
        // order.
        WorkItemCondition condition = new WorkItemCondition();
        condition.setAppDataUuid(appDataUuid);
        condition.setPartyId(partyId);
        condition.setCurrentStates(WorkItemCondition.DEAD_STATES );
        condition.addOrderBy("thruDate", false);

        List workItems = getWorkItems(condition);

        // An empty list gives null rather than an exception.
        if (workItems.size() > 0)
            return (WmWorkItem)workItems.get(0);
        else
            return null;
    }


    /**
     * 取得Package列表的定义信息。
     *
     * @return List[WmPackageDefinition]
     * @see WmPackageDefinition
     */
    public static List getPackageDefinitions() throws WmException
    {
        // Static and without criteria, so it lists every stored package and needs neither a
        // factory nor init.
        List packageVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WfPackageDAO packageDAO = new WfPackageDAO();

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(packageDAO);
            packageVOs = fact.find(new WfPackageVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // Null from find gives the immutable empty list.
        if( packageVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List packageDefinitions = new ArrayList(packageVOs.size());
        Iterator iter = packageVOs.iterator();
        while( iter.hasNext() )
        {
            WfPackageVO packageVO = (WfPackageVO)iter.next();
            WmPackageDefinition packageDefinition = new WmPackageDefinition(packageVO);
            packageDefinitions.add(packageDefinition);
        }

        return packageDefinitions;
    }


    /**
     * 通过通配权限过滤器，取得Package列表的定义信息。
     *
     * @param filter 权限过滤器
     * @param c 排序定义
     * @return List[WmPackageDefinition]
     * @see WmPackageDefinition
     */
    public List getPackageDefinitionsUniversal(UniversalFilter filter, Comparator c)
            throws WmException
    {
        // Though an instance method, it starts from all packages, not just this factory's; the
        // filter alone narrows them.
        return filterAndSort(getPackageDefinitions(), filter, c);
    }


    /**
     * 取得指定的Package定义。
     *
     * @return WmPackageDefinition
     * @see WmPackageDefinition
     */
    public WmPackageDefinition getPackageDefinition() throws WmException
    {
        // Fetches this factory's own package row by id and version and wraps the first match, or
        // returns null.
        List packageVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            WfPackageDAO packageDAO = new WfPackageDAO();
            packageDAO.setPackageId(getPackageId());
            packageDAO.setPackageVersion(getPackageVersion());

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(packageDAO);
            packageVOs = fact.find(new WfPackageVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        if( packageVOs == null )
        {
            return null;
        }

        Iterator iter = packageVOs.iterator();
        while( iter.hasNext() )
        {
            WfPackageVO packageVO = (WfPackageVO)iter.next();
            return new WmPackageDefinition(packageVO);
        }

        return null;
    }


    /**
     * 取得数据字段说明。
     *
     * @return WmField
     * @see WmField
     */
    public WmField getField(String fieldId, String processId, String processVersion)
            throws WmException
    {
        // Resolves a data field definition, trying the process-specific row first and then the
        // package-level one. One DAO object is reused for both lookups, with its process id and
        // version overwritten between them, and both run in one transaction.
        WmField field = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);

            WfFieldVO fieldVO = null;

            WfFieldDAO fieldDAO = new WfFieldDAO();
            fieldDAO.setPackageId(getPackageId());
            fieldDAO.setPackageVersion(getPackageVersion());
            fieldDAO.setFieldId(fieldId);
            fact.setDAO(fieldDAO);

            // Both must be non-null to try the process-specific key; e.g. field "amount" with
            // process "P" and version "1" first looks up (package, version, amount, P, 1), while a
            // null version goes straight to the fallback.
            if( (processId != null) && (processVersion != null) )
            {
                fieldDAO.setProcessId(processId);
                fieldDAO.setProcessVersion(processVersion);
                fieldVO = (WfFieldVO)fact.findByPrimaryKey(new WfFieldVO());
            }

            // Fall back to the package-level field definition.
            if( fieldVO == null )
            {
                // The fallback key puts "_NA_" in both process columns.
                fieldDAO.setProcessId("_NA_");
                fieldDAO.setProcessVersion("_NA_");
                fieldVO = (WfFieldVO)fact.findByPrimaryKey(new WfFieldVO());
            }
            // fieldVO may still be null when neither key matched, and it is passed to WmField as
            // is.
            field = new WmField(fieldVO);

            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }
        return field;
    }


    /**
     * 通过Process Definition的Id和Version创建一个流程实例，准备启动。
     *
     * @param processId Id of a process.
     * @param processVersion Version of a process.
     * @param workEffortName 流程实例周期中的名字
     * @param userUuid User login Uuid.
     * @param context Map[variablesName: variablesValue]
     * @return WmProcessInstance
     * @see WmProcessInstance
     */
    public WmProcessInstance createProcessInstance(String processId, String processVersion, String workEffortName, String userUuid, Map context)
            throws WmException
    {
        // The definition is looked up first, so an unknown id or version fails with WmException
        // before any instance object exists, e.g. message "No definition of id::version :
        // P9::null".
        WmProcessDefinition processDefinition = getProcessDefinition(processId, processVersion);
        if( processDefinition == null )
        {
            throw new WmException("No definition of id::version : " + processId + "::" + processVersion);
        }

        // Ids and versions are taken from the definition found rather than from the arguments, so
        // a null processVersion becomes the version of that definition row.
        WmProcessInstance processInstance = new WmProcessInstance(localDispatcher, processDefinition.getPackageId(), processDefinition.getPackageVersion(),
                                                                  processDefinition.getProcessId(), processDefinition.getProcessVersion(),
                                                                  workEffortName, userUuid, context);
        return processInstance;
    }


    /**
     * 通过Process Definition的Id创建一个流程实例，准备启动。
     *
     * @param processId Id of a process.
     * @param workEffortName 流程实例周期中的名字
     * @param userUuid User login Uuid.
     * @param context Map[variablesName: variablesValue]
     * @return WmProcessInstance
     * @see WmProcessInstance
     */
    public WmProcessInstance createProcessInstance(String processId, String workEffortName, String userUuid, Map context)
            throws WmException
    {
        // Null version, so the first matching definition row decides the version.
        return createProcessInstance(processId, null, workEffortName, userUuid, context);
    }


    /**
     * 取得流程代理管理器。
     *
     * @return WmDelegateManager
     * @throws WmException
     * @see WmDelegateManager
     */
    public WmDelegateManager getDelegateManager() throws WmException
    {
        // Creates the manager once per factory; the second check under the instance lock stops two
        // threads that both saw null from each building one.
        if( delegateManager == null )
        {
            synchronized( this )
            {
                if( delegateManager == null )
                {
                    // Only the package id is passed, so factories for different versions of one
                    // package each build their own manager for the same id.
                    delegateManager = new WmDelegateManager(getPackageId());
                }
            }
        }
        return delegateManager;
    }


    /**
     * 通过UniversalFilter过滤List，输出满足条件的内容，并进行排序。
     *
     * @param rawList 原始的集合
     * @param filter 过滤器
     * @param c 排序定义
     * @return List
     */
    public static List filterAndSort(List rawList, UniversalFilter filter, Comparator c)
    {
        // Always builds a new ArrayList, even from Collections.EMPTY_LIST, so callers get a
        // modifiable list; rawList must be non-null, since both branches read it.
        List finalList = new ArrayList();

        if( filter != null )
        {
            Iterator iter = rawList.iterator();
            while( iter.hasNext() )
            {
                Object obj = iter.next();
                // Keeps the items the filter accepts in their original order; from [A, B, C] with
                // A and C accepted the list becomes [A, C].
                if( filter.accept(obj) )
                {
                    finalList.add(obj);
                }
            }
        }
        else
        {
            // A null filter copies every item.
            finalList.addAll(rawList);
        }

        if( c != null )
        {
            // Collections.sort is stable, so items the comparator ranks equal keep their query
            // order; a null comparator leaves the whole list in that order.
            Collections.sort(finalList, c);
        }

        return finalList;
    }


    /**
     * Turns assignment rows into work items bound to this factory's dispatcher; a null list gives
     * the immutable empty list.
     */
    private List getWorkItemsFromPartyAssignmentVOs(List partyAssignmentVOs) throws WmException
    {
        if( partyAssignmentVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List workItems = new ArrayList(partyAssignmentVOs.size());
        Iterator iter = partyAssignmentVOs.iterator();
        while( iter.hasNext() )
        {
            WePartyAssignmentVO partyAssignmentVO = (WePartyAssignmentVO)iter.next();
            WmWorkItem workItem = new WmWorkItem(localDispatcher, partyAssignmentVO);
            workItems.add(workItem);
        }

        return workItems;
    }


    /**
     * Turns effort rows into process instances bound to this factory's dispatcher; a null list
     * gives the immutable empty list.
     */
    private List getProcessInstancesFromEffortVOs(List effortVOs) throws WmException
    {
        if( effortVOs == null )
        {
            return Collections.EMPTY_LIST;
        }

        List processInstances = new ArrayList(effortVOs.size());
        Iterator iter = effortVOs.iterator();
        while( iter.hasNext() )
        {
            WeEffortVO effortVO = (WeEffortVO)iter.next();
            WmProcessInstance processInstance = new WmProcessInstance(localDispatcher, effortVO);
            processInstances.add(processInstance);
        }

        return processInstances;
    }


    /**
     * Example output: "StarFlow SDK Factory(packageId = P1,packageVersion = 3,defaultPackageId =
     * P1,defaultPackageVersion = 3,)", with a comma before the closing bracket.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("StarFlow SDK Factory(");
        sb.append("packageId = ").append(packageId).append(",");
        sb.append("packageVersion = ").append(packageVersion).append(",");

        sb.append("defaultPackageId = ").append(WmFactory.defaultPackageId).append(",");
        sb.append("defaultPackageVersion = ").append(WmFactory.defaultPackageVersion).append(",");

        sb.append(")");

        return sb.toString();
    }


    /**
     * Null until init is called for this factory's key.
     */
    public LocalDispatcher getLocalDispatcher()
    {
        return localDispatcher;
    }


    /**
     * 产生流程的统计分析对象。
     *
     * @param processId Id of a process. Can be null.
     * @param processVersion Version of a process. Can be null.
     * @return WmStatistic
     * @throws WmException
     * @see WmStatistic
     */
    public WmStatistic getProcessStatistic(String processId, String processVersion)
            throws WmException
    {
        // Statistic scoped to this package and the given process, with a null activity id.
        return new WmStatistic(getPackageId(), getPackageVersion(), processId, processVersion, null);
    }


    /**
     * 产生节点的统计分析对象。
     *
     * @param processId Id of a process. Can be null.
     * @param processVersion Version of a process. Can be null.
     * @param activityId Id of an activity. Can be null.
     * @return WmStatistic
     * @throws WmException
     * @see WmStatistic
     */
    public WmStatistic getActivityStatistic(String processId, String processVersion, String activityId)
            throws WmException
    {
        // Same scope as getProcessStatistic with an activity id added.
        return new WmStatistic(getPackageId(), getPackageVersion(), processId, processVersion, activityId);
    }
      
    /**
     * Collects, for one party, the assignment rows at that party's latest completion inside each
     * process instance of this package where the party is the process performer. Process instances
     * are listed first, ordered on actualStartDate. A raw SQL query per instance finds the party's
     * latest completion time, and the assignments at that time are then fetched and turned into
     * work items.
     */
    private List getHistoryWork(String partyId) throws WmException
    {
        ProcessInstanceCondition condition = new ProcessInstanceCondition();    	
        condition.setWorkflowPackageId(getPackageId());
        condition.setWorkflowPackageVersion(getPackageVersion());
        condition.setProcessPerformerUuid(partyId);
        condition.addOrderBy("actualStartDate", false);
        
        
        List partyAssignmentVOs=new ArrayList();
        // This listing runs in its own transaction, begun and committed before the one below.
        List processInstances=getProcessInstances(condition); 
        Connection conn = null;
        
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            	// One statement is prepared per process instance, all inside the single
            	// transaction begun above.
            	for(Iterator it=processInstances.iterator();it.hasNext();){            	    
            		WmProcessInstance processInstance =(WmProcessInstance)it.next();   
            	    StringBuffer sql = new StringBuffer();
            	    // Joins efforts to assignments, keeps efforts that are the instance itself or
            	    // its children, completed assignments only and one party, then takes the
            	    // latest thru date; with the party fixed, the grouping gives at most one row.
            	    sql.append("Select max(thru_Date),PARTY_ID from WE_EFFORT,WE_PARTY_ASSIGNMENT where WE_EFFORT.WORK_EFFORT_ID ");
            	    sql.append("=WE_PARTY_ASSIGNMENT.WORK_EFFORT_ID and (WE_EFFORT.WORK_EFFORT_ID=?");
            	    sql.append(" or WORK_EFFORT_PARENT_ID in(?");
            	    sql.append(")) and WE_PARTY_ASSIGNMENT.current_state='CAL_COMPLETED' and PARTY_ID=?");
            	    sql.append(" group by(PARTY_ID)");
            	    PreparedStatement stmt = conn.prepareStatement(sql.toString());
            	    ResultSet rs = null;
            	    try
            	    {
            	    // Positions 1 and 2 both take the instance id: one matches the instance's own
            	    // effort row, the other its children by parent id. E.g. instance E1 and party
            	    // U1 bind E1, E1, U1.
            	    stmt.setString(1, processInstance.getWorkEffortId());
            	    stmt.setString(2, processInstance.getWorkEffortId());
            	    stmt.setString(3, partyId);
            	    rs = stmt.executeQuery();
            	    //查询过程中，修改条件
            	    while(rs.next()) {
            	    	// Finds the assignments whose thru date equals the maximum just read and
            	    	// whose party is the given one, and appends every match.
            	    	DAOFactory fact = new DAOFactory(conn);
            	    	WePartyAssignmentDAO partyAssignmentDAO=new WePartyAssignmentDAO();
            	    	partyAssignmentDAO.setThruDate(rs.getTimestamp(1));
            	    	partyAssignmentDAO.setPartyId(partyId);
            	    	fact.setDAO(partyAssignmentDAO);
            	    	List palist=fact.find(new WePartyAssignmentVO());
            	    	partyAssignmentVOs.addAll(palist);
            	    }
            	    // Closed and nulled on the normal path so the finally block does not close
            	    // them again; finally closes whatever an exception left open.
            	    rs.close();
            	    stmt.close();
            	    rs = null;
	    			stmt = null; 
            	    }
            	    finally
            	    {
            	        if( rs != null ) rs.close();
            	        if( stmt != null ) stmt.close();
            	    }
            	}
            // Commits only after every instance is processed; a DAOException, TransactionException
            // or SQLException on any of them rolls back and surfaces as WmException.
            TransactionUtil.commit(beganTransaction);
        }
        catch( DAOException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }
        catch( TransactionException e )
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, e.getMessage(), module);
            throw new WmException(e.getMessage(), e);
        }catch(SQLException e){
        	TransactionUtil.rollback(beganTransaction);
        	Debug.error(e, e.getMessage(), module);
        	throw new WmException(e.getMessage(), e);
        }
        
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        // partyAssignmentVOs is never null here, so the result is a fresh list of work items,
        // empty if nothing matched.
        return getWorkItemsFromPartyAssignmentVOs(partyAssignmentVOs);
    }
}

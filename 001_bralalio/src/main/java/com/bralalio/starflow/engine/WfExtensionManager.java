/*
 * Reads per-package extension attribute values from the database and caches them in memory.
 * getInstance hands out one shared manager per package id and version. getAttributeValue builds a
 * cache key from those plus process, object and attribute name, and on a miss calls
 * loadExtensionVO, which runs inside a transaction and falls back from a process-specific row to
 * the _NA_ row. Both caches are static, so values persist for the life of the class and are shared
 * by all callers.
 */
package com.bralalio.starflow.engine;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WfExtensionDAO;
import com.bralalio.starflow.engine.impl.db.model.WfExtensionVO;

import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WfExtensionManager {

    private String packageId;

    private String packageVersion;

    private static Map extensionManagers = Collections.synchronizedMap(new HashMap());

    private static Map keyValues = Collections.synchronizedMap(new HashMap());

    /**
     * The key is ':' + packageId + ':' + packageVersion, for example ':p1:v2', and a null part
     * becomes the text 'null'. The second check inside the class lock stops two threads from each
     * creating a manager for the same key.
     */
    public static WfExtensionManager getInstance(String packageId,
            String packageVersion) {

        StringBuffer keyBuff = new StringBuffer();
        keyBuff.append(":").append(packageId).append(":")
                .append(packageVersion);
        String mapKey = keyBuff.toString();
        if (!extensionManagers.containsKey(mapKey)) {
            synchronized (WfExtensionManager.class) {
                if (!extensionManagers.containsKey(mapKey)) {
                    extensionManagers.put(mapKey, new WfExtensionManager(
                            packageId, packageVersion));
                }
            }
        }
        return (WfExtensionManager) extensionManagers.get(mapKey);
    }

    private WfExtensionManager(String packageId, String packageVersion) {
        this.packageId = packageId;
        this.packageVersion = packageVersion;
    }

    public String getAttributeValue(String processId, String processVersion,
            String objectId, String attrName) throws WfException {
        StringBuffer keyBuff = new StringBuffer();
        keyBuff.append(":").append(packageId).append(":").append(packageVersion)
                .append(":").append(processId).append(":").append(
                        processVersion).append(":").append(objectId).append(":")
                .append(attrName);
        String mapKey = keyBuff.toString();

        // The check is repeated under the class lock so only one thread queries the database per
        // key; the lock is shared with getInstance, so all loads run one at a time.
        if (!keyValues.containsKey(mapKey)) {
            synchronized (WfExtensionManager.class) {
                if (!keyValues.containsKey(mapKey)) {
                    WfExtensionVO extensionVO = loadExtensionVO(processId,
                            processVersion, objectId, attrName);
                    // When no row is found nothing is cached, so a missing attribute is queried
                    // again on every call and the method returns null.
                    if (extensionVO != null) {
                        keyValues.put(mapKey, extensionVO.getAttributeValue());
                    }
                }
            }
        }
        return (String) keyValues.get(mapKey);
    }

    /**
     * Returns null when neither the process-specific row nor the _NA_ row exists. Database and
     * transaction errors roll back and are rethrown as WfException.
     */
    private WfExtensionVO loadExtensionVO(String processId,
            String processVersion, String objectId, String attrName)
            throws WfException {

        Connection conn = null;
        boolean beganTransaction = false;
        DAOFactory fact;
        WfExtensionDAO dao;
        WfExtensionVO extensionVO;

        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            // 按指定流程读取扩展属性
            fact = new DAOFactory(conn);
            dao = new WfExtensionDAO(conn);

            dao.setPackageId(packageId);
            dao.setPackageVersion(packageVersion);
            dao.setProcessId(processId);
            dao.setProcessVersion(processVersion);
            dao.setObjectId(objectId);
            dao.setAttributeName(attrName);

            fact.setDAO(dao);
            extensionVO = (WfExtensionVO) fact
                    .findByPrimaryKey(new WfExtensionVO());

            // 如果未读到数据，再按不区分流程（_NA_）的定义读取
            if (extensionVO == null) {
                // Only the process id and version are reset; package, object and attribute stay as
                // set above.
                dao.setProcessId("_NA_");
                dao.setProcessVersion("_NA_");
                extensionVO = (WfExtensionVO) fact
                        .findByPrimaryKey(new WfExtensionVO());
            }

            TransactionUtil.commit(beganTransaction);
            return extensionVO;
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            // The connection is closed on every path, including after commit or a thrown
            // WfException.
            TransactionUtil.closeConnection(conn);
        }
    }
}

/*
 * Gives a read-only view of one workflow package, backed by a WfPackageVO whose attributes the
 * getters return directly. Identity is the package id plus version: equals compares those two and
 * hashCode hashes them, so the VO must not change those keys once the hash is cached. getFields is
 * the only method that goes to the database. It opens a transaction, runs a field DAO filtered by
 * this package's id and version, and wraps each returned row as a WmField.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.Messages;
import com.bralalio.starflow.engine.impl.db.dao.WfFieldDAO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfPackageVO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 定义包管理类 实体类
 * Users may not create instances of this class. It encapsules the package
 * definition information for a particular package. These include the package
 * id, version, and name as well as pertinent administrative information
 * relating to the package definition.
 */
public class WmPackageDefinition implements Serializable {
    //实体类VO
    protected WfPackageVO packageVO;
    
    //自带的hash算法
    private int hash = 0;

    /**
     * Rejecting a null VO here means every getter below can dereference packageVO without a check;
     * being protected, only subclasses and same-package code can build one.
     */
    protected WmPackageDefinition(WfPackageVO packageVO) {
        if (packageVO == null)
            throw new IllegalArgumentException("packageVO = " + packageVO);
        this.packageVO = packageVO;
    }

    public String toString() {
        // Produces "[Package:" + the id/version pair formatted by UtilMisc + "/" + the package
        // name + "]"; a missing name prints as "null".
        StringBuffer sb = new StringBuffer("[Package:");
        sb.append(UtilMisc.getWfFormatName(getPackageId(), getPackageVersion()))
                .append("/");
        sb.append(getPackageName()).append("]");
        return sb.toString();
    }

    /**
     * Get the fields associated with this package.
     * 
     * @return a list of WmField objects (empty list if no fields
     *         are associated with this package).
     */
    public List getFields() throws WmException {
        List fieldVOs = null;
        Connection conn = null;
        // The flag returned by begin is passed back to commit or rollback, so both act according
        // to whether this call started the transaction.
        boolean beganTransaction = false;
        try {
            WfFieldDAO fieldDAO = new WfFieldDAO();
            // Only package id and version are set on the DAO, so fields belonging to processes are
            // not selected by these criteria.
            fieldDAO.setPackageId(getPackageId());
            fieldDAO.setPackageVersion(getPackageVersion());
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(fieldDAO);
            // The empty WfFieldVO is only the result template; the filtering comes from the values
            // set on fieldDAO above.
            fieldVOs = fact.find(new WfFieldVO());
            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            // Both failure kinds roll back and are rethrown as WmException with the original
            // message and cause, so no partial list escapes.
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        } finally {
            // Runs on success and failure alike; conn is still null if the failure happened before
            // getConnection.
            TransactionUtil.closeConnection(conn);
        }
        // Collections.EMPTY_LIST is immutable, so a caller that wants to add to the result must
        // copy it first, as WmProcessDefinition.getFields does.
        List fields = Collections.EMPTY_LIST;
        if (fieldVOs != null && !fieldVOs.isEmpty()) {
            fields = new ArrayList(fieldVOs.size());
            Iterator iter = fieldVOs.iterator();
            while (iter.hasNext()) {
                // Rows are wrapped in the order the DAO returned them.
                fields.add(new WmField((WfFieldVO) iter.next()));
            }
        }

        return fields;
    }

    /**
     * Only id and version are compared; name, author and status play no part, so two views of the
     * same package version are equal.
     */
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof WmPackageDefinition) {
            WmPackageDefinition packageDefinition = (WmPackageDefinition) obj;
            return packageDefinition.getPackageId().equals(getPackageId())
                    && packageDefinition.getPackageVersion().equals(
                            getPackageVersion());
        } else { return false; }
    }

    public int hashCode() {
        // The hash is computed once and cached, with 0 meaning "not yet computed". Example: an id
        // hash of 1 and a version hash of 2 give 37*17+1 = 630, then 37*630+2 = 23312.
        int h = hash;
        if (h == 0) {
            int result = 17;
            result = 37 * result + getPackageId().hashCode();
            result = 37 * result + getPackageVersion().hashCode();
            h = result;
            hash = h;
        }
        return h;
    }
    
    public String getAuthor() {
        return packageVO.getAuthor();
    }
    
    protected String getCodepage() {
        return packageVO.getCodepage();
    }
    
    protected String getCostUomId() {
        return packageVO.getCostUomId();
    }
    
    protected String getCountryGeo() {
        return packageVO.getCountryGeo();
    }
    
    public Timestamp getCreationDateTime() {
        return packageVO.getCreationDateTime();
    }
    
    public String getDescription() {
        return packageVO.getDescription();
    }
    
    protected String getDocumentationUrl() {
        return packageVO.getDocumentationUrl();
    }
    
    protected String getGraphConformanceEnumId() {
        return packageVO.getGraphConformanceEnumId();
    }
    
    protected String getImportedFromUrl() {
        return packageVO.getImportedFromUrl();
    }
    
    public String getPackageId() {
        return packageVO.getPackageId();
    }
    
    public String getPackageName() {
        return packageVO.getPackageName();
    }
    
    public String getPackageVersion() {
        return packageVO.getPackageVersion();
    }
    
    protected String getParticipantListId() {
        return packageVO.getParticipantListId();
    }
    
    protected String getPriorityUomId() {
        return packageVO.getPriorityUomId();
    }
    
    public String getPublicationStatusId() {
        return packageVO.getPublicationStatusId();
    }

    public String getPublicationStatusDesc() {
        // The human-readable text is looked up in Messages by the status id, not stored in the VO.
        return Messages.getPublicationStatusDesc(getPublicationStatusId());
    }

    protected String getResponsibleListId() {
        return packageVO.getResponsibleListId();
    }
    
    protected String getScript() {
        return packageVO.getScript();
    }
    
    public String getVendorInfo() {
        return packageVO.getVendorInfo();
    }
    
    public String getXpdlVersion() {
        return packageVO.getXpdlVersion();
    }
    
    /**
     * Get the package value object
     * 
     * @return package value object
     */
    public WfPackageVO getPackageVO() {
        // Returns the held VO itself, so changing its id or version through it would disagree with
        // an already cached hash.
        return packageVO;
    }
}

/*
 * Lists organisation membership rows together with the person's name. getSearchSQL joins
 * SYS_ORGPERSON to SYS_PERSON on PERSONUUID, keeps only persons with DELTAG '0' and TTLFLAG 0, and
 * sorts the rows by SEQUENCENO. setupFields pairs each of the four properties with the qualified
 * column that the SELECT lists, in the same order. Of these properties, only orgUuid changes the
 * SQL text. Each setter passes the old field value to firePropertyChange before overwriting it.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * This SearchDAO is used to get search SystemTable
 */
public class SysOrgPersonSearchDAO extends com.bralalio.j2ee.dao.SearchDAO {
    private String personUuid;
    private String orgUuid;
    private String isBelong;
    private String personName;

    public String getPersonUuid() {
        return personUuid;
    }

    public void setPersonUuid(String personUuid) {
        firePropertyChange("personUuid", this.personUuid, personUuid);
        this.personUuid = personUuid;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public void setOrgUuid(String orgUuid) {
        firePropertyChange("orgUuid", this.orgUuid, orgUuid);
        this.orgUuid = orgUuid;
    }

    public String getIsBelong() {
        return isBelong;
    }

    public void setIsBelong(String isBelong) {
        firePropertyChange("isBelong", this.isBelong, isBelong);
        this.isBelong = isBelong;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        firePropertyChange("personName", this.personName, personName);
        this.personName = personName;
    }

    /**
     * Keep these four column expressions the same as the SELECT list in getSearchSQL. personName
     * reads SYS_PERSON.CNNAME, not a column of SYS_ORGPERSON.
     */
    protected void setupFields() throws DAOException {
        addField("personUuid", "SYS_ORGPERSON.PERSONUUID");
        addField("orgUuid", "SYS_ORGPERSON.ORGUUID");
        addField("isBelong", "SYS_ORGPERSON.ISBELONG");
        addField("personName", "SYS_PERSON.CNNAME");
    }


    protected String getSearchSQL() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT ");
        sb.append("SYS_ORGPERSON.PERSONUUID,SYS_ORGPERSON.ORGUUID,SYS_ORGPERSON.ISBELONG,SYS_PERSON.CNNAME ");
        sb.append("FROM ");
        sb.append("SYS_ORGPERSON,SYS_PERSON ");
        sb.append("WHERE SYS_PERSON.PERSONUUID = SYS_ORGPERSON.PERSONUUID ");
        sb.append("AND SYS_PERSON.DELTAG = '0' AND SYS_PERSON.TTLFLAG = 0 ");
        // A null orgUuid adds no filter, so persons of every organisation come back. An empty
        // string still adds ORGUUID = '', which narrows the result to rows whose ORGUUID is empty.
        if (orgUuid != null) {
            // quotes are doubled so the value stays inside the SQL string literal
            sb.append("AND SYS_ORGPERSON.ORGUUID = '").append(orgUuid.replace("'", "''")).append("' ");
        }
        sb.append("ORDER BY SYS_PERSON.SEQUENCENO ");
        return sb.toString();

    }
}

/*
 * Lists the people who have entries in SYS_RIGHTSHORTCUT. It joins them to SYS_PERSON on
 * PERSONUUID, skips persons whose DELTAG is not '0' or whose TTLFLAG is not 0, and orders the rows
 * by SYS_PERSON.SEQUENCENO. The two CNNAME columns are told apart by table: personName takes the
 * person's name and roleName takes the SYS_RIGHTSHORTCUT one. When roleId and sysId are set, they
 * narrow the query. personName, personUuid and roleName never enter the SQL built here.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * This SearchDAO is used to get search SystemTable
 */
public class SysRolePersonSearchDAO extends SearchDAO {
    private String personName;
    private String personUuid;
    private Integer roleId;
    private Integer sysId;
    private String roleName;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        firePropertyChange("personName", this.personName, personName);
        this.personName = personName;
    }

    public String getPersonUuid() {
        return personUuid;
    }

    public void setPersonUuid(String personUuid) {
        firePropertyChange("personUuid", this.personUuid, personUuid);
        this.personUuid = personUuid;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        firePropertyChange("roleId", this.roleId, roleId);
        this.roleId = roleId;
    }

    public Integer getSysId() {
        return sysId;
    }

    public void setSysId(Integer sysId) {
        firePropertyChange("sysId", this.sysId, sysId);
        this.sysId = sysId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        firePropertyChange("roleName", this.roleName, roleName);
        this.roleName = roleName;
    }

    protected void setupFields() throws DAOException {
        addField("personName", "SYS_PERSON.CNNAME");
        addField("personUuid", "SYS_RIGHTSHORTCUT.PERSONUUID");
        addField("roleId", "SYS_RIGHTSHORTCUT.ROLEID");
        addField("sysId", "SYS_RIGHTSHORTCUT.SYSID");
        addField("roleName", "SYS_RIGHTSHORTCUT.CNNAME");
    }


    protected String getSearchSQL() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT ");
        sb.append("SYS_PERSON.CNNAME,SYS_RIGHTSHORTCUT.PERSONUUID,SYS_RIGHTSHORTCUT.ROLEID,SYS_RIGHTSHORTCUT.SYSID,SYS_RIGHTSHORTCUT.CNNAME ");
        sb.append("FROM ");
        sb.append("SYS_PERSON,SYS_RIGHTSHORTCUT ");
        sb.append("WHERE SYS_PERSON.PERSONUUID = SYS_RIGHTSHORTCUT.PERSONUUID ");
        sb.append("AND SYS_PERSON.DELTAG = '0' AND SYS_PERSON.TTLFLAG = 0 ");
        // Each filter is optional and is joined with AND. For roleId 3 and sysId null, the text
        // gains only AND SYS_RIGHTSHORTCUT.ROLEID = 3 before the ORDER BY. The Integer values
        // print as digits, so they are appended without quotes.
        if (roleId != null) {
            sb.append("AND SYS_RIGHTSHORTCUT.ROLEID = ").append(roleId).append(" ");
        }
        if (sysId != null) {
            sb.append("AND SYS_RIGHTSHORTCUT.SYSID = ").append(sysId).append(" ");
        }
        // ORDER BY is appended last so that it follows whichever conditions were added above.
        sb.append("ORDER BY SYS_PERSON.SEQUENCENO ");
        return sb.toString();

    }
}

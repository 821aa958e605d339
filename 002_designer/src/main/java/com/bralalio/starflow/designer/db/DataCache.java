/*
 * Loads organisation, person, role and subsystem data from the SYS_ tables over JDBC. Organisation
 * lookups run a fresh query on a connection the caller supplies. Persons, roles and subsystems are
 * loaded on first use into static Hashtables shared by every caller, using a connection from
 * ResourceLocator that is closed afterwards. Each cache is reloaded only while it is empty, and
 * the setters swap in the caller's table, so passing an empty one makes the next getter query
 * again.
 */
package com.bralalio.starflow.designer.db;

import com.bralalio.starflow.designer.config.ConfigXmlUtil;
import com.bralalio.starflow.designer.db.model.Organizaion;
import com.bralalio.starflow.designer.db.model.Person;
import com.bralalio.starflow.designer.db.model.Role;
import com.bralalio.starflow.designer.db.model.SubSystem;
import com.bralalio.starflow.designer.util.ResourceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class DataCache {
  private static Hashtable OrgCache = new Hashtable();
  private static Hashtable personCache = new Hashtable();
  private static Hashtable RoleCache = new Hashtable();
  private static Hashtable SystemCache = new Hashtable();

  /**
   * 获得根组织
   * @return Organizaion
   */
  public static Organizaion getRootOrg(Connection con) throws Exception{
    // The object is created before the query, so when no SYS_ORG row has the code the method still
    // returns a non-null Organizaion whose fields were never set.
    Organizaion temp = new Organizaion();
    PreparedStatement ps = null;
    try {
      // The top organisation code comes from the toporgcode setting in config.xml. Null means the
      // setting is absent or could not be read.
      String toporgcode = ConfigXmlUtil.getBaseConfigValue("toporgcode");
      // 如果没有，使用默认组织编码
      if(toporgcode == null) {
            toporgcode = "3190000004";
      }
      ps = con.prepareStatement(
          "SELECT ORGUUID, CNNAME FROM SYS_ORG WHERE ORGCODE = ?");
      ps.setString(1, toporgcode);
      ResultSet rs = ps.executeQuery();
      if (rs.next()) {
        temp.setOrguuid(rs.getString("ORGUUID").trim());
        temp.setCnname(rs.getString("CNNAME").trim());
      }
    }
    catch (Throwable ex) {
      // 查询失败时返回未填充的组织对象
    }
    finally {
      try {
        if (ps != null) {
          ps.close();
        }
      }
      catch (SQLException ex1) {
        ex1.printStackTrace();
      }
    }
    return temp;

  }

  /**
   * 获得某节点的所有一级子节点
   * @param parentid String
   * @return List
   */
  public static List getChildOrg(Connection con, String parentid) throws
      Exception {
    List childOrgList = new ArrayList();
    PreparedStatement ps = null;
    try {
      // Children come back in SEQUENCENO order. ORGUUID and CNNAME are trimmed, so a returned
      // ORGUUID passed back in as parentid is the trimmed form.
      ps = con.prepareStatement(
          "SELECT ORGUUID, CNNAME FROM SYS_ORG WHERE PARENTORGUUID = ? ORDER BY SEQUENCENO");
      ps.setString(1, parentid);
      ResultSet rs = ps.executeQuery();
      while (rs.next()) {
        Organizaion temp = new Organizaion();
        temp.setOrguuid(rs.getString("ORGUUID").trim());
        temp.setCnname(rs.getString("CNNAME").trim());
        childOrgList.add(temp);
      }
    }
    catch (Throwable ex) {
      // 查询失败时返回已读取的部分
    }
    finally {
      try {
        if (ps != null) {
          ps.close();
        }
      }
      catch (SQLException ex1) {
        ex1.printStackTrace();
      }
    }
    return childOrgList;
  }

  /**
   * 设置组织机构缓存
   */
  public static void setOrgCache(Hashtable orgcache){
    OrgCache = orgcache;
  }

  /**
   * 取得人员缓存
   * @return Hashtable
   */
  public static Hashtable getPersonCache() throws Exception {
    // Loads only while the table is empty. After one load it holds the single key person, so even
    // an empty query result counts as loaded and no further query runs until a setter replaces the
    // table.
    if (personCache == null || personCache.size() == 0) {
      List personlist = new ArrayList();
      Connection con = null;
    try {
        con = ResourceLocator.getConnection();
      Statement sm = con.createStatement();
      // Keeps rows with ISBELONG '1' that pass the TTLFLAG, ACCOUNTTTL and DELTAG filters, ordered
      // by SEQUENCENO. A person linked to two organisations yields two rows and so two Person
      // objects, one per ORGUUID.
      String s = new StringBuffer().append(
          " SELECT SYS_ORGPERSON.ORGUUID, SYS_PERSON.PERSONUUID, SYS_PERSON.CNNAME ").
          append(
          "FROM SYS_ORGPERSON,SYS_PERSON WHERE SYS_ORGPERSON.PERSONUUID = ").
          append(
          "SYS_PERSON.PERSONUUID AND SYS_ORGPERSON.ISBELONG ='1' AND ").append(
          "SYS_PERSON.TTLFLAG =0 AND SYS_PERSON.ACCOUNTTTL =0 AND SYS_PERSON.DELTAG ='0' ").
          append("ORDER BY SYS_PERSON.SEQUENCENO").toString();

      ResultSet rs = sm.executeQuery(s);
      while (rs.next()) {
          Person temp = new Person();

          temp.setPersonuuid(rs.getString("PERSONUUID").trim());
          temp.setCnname(rs.getString("CNNAME").trim());
          temp.setOrguuid(rs.getString("ORGUUID").trim());

        personlist.add(temp);
      }
      personCache.put("person", personlist);
    }
    catch (Exception ex) {
        // The error reaches the caller after the connection is closed. Because the person key is
        // put only after the loop, the table stays empty and the next call queries again.
        throw ex;
    }
    finally {
      try {
        if (con != null) {
            con.close();
        }
      }catch (SQLException ex1) {
          ex1.printStackTrace();
      }
  }
}

    return personCache;
}

  /**
   * 根据组织机构ID取得人员缓存
   */
  public static List getPersonCache(String orguuid)throws Exception{
    List personList = new ArrayList();
    // Filters the whole cached list instead of querying, so the first call may trigger the full
    // person load. Matching uses equals against trimmed ORGUUID values, a null orguuid matches
    // nothing, and SEQUENCENO order is kept.
    List tempList = (List) getPersonCache().get("person");

    for (Iterator it = tempList.iterator(); it.hasNext(); ) {
      Person temp = (Person) it.next();
      if (temp.getOrguuid().equals(orguuid)) {
        personList.add(temp);
      }
    }
    return personList;
  }

  /**
   * 设置人员缓存
   * @param personcache Hashtable
   */
  public static void setPersonCache(Hashtable personcache) {
    personCache = personcache;
  }

  /**
   * 取得角色缓存
   * @return Hashtable
   */
  public static Hashtable getRoleCache() throws Exception {
    if (RoleCache == null || RoleCache.size() == 0) {
    List rolelist = new ArrayList();
    Connection con = null;
    try {
        con = ResourceLocator.getConnection();
      Statement sm = con.createStatement();

      // Same load-once rule as the person cache, under the key role. Rows with a null or empty
      // ROLECODE are skipped and the rest are ordered by CNNAME. ROLEID, ROLECODE and SYSID are
      // stored untrimmed, while CNNAME and CREATEBY are trimmed.
      String s =
          "SELECT distinct SYS_ROLE.ROLEID,SYS_ROLE.ROLECODE ,SYS_ROLE.SYSID, SYS_ROLE.CNNAME, SYS_ROLE.CREATEBY  FROM SYS_ROLE " +
          " where SYS_ROLE.ROLECODE is not null and SYS_ROLE.ROLECODE<>'' order by SYS_ROLE.CNNAME";

      ResultSet rs = sm.executeQuery(s);
      while (rs.next()) {
        Role temp = new Role();

        temp.setRoleid(rs.getString("ROLEID"));
        temp.setRolecode(rs.getString("ROLECODE"));
        temp.setSysid(rs.getString("SYSID"));
        temp.setCnname(rs.getString("CNNAME").trim());
        temp.setCreateby(rs.getString("CREATEBY").trim());

        rolelist.add(temp);
      }
        RoleCache.put("role", rolelist);
    }
    catch (Exception ex) {
        throw ex;
    }
    finally {
      try {
        if (con != null) {
            con.close();
        }
      }
      catch (SQLException ex1) {
          ex1.printStackTrace();
      }
  }
  }
    return RoleCache;
}

  /**
   * 设置角色缓存
   * @param rolecache Hashtable
   */
  public static void setRoleCache(Hashtable rolecache) {
    RoleCache = rolecache;
  }

  /**
   * 取得子系统缓存
   * @return Hashtable
   */
  public static Hashtable getSystemCache() throws Exception {
    // Same load-once rule, under the key system.
    if (SystemCache == null || SystemCache.size() == 0) {
      List systemList = new ArrayList();
      Connection con = null;
      try {
        con = ResourceLocator.getConnection();
        Statement sm = con.createStatement();
        List list1 = new ArrayList();
        String s1 =
            "SELECT SYS_ORGSUBSYSREL.SYSID, SYS_ORGSUBSYSREL.SYSNAME " +
            "FROM SYS_ORGSUBSYSREL, SYS_ORG " +
            "WHERE SYS_ORGSUBSYSREL.ORGUUID = SYS_ORG.ORGUUID AND SYS_ORG.DELTAG ='0' " +
            "ORDER BY SYS_ORG.ORGCODE ASC,SYS_ORG.SEQUENCENO ASC";
        ResultSet rs1 = sm.executeQuery(s1);
        while (rs1.next()) {
          SubSystem temp = new SubSystem();
          // getInt returns 0 for a SQL NULL, so a missing SYSID becomes the Integer 0.
          temp.setSysid(new Integer(rs1.getInt("SYSID")));
          temp.setSysname(rs1.getString("SYSNAME").trim());
          list1.add(temp);
        }
        rs1.close();
        // 去除重复的子系统
        for (Iterator i = list1.iterator(); i.hasNext(); ) {
          SubSystem ss = (SubSystem)i.next();
          if (!systemList.contains(ss)) {
            systemList.add(ss);
          }
        }
        SystemCache.put("system", systemList);
      } catch (Exception ex) {
        throw ex;
      } finally {
        try {
          if (con != null) {
            con.close();
          }
        } catch (SQLException ex1) {
          ex1.printStackTrace();
        }
      }
    }
    return SystemCache;
  }
}

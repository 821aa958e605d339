/*
 * Persistent bean for one CM_RUNTIME_DATA row. It pairs an id, whose column RUNTIME_DATA_ID serves
 * as key and UUID column, with an InputStream mapped to RUNTIME_INFO. As in RecurrenceRuleDAO,
 * each setter fires the change before overwriting the old value.
 */
package com.bralalio.resourceone.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class RuntimeDataDAO extends DAO {
  private String runtimeDataId;
  private java.io.InputStream runtimeInfo;


  public String getRuntimeDataId() { return runtimeDataId; }
  public void setRuntimeDataId(String _runtimeDataId)
  {
    firePropertyChange("runtimeDataId", this.runtimeDataId, _runtimeDataId);
    this.runtimeDataId = _runtimeDataId;
  }

  public java.io.InputStream getRuntimeInfo() { return runtimeInfo; }
  /**
   * The stream object itself is stored and returned, not its bytes, so whoever reads it first
   * advances it for every other holder of the reference.
   */
  public void setRuntimeInfo(java.io.InputStream _runtimeInfo)
  {
    firePropertyChange("runtimeInfo", this.runtimeInfo, _runtimeInfo);
    this.runtimeInfo = _runtimeInfo;
  }


  protected void setupFields() throws DAOException {
    addField("runtimeDataId", "RUNTIME_DATA_ID");
    addField("runtimeInfo", "RUNTIME_INFO");
    setTableName("CM_RUNTIME_DATA");
    addKey("RUNTIME_DATA_ID");
    addUUID("RUNTIME_DATA_ID");
  }

  public RuntimeDataDAO(Connection conn) {
    super(conn);


  }

  public RuntimeDataDAO() {
    super();
  }

}

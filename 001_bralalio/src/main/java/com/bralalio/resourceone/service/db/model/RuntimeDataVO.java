/*
 * Value holder for runtime data: an id and an InputStream. The stream is stored and returned by
 * reference, so its read position is shared by every holder.
 */
package com.bralalio.resourceone.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RuntimeDataVO extends ValueObject {
  private String runtimeDataId;
  private java.io.InputStream runtimeInfo;


  public String getRuntimeDataId() { return runtimeDataId; }
  public void setRuntimeDataId(String _runtimeDataId) { this.runtimeDataId = _runtimeDataId; }

  public java.io.InputStream getRuntimeInfo() { return runtimeInfo; }
  public void setRuntimeInfo(java.io.InputStream _runtimeInfo) { this.runtimeInfo = _runtimeInfo; }

}

/*
 * Builds an editable flat list of participant records from the workflow model and writes the
 * process-level ones back. The constructor copies package-level participants first (flagged not
 * process-level), then the process's own participants (flagged process-level), turning id, name,
 * chosen type and each extended attribute into plain strings. Callers edit the live list by index
 * through the add, remove and edit methods, or directly through the getter. Saving clears the
 * process's Participants collection and rebuilds it only from entries flagged process-level, so
 * package-level entries are listed but never written back. The static typelist is overwritten by
 * every construction and shared by all instances.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipant;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipantType;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipants;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WfProcessParticipantsPropertiesList {

  /**
   * Raw list of WfParticipantPropertie, package-level entries first and then process-level ones,
   * each group in model order.
   */
  List wfparticipantsProperLs = new ArrayList();
  WfWorkflowProcess wfprocess;
  WfParticipants wfparticipants;
  public static String[] typelist;

  // *****************************************************************************
  public WfProcessParticipantsPropertiesList(WfWorkflowProcess wfprocess) {

    this.wfprocess = wfprocess;
    WfPackage wp = wfprocess.getPackage();

    WfParticipantType wft = new WfParticipantType();
    WfAttribute pttt = (WfAttribute) wft.get("Type");

    // Choices come from a freshly built participant type rather than a stored participant, so the
    // list is filled even when no participants exist.
    typelist = (String[]) pttt.getChoices();

    // 查询全局
    wfparticipants = (WfParticipants) wp.get("Participants");
    // Package-level participants; each record keeps isprocesslevel false, so save skips it.
    for (int i = 0; i < wfparticipants.size(); i++) {
      WfParticipant wfp = (WfParticipant) wfparticipants.get(i);
      WfParticipantPropertie wfppd = new WfParticipantPropertie();

      wfppd.isprocesslevel = false;
      // toString is called directly on each looked-up value, so Id, Name, the chosen type and
      // every attribute field must be non-null or this throws NullPointerException.
      wfppd.id = wfp.get("Id").toString();
      wfppd.name = wfp.get("Name").toString();

      WfParticipantType pt = (WfParticipantType) wfp.get("ParticipantType");
      pttt = (WfAttribute) pt.get("Type");
      wfppd.type = pttt.getChoosen().toString();

      WfExtendedAttributes wfeas = (WfExtendedAttributes) wfp.get("ExtendedAttributes");

      for (int j = 0; j < wfeas.size(); j++) {
        WfExtendedAttribute wfea = (WfExtendedAttribute) wfeas.get(j);

        // The attribute record is a non-static inner class, so it must be created through its
        // owning participant record.
        WfParticipantPropertie.WfParticipantExattriPropertie wfeapd = wfppd.new WfParticipantExattriPropertie();
        wfeapd.exattName = wfea.get("Name").toString();
        wfeapd.exattValue = wfea.get("Value").toString();
        wfeapd.exattResource = wfea.get("ComplexContent").toString();

        wfppd.getParticipantExattriLs().add(wfeapd);
      }

      wfparticipantsProperLs.add(wfppd);
    }

    // 查询局部
    wfparticipants = (WfParticipants) wfprocess.get("Participants");
    // Process-level participants use the same mapping with the flag set to true.
    for (int i = 0; i < wfparticipants.size(); i++) {
      WfParticipant wfp = (WfParticipant) wfparticipants.get(i);
      WfParticipantPropertie wfppd = new WfParticipantPropertie();

      wfppd.isprocesslevel = true;
      wfppd.id = wfp.get("Id").toString();
      wfppd.name = wfp.get("Name").toString();

      WfParticipantType pt = (WfParticipantType) wfp.get("ParticipantType");
      pttt = (WfAttribute) pt.get("Type");
      wfppd.type = pttt.getChoosen().toString();

      WfExtendedAttributes wfeas = (WfExtendedAttributes) wfp.get("ExtendedAttributes");

      for (int j = 0; j < wfeas.size(); j++) {
        WfExtendedAttribute wfea = (WfExtendedAttribute) wfeas.get(j);

        WfParticipantPropertie.WfParticipantExattriPropertie wfeapd = wfppd.new WfParticipantExattriPropertie();
        wfeapd.exattName = wfea.get("Name").toString();
        wfeapd.exattValue = wfea.get("Value").toString();
        wfeapd.exattResource = wfea.get("ComplexContent").toString();

        wfppd.getParticipantExattriLs().add(wfeapd);
      }

      wfparticipantsProperLs.add(wfppd);
    }

  }

  // *****************************************************************************
  /**
   * 保存
   * 
   * @param wfprocess
   */
  public void saveParticisPropersToPackage(WfWorkflowProcess wfprocess) {
    // The collection is cleared and rebuilt on every save, so deletions, edits and reordering in
    // the list all reach the model.
    WfParticipants wfps = (WfParticipants) wfprocess.get("Participants");
    wfps.clear();

    // 存入wfp
    for (int i = 0; i < wfparticipantsProperLs.size(); i++) {
      // An object is created for every entry, but only process-level entries get fields set and
      // are passed to refreshCollection.
      WfParticipant wfp = new WfParticipant(wfps);
      WfParticipantPropertie wfparti_p = (WfParticipantPropertie) wfparticipantsProperLs.get(i);
      if (wfparti_p.isprocesslevel) {
        wfp.set("Id", wfparti_p.id);
        wfp.set("Name", wfparti_p.name);

        WfParticipantType wfptt = (WfParticipantType) wfp.get("ParticipantType");
        wfptt.set("Type", wfparti_p.type);

        WfExtendedAttributes wfeas = (WfExtendedAttributes) wfp.get("ExtendedAttributes");

        // 存入扩展属性
        List excollist = wfparti_p.getParticipantExattriLs();
        for (int j = 0; j < excollist.size(); j++) {
          WfExtendedAttribute wfea = new WfExtendedAttribute(wfeas);
          WfParticipantPropertie.WfParticipantExattriPropertie wfeap = (WfParticipantPropertie.WfParticipantExattriPropertie) excollist.get(j);
          wfea.set("Name", wfeap.exattName);
          wfea.set("Value", wfeap.exattValue);
          wfea.set("ComplexContent", wfeap.exattResource);

          Set set = new HashSet();
          set.add(wfea);
          // Each attribute is handed over in its own one-element set as soon as its fields are
          // filled.
          wfeas.refreshCollection(set, true);
        }

        Set set = new HashSet();
        set.add(wfp);
        // The participant is passed to the collection only after its type and all its attributes
        // are set.
        wfps.refreshCollection(set, true);
      }
    }
  }

  // *****************************************************************************
  /**
   * 添加参与者属性
   * 
   * @param wfpatip
   */
  public void addParticipantProperty(WfParticipantPropertie wfpatip) {
    wfparticipantsProperLs.add(wfpatip);
  }

  // *****************************************************************************
  /**
   * 添加参与者属性
   * 
   * @param index
   * @param wfpatip
   */
  public void addParticipantProperty(int index, WfParticipantPropertie wfpatip) {
    // Valid indexes run from 0 to size inclusive; anything else throws IndexOutOfBoundsException.
    wfparticipantsProperLs.add(index, wfpatip);
  }

  // *****************************************************************************
  /**
   * 删除参与者属性
   * 
   * @param index
   */
  public void removeParticipantProperty(int index) {
    wfparticipantsProperLs.remove(index);
  }

  // *****************************************************************************
  /**
   * 修改参与者属性
   * 
   * @param index
   * @param wfparticrop
   */
  public void editParticipantProperty(int index, WfParticipantPropertie wfparticrop) {
    // Replacement is remove then insert at the same index, so the entry keeps its position: with
    // three entries, editing index 2 leaves two, then inserting at 2 puts the new one last again.
    // The index must be below size.
    removeParticipantProperty(index);
    addParticipantProperty(index, wfparticrop);
  }

  // *****************************************************************************
  public List getWfParticipantPropertyLs() {
    // Returns the live list, not a copy, so changes made through it are what save writes.
    return wfparticipantsProperLs;
  }

  /**
   * Non-static inner class, so instances need an enclosing list object; new records default to
   * process-level and are therefore saved unless the flag is cleared.
   */
  public class WfParticipantPropertie {
    public boolean isprocesslevel = true;
    public String id = "";
    public String name = "";
    public String type = "";
    public List wfparticipantExattriLs = new ArrayList();

    public void addParticipantExattriProperty(WfParticipantExattriPropertie wfpexpi) {
      wfparticipantExattriLs.add(wfpexpi);
    }

    public void addParticipantExattriProperty(int index, WfParticipantExattriPropertie wfpexpi) {
      wfparticipantExattriLs.add(index, wfpexpi);
    }

    public void removeParticipantExattriProperty(int index) {
      wfparticipantExattriLs.remove(index);
    }

    /**
     * Same remove-then-insert replacement as the outer edit method, keeping the entry's position.
     */
    public void editParpticipantExattriProperty(int index, WfParticipantExattriPropertie wfpexpi) {
      removeParticipantExattriProperty(index);
      addParticipantExattriProperty(index, wfpexpi);
    }

    public List getParticipantExattriLs() {
      return wfparticipantExattriLs;
    }

    public class WfParticipantExattriPropertie {
      public String exattName = "";
      public String exattValue = "";
      public String exattResource = "";

    }

  }

}

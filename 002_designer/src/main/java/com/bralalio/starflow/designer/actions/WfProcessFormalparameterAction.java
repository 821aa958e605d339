/*
 * Workbench action for editing the formal parameters of the workflow process in the active process
 * editor. run stores the process in the wfprocess field. parseProcessFormalpar turns each
 * WfFormalParameter into a FormalParameter row, converting its data type with
 * parseRecursionElement, and the dialog edits that list. Only when the dialog reports both
 * updateState and wellclose does saveFormalparToXpdl clear the process's FormalParameters and
 * rebuild them through recursionSavetype, which is the inverse of parseRecursionElement. The
 * static helpers supply the dialog's data type labels and the cached Mode and basic-type choices.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.editors.ProcessModelIFile;
import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfArrayType;
import com.bralalio.starflow.designer.model.wfmc.element.WfBasicType;
import com.bralalio.starflow.designer.model.wfmc.element.WfDataType;
import com.bralalio.starflow.designer.model.wfmc.element.WfDataTypes;
import com.bralalio.starflow.designer.model.wfmc.element.WfEnumerationType;
import com.bralalio.starflow.designer.model.wfmc.element.WfEnumerationValue;
import com.bralalio.starflow.designer.model.wfmc.element.WfExternalReference;
import com.bralalio.starflow.designer.model.wfmc.element.WfFormalParameter;
import com.bralalio.starflow.designer.model.wfmc.element.WfFormalParameters;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.ui.dialog.WfProcessFormalparSDialog;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.ArrayType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.BasicType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.DataType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.EnumerationType;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.ExternalReference;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.FormalParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.part.FileEditorInput;

/**
 * <p>
 * Title: 工作流的形式参数设置
 * </p>
 */
public class WfProcessFormalparameterAction
    extends Action implements IWorkbenchAction {
  /**
   * Choices of a formal parameter's Mode attribute, as strings. Being static, it is filled once by
   * the first parseProcessFormalpar call and then shared by every instance; it is null until then.
   */
  public static String[] modelarry;

  /**
   * Choices of WfBasicType's Type attribute, as strings, filled and shared the same way as
   * modelarry.
   */
  public static String[] basetypearry;

  private IWorkbenchPage page;

  /**
   * Set by run. saveFormalparToXpdl needs it set, and so does recursionSavetype for array types,
   * so run must come before either of them.
   */
  private WfWorkflowProcess wfprocess;

  public WfProcessFormalparameterAction(IWorkbenchPage page) {
    super();
    this.setEnabled(true);
    this.page = page;
  }

  public String getToolTipText() {
    return "形式参数";
  }

  public ImageDescriptor getImageDescriptor() {
    return ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/formalparameters.gif");
  }

  public void run() {
    IFile selectedfile = ((FileEditorInput) ( ( (WfProcessEditor)
        this.
        page.getActiveEditor()).getEditorInput())).getFile();
    ProcessModelIFile processfile = (ProcessModelIFile) selectedfile;
    this.wfprocess = processfile.getWfProcessCont().
        getWfprocessmodel().getWfwprocess();

    WfProcessFormalparSDialog formalparSdialog = new
        WfProcessFormalparSDialog(page.
                                   getWorkbenchWindow().getShell());
    formalparSdialog.formalparLs = parseProcessFormalpar(wfprocess);
    formalparSdialog.open();
    // Both flags must be true for the list to be written. Otherwise the process is left as it was
    // and the dirty flag is not raised.
    if (formalparSdialog.updateState) {
      if (formalparSdialog.wellclose) {
        WfPackageEditor.otherDirtyStatu = true;
        saveFormalparToXpdl(formalparSdialog.formalparLs);

      }
    }
  }

  public void dispose() {
  }

  /**
   * 保存显示的形式参数
   *
   * @param formalparls List
   */
  public void saveFormalparToXpdl(List formalparls) {
    WfFormalParameters wfformalparameters = (WfFormalParameters)
        this.wfprocess.
        get("FormalParameters");
    // Clearing first means the collection ends up holding exactly the rows of formalparls, in list
    // order; an empty list leaves no formal parameters.
    wfformalparameters.clear();
    for (int i = 0; i < formalparls.size(); i++) {
      WfFormalParameter wffrmalparameter = new WfFormalParameter(
          wfformalparameters, wfprocess.getPackage());
      FormalParameter formalpar = (FormalParameter) formalparls.get(i);
      wffrmalparameter.set("Id", formalpar.id);
      // Index and Mode are written from the row's strings as they are; nothing here checks them
      // against modelarry or renumbers them.
      wffrmalparameter.set("Index", formalpar.index);
      wffrmalparameter.set("Mode", formalpar.model);
      wffrmalparameter.set("Description", formalpar.desc);
      WfDataType wfdattype = (WfDataType) wffrmalparameter.get("DataType");
      // recursionSavetype fills the parameter's DataType Type element in place.
      recursionSavetype(formalpar.datatype,
                        (WfDataTypes) wfdattype.get("Type"));

      Set s = new HashSet();
      s.add(wffrmalparameter);

      // Handed over in a one-element set, only after its fields and data type are set.
      wfformalparameters.refreshCollection(s, true);
    }
  }

  /**
   * Maps each dialog type to its model type and sets it on wfdatatype; a null or unmatched
   * datatype leaves wfdatatype unchanged. An array of arrays of a basic type recurses twice: the
   * outer WfArrayType's Type gets an inner WfArrayType, and that one's Type gets the WfBasicType.
   */
  public void recursionSavetype(DataType datatype, WfDataTypes wfdatatype) {
    if (datatype instanceof BasicType) {
      WfBasicType basictype = new WfBasicType();
      basictype.set("Type", ( (BasicType) datatype).type);
      wfdatatype.setValue(basictype);
    }
    else if (datatype instanceof EnumerationType) {
      WfEnumerationType entype = new WfEnumerationType();
      for (int k = 0; k < ( (EnumerationType) datatype).enumerationvalues.size();
           k++) {
        WfEnumerationValue envalue = new WfEnumerationValue();
        envalue.set("Name",
                    ( (EnumerationType) datatype).enumerationvalues.get(k).
                    toString());
        // Each value becomes a WfEnumerationValue holding only a Name, set to the string form of
        // the stored value.
        entype.add(envalue);
      }

      wfdatatype.setValue(entype);
    }
    else if (datatype instanceof ArrayType) {
      ArrayType arrtype = (ArrayType) datatype;
      WfArrayType wfarrtype = new WfArrayType(wfdatatype, wfprocess.getPackage());
      wfarrtype.set("LowerIndex", arrtype.lowindex);
      wfarrtype.set("UpperIndex", arrtype.upperindex);
      WfDataTypes wftype = (WfDataTypes) wfarrtype.get("Type");
      // The inner type is written into the new array's own Type before the array is set on
      // wfdatatype.
      recursionSavetype(arrtype.innertype, wftype);
      wfdatatype.setValue(wfarrtype);
    }
    else if (datatype instanceof ExternalReference) {
      WfExternalReference extertype = new WfExternalReference();
      ExternalReference externalrefence = (ExternalReference) datatype;
      extertype.set("xref", externalrefence.xref);
      extertype.set("location", externalrefence.location);

       wfdatatype.setValue(extertype);
    }
  }

  public List parseProcessFormalpar(WfWorkflowProcess wfprocess) {
    List resuls = new ArrayList();
    WfFormalParameters wfformalparameters = (WfFormalParameters)
        wfprocess.
        get("FormalParameters");
    // Loaded once: a throwaway WfFormalParameter is built only to read the choice list of its Mode
    // attribute.
    if (this.modelarry == null) {
      WfFormalParameter wfformalter = new WfFormalParameter(
          wfformalparameters, wfprocess.getPackage());
      WfAttribute at = (WfAttribute) wfformalter.get("Mode");
      Object os[] = at.getChoices();
      this.modelarry = new String[os.length];
      for (int i = 0; i < os.length; i++) {
        this.modelarry[i] = os[i].toString();
      }
    }
    if (this.basetypearry == null) {
      WfBasicType wfBasicType = new WfBasicType();
      WfAttribute at = (WfAttribute) wfBasicType.get("Type");
      Object os[] = at.getChoices();
      this.basetypearry = new String[os.length];
      for (int i = 0; i < os.length; i++) {
        this.basetypearry[i] = os[i].toString();
      }
    }
    for (int i = 0; i < wfformalparameters.size(); i++) {
      WfFormalParameter wfformalpar = (WfFormalParameter) wfformalparameters.
          get(i);
      FormalParameter formalparameter = new FormalParameter();
      // Missing values become empty strings, so the dialog never gets null for these four fields.
      formalparameter.id = wfformalpar.getID() != null ? wfformalpar.getID() :
          "";
      formalparameter.index = wfformalpar.get("Index") != null ?
          wfformalpar.
          get("Index").toString() : "";
      formalparameter.model = wfformalpar.get("Mode") != null ?
          wfformalpar.
          get("Mode").toString() : "";
      formalparameter.desc = wfformalpar.get("Description") != null ?
          wfformalpar.
          get("Description").toString() : "";
      WfDataType wfdatetype = (WfDataType) wfformalpar.get("DataType");
      // The data type value is converted recursively; a kind parseRecursionElement does not
      // recognise gives a null datatype.
      formalparameter.datatype = parseRecursionElement(wfdatetype.toValue());
      resuls.add(formalparameter);
    }
    return resuls;
  }

  /**
   * Returns the dialog type for a model type, recursing into an array's inner Type. It returns
   * null for null or for anything it does not recognise, and keeps enumeration values as their
   * toString strings.
   */
  private DataType parseRecursionElement(Object wfobject) {
    DataType reobject = null;
    if (wfobject instanceof WfBasicType) {
      WfBasicType wfBasicType = (WfBasicType) wfobject;
      BasicType basictype = new BasicType();
      basictype.type = wfBasicType.get("Type").toString();
      reobject = basictype;
    }
    else if (wfobject instanceof WfEnumerationType) {

      WfEnumerationType wfenumtype = (WfEnumerationType) wfobject;
      EnumerationType enumtype = new EnumerationType();
      for (int j = 0; j < wfenumtype.size(); j++) {
        enumtype.enumerationvalues.add(wfenumtype.get(j).toString());
      }
      return enumtype;
    }
    else if (wfobject instanceof WfArrayType) {
      WfArrayType wfarrytype = (WfArrayType) wfobject;
      ArrayType arrytype = new ArrayType();
      arrytype.lowindex = wfarrytype.get("LowerIndex").toString();
      arrytype.upperindex = wfarrytype.get("UpperIndex").toString();
      arrytype.innertype = parseRecursionElement( ( (WfDataTypes) wfarrytype.get(
          "Type")).toValue());
      reobject = arrytype;
    }
    else if (wfobject instanceof WfExternalReference) {
      WfExternalReference externreference = (WfExternalReference) wfobject;
      ExternalReference externrefetype = new ExternalReference();
      externrefetype.xref = externreference.get("xref").toString();
      externrefetype.location = externreference.get("location").toString();
      reobject = externrefetype;
    }
    return reobject;
  }

  /**
   * Gives the label for a data type; only basic types add their concrete type after the prefix,
   * and null or unknown types give an empty string.
   */
  public static String convertTypeDesc(DataType datatype) {
    if (datatype instanceof BasicType) {
      return new StringBuffer("基本类型 - ").append( ( (BasicType) datatype).
                                                 type).toString();
    }
    else if (datatype instanceof EnumerationType) {
      return "枚举类型";
    }
    else if (datatype instanceof ArrayType) {
      return "数组类型";
    }
    else if (datatype instanceof ExternalReference) {
      return "外部引用";
    }

    return "";
  }

  /**
   * The first entry matches the prefix convertTypeDesc uses for basic types, and the other three
   * equal its other labels; each call returns a new array.
   */
  public static String[] getDataTypes() {
    return new String[] {"基本类型", "枚举类型", "数组类型", "外部引用"};
  }
}

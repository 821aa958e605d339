/*
 * Hosts a GEF palette editor for a workflow package model, drawn as a diagram of processes,
 * activities and transitions. The edit domain, palette, key bindings, context menu and direct-edit
 * action are set up in the GEF hooks, and initializeGraphicalViewer takes the model from the
 * PathEditorInput or starts an empty container. Saving runs three validations. saveLayoutPoint
 * then copies diagram locations and bendpoints back into the XPDL element tree before it is
 * serialized to a file. Dirtiness combines the command stack with the static otherDirtyStatu flag,
 * which both save paths clear after a successful write.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.editparts.SfdEditPartFactory;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.ConnectionBendpoint;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.WfXML;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackageHeader;
import com.bralalio.starflow.designer.model.wfmc.element.WfRedefinableHeader;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.ui.dialog.ErrorsDialog;
import com.bralalio.resourceone.service.util.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchPart;
import org.w3c.dom.Document;

public class WfPackageEditor
  extends GraphicalEditorWithPalette
{
  /**
   * Used as the source name in every Debug log call of this class.
   */
  public static final String module = WfPackageEditor.class.getName();
  /**
   * Also the prefix of the context menu id registered in configureGraphicalViewer.
   */
  public static final String EDITOR_ID = WfPackageEditor.class.getName();
  private KeyHandler sharedKeyHandler;
  private String title;
  private Image titleImage;
  private String toolTip = ""; // the workbench refuses a null tool tip before initializeToolTip
  private boolean savePreviouslyNeeded = false;
  /**
   * Built on the first getPaletteRoot call and reused after that.
   */
  private PaletteRoot root;
  private boolean isDirty = false;
  /**
   * Null until initializeGraphicalViewer runs; the save methods, saveLayoutPoint and
   * getPackageModel all read it.
   */
  private WfPackageContainer packageModel;
  /**
   * Static, so one value is shared by all instances of this editor. isDirty reports dirty while it
   * is true even if the command stack is clean, and a successful save in any instance clears it
   * for all of them.
   */
  public static boolean otherDirtyStatu;
  
  public WfPackageEditor()
  {
    // The edit domain is set in the constructor so it exists when the GEF part builds its viewer;
    // ConnectionCreationTool is the tool active at start.
    DefaultEditDomain editDomain = new DefaultEditDomain(this);
    editDomain.setActiveTool(new ConnectionCreationTool());
    setEditDomain(editDomain);
  }
  
  protected PaletteRoot getPaletteRoot()
  {
    if (this.root == null) {
      this.root = WfPackageEditorPaletteFactory.createPalette();
    }
    return this.root;
  }
  
  protected void configureGraphicalViewer()
  {
    // The viewer gets an edit part factory that maps model objects to edit parts, then key
    // bindings and a context menu.
    super.configureGraphicalViewer();
    GraphicalViewer graphicalViewer = getGraphicalViewer();
    graphicalViewer.setEditPartFactory(new SfdEditPartFactory());
    KeyHandler keyHandler = new KeyHandler();
    // The Delete key runs the registered "delete" action.
    keyHandler.put(KeyStroke.getPressed(SWT.DEL, 127, 0), getActionRegistry().getAction("delete"));
    
    // F2 starts direct editing of the selection.
    keyHandler.put(KeyStroke.getPressed(SWT.F2, 0), getActionRegistry().getAction("org.eclipse.gef.direct_edit"));
    
    // The viewer's GraphicalViewerKeyHandler handles navigation keys first and passes keys it does
    // not handle to the parent, which holds the Delete and F2 bindings.
    getGraphicalViewer().setKeyHandler(new GraphicalViewerKeyHandler(getGraphicalViewer()).setParent(keyHandler));
    
    WfPackageEditorContextMenuProvider contextMenuProvider = new WfPackageEditorContextMenuProvider(getGraphicalViewer(), getActionRegistry(), getSite().getWorkbenchWindow());
    
    graphicalViewer.setContextMenu(contextMenuProvider);
    
    String contextMenuId = EDITOR_ID + ".contextmenu";
    // Registering the menu with the site under this id lets the workbench add menu contributions
    // to it.
    getSite().registerContextMenu(contextMenuId, contextMenuProvider, getSite().getSelectionProvider());
  }
  
  protected void initializeGraphicalViewer()
  {
    GraphicalViewer graphicalViewer = getGraphicalViewer();
    
    // The cast requires the editor to be opened with a PathEditorInput; any other input type
    // throws ClassCastException here.
    PathEditorInput editorInput = (PathEditorInput)getEditorInput();
    
    WfPackageContainer inputModel = editorInput.getPackageModel();
    
    // An input without a model gets a new empty container, so the diagram opens blank.
    if (inputModel == null) {
      this.packageModel = new WfPackageContainer();
    } else {
      this.packageModel = inputModel;
    }
    graphicalViewer.setContents(this.packageModel);
  }
  
  /**
   * Schema and view-logic errors block the write. Attribute errors are only shown. The save
   * location is marked only after the file was written; otherwise the monitor is cancelled, so a
   * close that asked for the save stops.
   */
  public void doSave(IProgressMonitor monitor)
  {
    PathEditorInput editorInput = null;
    WfPackageValidator validator = new WfPackageValidator();
    boolean hasErrors = false;
    // Keys XPDLSchema, viewLogic and objectAttribute each map to the errors of one check; all
    // three are passed to the dialog even when a check found nothing.
    HashMap errors = new HashMap();
    boolean canSave = true;
    ArrayList schemaErrors = null;
    

    schemaErrors = new ArrayList();
    // All three checks run even after an earlier one fails, so the dialog can report every
    // category at once.
    if (!validator.validateAgainstXPDLSchema(this.packageModel))
    {
      hasErrors = true;
      schemaErrors.add("\n    XPDLSchema验证出错！\n");
      canSave = false;
    }
    errors.put("XPDLSchema", schemaErrors);
    
    if (!validator.GefViewValiate(this.packageModel))
    {
      hasErrors = true;
      canSave = false;
    }
    errors.put("viewLogic", validator.gefViewValidationErrors);
    
    if (!validator.attirbutesValiate(this.packageModel.getWfPackage())) {
      hasErrors = true;
    }
    errors.put("objectAttribute", validator.wfattributeErrors);
    if (hasErrors)
    {
      ErrorsDialog errorsDialog = new ErrorsDialog(getSite().getShell(), errors);
      
      errorsDialog.open();
      
      Debug.error(errorsDialog.error, module);
    }
    if (canSave)
    {
      editorInput = (PathEditorInput)getEditorInput();
      // The input's path must be an org.eclipse.core.runtime.Path; its string form names the file
      // that is overwritten.
      String path = ((Path)editorInput.getPath()).toString();
      if (!saveXPDLFile(path)) {
        monitor.setCanceled(true);
        return;
      }
      MessageDialog.openInformation(getSite().getShell(), "保存成功", "成功保存XPDL到\"" + path + "\"中!");
      
      Debug.info("成功保存XPDL到\"" + path + "\"中!", module);
    }
    else {
      MessageDialog.openInformation(getSite().getShell(), "不能保存", "不能保存成XPDL文件! (当XPDLSchemal验证或试图模型验证出错时，就不能保存成文件。)");
      monitor.setCanceled(true);
      return;
    }
    
    // Marking the save location makes the command stack report clean; together with clearing
    // otherDirtyStatu this makes isDirty return false.
    getCommandStack().markSaveLocation();
    
    otherDirtyStatu = false;
  }
  
  public void doSaveAs()
  {
    // Runs the same three checks as doSave, then asks for a target file with a FileDialog instead
    // of using the input path. The editor input is not changed, so a later doSave still writes to
    // the input's path. Without a monitor, a rejected or failed write just returns and leaves the
    // save location unmarked.
    WfPackageValidator validator = new WfPackageValidator();
    boolean hasErrors = false;
    HashMap errors = new HashMap();
    boolean canSave = true;
    ArrayList schemaErrors = null;
    

    schemaErrors = new ArrayList();
    if (!validator.validateAgainstXPDLSchema(this.packageModel))
    {
      hasErrors = true;
      schemaErrors.add("\n    XPDLSchema验证出错！\n");
      canSave = false;
    }
    errors.put("XPDLSchema", schemaErrors);
    
    if (!validator.GefViewValiate(this.packageModel))
    {
      hasErrors = true;
      canSave = false;
    }
    errors.put("viewLogic", validator.gefViewValidationErrors);
    
    if (!validator.attirbutesValiate(this.packageModel.getWfPackage())) {
      hasErrors = true;
    }
    errors.put("objectAttribute", validator.wfattributeErrors);
    if (hasErrors)
    {
      ErrorsDialog errorsDialog = new ErrorsDialog(getSite().getShell(), errors);
      
      errorsDialog.open();
      
      Debug.error(errorsDialog.error, module);
    }
    if (canSave)
    {
      FileDialog fileDialog = new FileDialog(getSite().getShell());
      
      fileDialog.open();
      String filterPath = fileDialog.getFilterPath();
      
      String fileName = fileDialog.getFileName();
      // A cancelled dialog leaves the file name empty, so nothing is written and the editor stays
      // dirty.
      if ((fileName == null) || (fileName.trim().equals("")))
      {
        return;
      }
      
      // For filter path /work and name a.xpdl on a system with separator /, the target is
      // /work/a.xpdl.
      String filePath = filterPath + File.separator + fileName;
      
      File file = new File(filePath);
      // Errors from creating the file are only reported; saveXPDLFile still runs and shows its own
      // error if it cannot write.
      if (!file.exists()) {
        try
        {
          if (!file.createNewFile()) {
            MessageDialog.openError(getSite().getShell(), "创建文件出错！", "没有成功创建文件:" + filePath + "！");
          }
          
        }
        catch (IOException e)
        {
          MessageDialog.openError(getSite().getShell(), "创建文件出错！", "没有成功创建文件,具体错误信息：\n" + e.getMessage());
        }
      }
      
      if (!saveXPDLFile(filePath)) return;
      MessageDialog.openInformation(getSite().getShell(), "保存成功", "成功保存XPDL到\"" + filePath + "\"中!");
      
      Debug.info("成功保存XPDL到\"" + filePath + "\"中!", module);
    }
    else {
      MessageDialog.openInformation(getSite().getShell(), "不能保存", "不能保存成XPDL文件! (当XPDLSchemal验证或试图模型验证出错时，就不能保存成文件。)");
      return;
    }
    
    getCommandStack().markSaveLocation();
    
    otherDirtyStatu = false;
  }
  
  /**
   * Markers are ignored; opening one does not move the editor.
   */
  public void gotoMarker(IMarker marker) {}
  
  public boolean isDirty()
  {
    return (getCommandStack().isDirty()) || (otherDirtyStatu);
  }
  
  public boolean isSaveAsAllowed()
  {
    return true;
  }
  
  public void selectionChanged(IWorkbenchPart part, ISelection selection)
  {
    // Events from a window with no active page are dropped before the superclass updates the
    // selection-dependent actions.
    if (part.getSite().getWorkbenchWindow().getActivePage() == null) {
      return;
    }
    super.selectionChanged(part, selection);
  }
  
  protected void createActions()
  {
    super.createActions();
    ActionRegistry registry = getActionRegistry();
    
    // createActions runs before configureGraphicalViewer, so this action is already in the
    // registry when the F2 binding fetches it by id.
    IAction action = new DirectEditAction(this);
    registry.registerAction(action);
    // As a selection action it is re-evaluated on every selection change, so it is enabled only
    // where direct edit applies.
    getSelectionActions().add(action.getId());
  }
  
  public WfPackageContainer getPackageModel()
  {
    return this.packageModel;
  }
  
  public void commandStackChanged(EventObject event)
  {
    // The dirty marker is refreshed after every command stack change.
    firePropertyChange(PROP_DIRTY);
    
    // The superclass then updates the stack actions such as undo and redo.
    super.commandStackChanged(event);
  }
  
  public Object getAdapter(Class type)
  {
    if (type == ZoomManager.class)
    {
      // The cast requires the viewer's root edit part to be a ScalableRootEditPart.
      ScalableRootEditPart rootEditPart = (ScalableRootEditPart)getGraphicalViewer().getRootEditPart();
      
      return rootEditPart.getZoomManager();
    }
    return super.getAdapter(type);
  }
  
  public String getTitleToolTip()
  {
    return this.toolTip;
  }
  
  public void initializeTitle(String partName)
  {
    setPartName(partName);
    // setPartName fires its own name event; the extra PROP_DIRTY event makes listeners read
    // isDirty again.
    firePropertyChange(PROP_DIRTY);
  }
  
  public void initializeToolTip(String toolTip)
  {
    this.toolTip = toolTip;
    // PROP_TITLE makes the workbench read getTitleToolTip again, which returns this value.
    firePropertyChange(IWorkbenchPart.PROP_TITLE);
  }
  
  /**
   * Copies diagram positions into the model, sets XPDLVersion to "1.0", and writes UTF-8 XML
   * indented by four spaces. Failures are shown in a dialog and are never thrown to the caller;
   * the result tells whether the file was written.
   */
  public boolean saveXPDLFile(String path)
  {
    // Layout has to reach the element tree before toXML below, or the file would keep the previous
    // positions and bendpoints.
    saveLayoutPoint();
    WfPackage wfPackage = this.packageModel.getWfPackage();
    Debug.debug("保存文件的路径：" + path, module);
    ((WfPackageHeader)wfPackage.get("PackageHeader")).set("XPDLVersion", "1.0");
    try
    {
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = builderFactory.newDocumentBuilder();
      
      Document document = builder.newDocument();
      
      RandomAccessFile raf = null;
      if (raf == null)
      {
        ((WfXML)wfPackage.getXMLInterface()).registerPackageFilename(path, wfPackage);
        
        WfXML wfXML = (WfXML)wfPackage.getXMLInterface();
        raf = wfXML.getRaf(wfPackage);
      }
      
      // A WfXML interface writes through its RandomAccessFile, so the XML is buffered in memory first
      OutputStream outputStream;
      if (wfPackage.getXMLInterface() instanceof WfXML)
      {
        // In that case the bytes are copied into the RandomAccessFile after the transform.
        outputStream = new ByteArrayOutputStream();
      }
      else
      {
        // Otherwise the XML goes straight to a new FileOutputStream, which truncates any existing
        // file at path.
        outputStream = new FileOutputStream(path);
      }
      // toXML fills the empty DOM document from the package element tree.
      wfPackage.toXML(document);
      

      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      transformer.setOutputProperty("indent", "yes");
      // This processor-specific property sets four-space indentation; indent=yes alone leaves the
      // amount to the transformer.
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
      

      transformer.setOutputProperty("encoding", "UTF-8");
      DOMSource source = new DOMSource(document);
      StreamResult result = new StreamResult(outputStream);
      transformer.transform(source, result);
      
      // The file is cut to length zero before the buffer is written, so a shorter document leaves
      // none of the old file's bytes at its end.
      if (raf != null)
      {
        raf.seek(0L);
        raf.getChannel().truncate(0L);
        raf.write(((ByteArrayOutputStream)outputStream).toByteArray());
      }
      outputStream.close();
      

    }
    catch (Exception e)
    {
      MessageDialog.openError(getSite().getShell(), "保存出错！", "详细错误信息：\n" + e.getMessage());
      
      Debug.debug(e.getMessage(), module);
      return false;
    }
    return true;
  }
  
  private void saveLayoutPoint()
  {
    // Walks every process and each of its activities, copying diagram state into the XPDL
    // elements. A blank Version becomes 1.0 on the package and each process. Start and end
    // positions go into the process's StartOfWorkflow and EndOfWorkflow attributes, other
    // activities get X/Y offsets, and the BendPoint attributes of each transition that qualifies
    // are rebuilt from its connection.
    WfRedefinableHeader packageHeader = (WfRedefinableHeader)this.packageModel.getWfPackage().get("RedefinableHeader");
    

    String packageVersion = packageHeader.get("Version").toString();
    if ((packageVersion == null) || (packageVersion.trim().equals(""))) {
      packageHeader.set("Version", "1.0");
    }
    List processes = this.packageModel.getWorkflowProcesses();
    for (int i = 0; i < processes.size(); i++)
    {
      WfProcessModel processModel = (WfProcessModel)processes.get(i);
      
      WfRedefinableHeader processHeader = (WfRedefinableHeader)processModel.getWfwprocess().get("RedefinableHeader");
      

      String processVersion = processHeader.get("Version").toString();
      if ((processVersion == null) || (processVersion.trim().equals(""))) {
        processHeader.set("Version", "1.0");
      }
      // When a process diagram has start or end activities, these attributes must already hold
      // StartOfWorkflow and EndOfWorkflow entries, whose values are read below.
      WfExtendedAttributes processAttributes = (WfExtendedAttributes)processModel.getWfwprocess().get("ExtendedAttributes");
      
      List activityModels = processModel.getWfpcon().getWfactivitymodels();
      for (int j = 0; j < activityModels.size(); j++)
      {
        WfActivityModel activityModel = (WfActivityModel)activityModels.get(j);
        // Start and end nodes keep their positions inside a semicolon-separated process attribute
        // value, not in activity offsets.
        if (((activityModel instanceof WfStartActivityModel)) || ((activityModel instanceof WfEndActivityModel)))
        {
          String positionValue = "";
          WfExtendedAttribute positionAttribute; if ((activityModel instanceof WfStartActivityModel))
          {
            positionAttribute = processAttributes.getExtendedAttribute("StartOfWorkflow");
            
            positionValue = positionAttribute.get("Value").toString();
          }
          else
          {
            positionAttribute = processAttributes.getExtendedAttribute("EndOfWorkflow");
            
            positionValue = positionAttribute.get("Value").toString();
          }
          
          // Fields 2 and 3 of the value hold the x and y position
          String[] parts = positionValue.split(";");
          // For value a;b;10;20;c and location (35, 60), parts becomes [a, b, 35, 60, c]. The
          // value needs at least four fields or this index throws.
          parts[2] = String.valueOf(activityModel.getLocation().x);
          
          parts[3] = String.valueOf(activityModel.getLocation().y);
          
          // Rejoining adds ';' after each part and then cuts the last one, giving a;b;35;60;c.
          // Trailing empty fields that split dropped are not restored, so a;b;1;2; comes back as
          // a;b;35;60.
          String newValue = "";
          for (int n = 0; n < parts.length; n++) {
            newValue = newValue + parts[n] + ";";
          }
          if (newValue.endsWith(";")) {
            newValue = newValue.substring(0, newValue.length() - 1);
          }
          positionAttribute.set("Value", newValue);
        }
        else
        {
          int x = activityModel.getLocation().x;
          int y = activityModel.getLocation().y;
          // Other activities store their diagram location as X/Y offsets on their activity
          // element.
          activityModel.getWfactivity().setXOffset(x);
          activityModel.getWfactivity().setYOffset(y);
        }
        // Outgoing transitions of the start activity are skipped. The check below also skips
        // transitions into the end activity and connections without a transition.
        if (!(activityModel instanceof WfStartActivityModel))
        {
          List transitions = activityModel.getOutgoingTransitions();
          for (int k = 0; k < transitions.size(); k++)
          {
            AbstractConnectionModel connection = (AbstractConnectionModel)transitions.get(k);
            
            WfTransition transition = connection.getWftransition();
            if ((transition != null) && (!(connection.getTarget() instanceof WfEndActivityModel)))
            {
              List bendpoints = connection.getBendpoints();
              

              WfExtendedAttributes transitionAttributes = (WfExtendedAttributes)transition.get("ExtendedAttributes");
              

              // Every existing BendPoint entry is removed before the new ones are added, so the
              // count matches the current bendpoints. Walking backwards keeps the lower indexes
              // still to visit valid if a removal shifts later entries.
              for (int m = transitionAttributes.size() - 1; m >= 0; m--)
              {
                WfExtendedAttribute oldAttribute = (WfExtendedAttribute)transitionAttributes.get(m);
                if (oldAttribute.get("Name").toString().equals("BendPoint"))
                {
                  Set removed = new HashSet();
                  removed.add(oldAttribute);
                  transitionAttributes.refreshCollection(removed, false);
                }
              }
              for (int m = 0; m < bendpoints.size(); m++)
              {
                ConnectionBendpoint bendpoint = (ConnectionBendpoint)bendpoints.get(m);
                Dimension firstDimension = bendpoint.getFirstRelativeDimension();
                Dimension secondDimension = bendpoint.getSecondRelativeDimension();
                

                WfExtendedAttribute bendPointAttribute = new WfExtendedAttribute(transitionAttributes);
                
                bendPointAttribute.set("Name", "BendPoint");
                // Value holds the bendpoint's index. ComplexContent holds both relative
                // dimensions: at index 0 with dimensions (10,5) and (-3,8), Value is 0 and
                // ComplexContent is 10,5;-3,8.
                bendPointAttribute.set("Value", String.valueOf(m));
                
                bendPointAttribute.set("ComplexContent", firstDimension.width + "," + firstDimension.height + ";" + secondDimension.width + "," + secondDimension.height);
                

                Set added = new HashSet();
                added.add(bendPointAttribute);
                
                transitionAttributes.refreshCollection(added, true);
              }
            }
          }
        }
      }
    }
  }
}

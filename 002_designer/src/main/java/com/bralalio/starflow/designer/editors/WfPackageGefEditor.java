/*
 * Graphical editor for a workflow package: a palette beside a GEF viewer whose contents are a
 * WfPackageContainer. GEF calls the hooks in a fixed order: createActions during init, then
 * configureGraphicalViewer to set up the edit part factory, the Delete and F2 keys and the context
 * menu, then initializeGraphicalViewer to install a new container as contents. The command stack
 * holds the dirty state, and commandStackChanged reports each change to the workbench. doSave
 * prints both models to the console, checks the view model, and only if that passes validates the
 * package, writes it as XPDL through saveXPDLFile and marks the save location. Title, tool tip and
 * the owning WfPackageEditor2 are supplied from outside through the initialize and setter methods.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.editparts.SfdEditPartFactory;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.wfmc.WfXML;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivities;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackageHeader;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.ContextMenuProvider;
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
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.w3c.dom.Document;

/**
 * @功能描述 GEF编辑器主类
 */
public class WfPackageGefEditor extends GraphicalEditorWithPalette {

  /** 编辑器的模块名 */
  public final static String module;

  /** 编辑器的唯一ID */
  public final static String EDITOR_ID;

  /**
   * Built on first request by getPaletteRoot and reused afterwards.
   */
  private PaletteRoot root;

  /**
   * Set and read only through setWfPackageEditor and getWfPackageEditor.
   */
  private WfPackageEditor2 wfPackageEditor;

  private KeyHandler sharedKeyHandler;

  private boolean savePreviouslyNeeded = false;

  /**
   * Model root, assigned only in initializeGraphicalViewer; getPackageModel, doSave, saveXPDLFile
   * and testSavePrintln all need the viewer to be initialized first.
   */
  private WfPackageContainer packageModel;

  private boolean isDirty = false;


  // 图标等信息
  private String title;

  private Image titleImage;

  /**
   * Stays null until initializeToolTip is called, so getTitleToolTip returns null before then.
   */
  private String toolTip;

  static {

    // module and EDITOR_ID both end up as this class's fully qualified name,
    // com.bralalio.starflow.designer.editors.WfPackageGefEditor.
    module = WfPackageGefEditor.class.getName();
    
    EDITOR_ID = WfPackageGefEditor.class.getName();
  }

  /**
   * 
   * @功能描述 GEF编辑器的构造方法
   */
  public WfPackageGefEditor() {

    // The edit domain bound to this editor owns the command stack that isDirty, doSave and
    // commandStackChanged work with.
    DefaultEditDomain ded = new DefaultEditDomain(this);
    // 设置GEF编辑器工第一选择工具为Connetion (创建连接)
    ded.setActiveTool(new ConnectionCreationTool());
    // Set in the constructor because getCommandStack and the later viewer and palette setup read
    // the domain.
    setEditDomain(ded);
  }

  /**
   * 
   * @return PaletteRoot
   * @功能描述 创建GEF编辑器的调色盘
   */
  protected PaletteRoot getPaletteRoot() {
    // The palette is created lazily once and cached, so every call returns the same root.
    if (root == null) {
      root = WfPackageEditorPaletteFactory.createPalette();
    }
    return root;
  }

  /**
   * 
   * @功能描述 配置GEF编辑器的viewer，包括右键菜单
   */
  protected void configureGraphicalViewer() {
    // Runs the superclass setup first, so the factory, keys and menu below are added on top of the
    // default configuration.
    super.configureGraphicalViewer();
    GraphicalViewer viewer = getGraphicalViewer();
    // Maps model objects to edit parts. It has to be in place before initializeGraphicalViewer
    // sets the contents.
    viewer.setEditPartFactory(new SfdEditPartFactory());
    // 在GEF编辑器（可建模型的编辑器）添加如下Action
    KeyHandler keyHandler = new KeyHandler();
    // Binds the Delete key, with no modifier, to the Delete action that the superclass registers
    // in createActions. createActions runs during init, before this method.
    keyHandler.put(
        KeyStroke.getPressed(SWT.DEL, 127, 0),
        getActionRegistry().getAction(ActionFactory.DELETE.getId()));
    // Binds F2 to the DirectEditAction that createActions registers.
    keyHandler.put(KeyStroke.getPressed(SWT.F2, 0), getActionRegistry()
        .getAction(GEFActionConstants.DIRECT_EDIT));
    // The viewer's own handler deals with navigation keys first; keys it does not consume go on to
    // the parent handler holding the bindings above.
    getGraphicalViewer().setKeyHandler(
        new GraphicalViewerKeyHandler(getGraphicalViewer())
            .setParent(keyHandler));

    // 创建编辑器上的右键菜单
    ContextMenuProvider provider = new WfPackageEditorContextMenuProvider(
        getGraphicalViewer(), getActionRegistry(), getSite()
            .getWorkbenchWindow());
    // The provider rebuilds the menu each time it opens, based on the current focus and selection.
    viewer.setContextMenu(provider);
    // Registering under an id lets workbench popup-menu contributions add items, and the selection
    // provider lets object contributions match the selected elements.
    getSite()
        .registerContextMenu(WfPackageEditor.EDITOR_ID + ".contextmenu", provider, getSite().getSelectionProvider()); //$NON-NLS-1$
  }

  /**
   * 
   * @功能描述 配置GEF编辑器
   */
  protected void initializeGraphicalViewer() {
    GraphicalViewer viewer = getGraphicalViewer();

    // A new, empty container is created on every call and also stored in packageModel for saving.
    packageModel = new WfPackageContainer();
    viewer.setContents(packageModel);
  }

  /**
   * 执行Save命令
   * 
   * @see ISaveablePart#doSave(IProgressMonitor)
   */
  public void doSave(IProgressMonitor monitor) {
    // The console dump runs on every save, before validation and whether or not the save goes
    // ahead.
    this.testSavePrintln();
    WfPackageValidator validator = new WfPackageValidator();
    // If the view check fails, nothing is written and the save location is not moved, so the
    // editor stays dirty.
    if (validator.GefViewValiate(this.packageModel)) {
      validator.validateAgainstXPDLSchema(this.packageModel);

      // Saves the file.

      saveXPDLFile();

      // Runs only after the file was written. After it, isDirty reports false until the next
      // command.
      getCommandStack().markSaveLocation();
    }
  }

  /**
   * 另存为，当前不执行任何操作
   * 
   * @see ISaveablePart#doSaveAs()
   */
  public void doSaveAs() {
  }

  public void gotoMarker(IMarker marker) {
  }

  /**
   * 判断编辑器是否已修改
   * 
   * @see ISaveablePart#isDirty()
   */
  public boolean isDirty() {
    // Clean only while the command stack sits at the last markSaveLocation; undoing back to that
    // point makes the editor clean again.
    return getCommandStack().isDirty();
  }

  /**
   * 判断另存为是否允许。始终返回为允许
   * 
   * @see ISaveablePart#isSaveAsAllowed()
   */
  public boolean isSaveAsAllowed() {
    return true;
  }

  public void selectionChanged(IWorkbenchPart part, ISelection selection) {
    // 没有活动页面时忽略选择变化
    if (part.getSite().getWorkbenchWindow().getActivePage() == null)
      return;
    // The superclass updates the actions listed in getSelectionActions, which includes the
    // DirectEditAction added in createActions.
    super.selectionChanged(part, selection);
  }

  /**
   * 
   * @功能描述 创建GEF编辑器的Action
   */
  protected void createActions() {
    // The superclass registers the standard actions (undo, redo, delete, select all, save, print)
    // that the key bindings and context menu look up.
    super.createActions();

    ActionRegistry registry = getActionRegistry();
    IAction action;

    action = new DirectEditAction(this);
    registry.registerAction(action);
    // Listing the id among the selection actions makes it re-evaluate its enabled state whenever
    // the selection changes.
    getSelectionActions().add(action.getId());
  }

  public WfPackageContainer getPackageModel() {
    return packageModel;
  }

  public void commandStackChanged(java.util.EventObject event) {
    // Firing PROP_DIRTY on every execute, undo or redo makes the workbench ask isDirty again; the
    // superclass then updates the actions that depend on the stack.
    firePropertyChange(IEditorPart.PROP_DIRTY);
    super.commandStackChanged(event);
  }

  /**
   * @see org.eclipse.gef.ui.parts.GraphicalEditorWithPalette#getAdapter(Class)
   */

   public Object getAdapter(Class type) {
	    // A ZoomManager request is answered from the root edit part, which must be a
	    // ScalableRootEditPart for the cast to hold; any other adapter type goes to the
	    // superclass.
	    if (type == ZoomManager.class)
	      return ((ScalableRootEditPart) getGraphicalViewer().getRootEditPart())
	          .getZoomManager();
	    return super.getAdapter(type);
	  }

  public Image getTitleImage() {
    // Falls back to the workbench default image when titleImage is null.
    if (titleImage != null) {
      return titleImage;
    } else {
      return getDefaultImage();
    }
  }

  public String getTitleToolTip() {
    return toolTip;
  }

  public void initializeTitle(String s) {
    setPartName(s);
    // setPartName already announces the name change; the extra PROP_DIRTY makes the workbench read
    // the dirty state again for the new title.
    firePropertyChange(IEditorPart.PROP_DIRTY);
  }

  public void initializeToolTip(String s) {
    this.toolTip = s;
    // PROP_TITLE makes the workbench call getTitleToolTip again and show the new text.
    firePropertyChange(IWorkbenchPart.PROP_TITLE);
  }

  /**
   * 
   * @功能描述 保存xpdl文件
   */
  public void saveXPDLFile() {

    String fileName = "";
    WfPackage pkg = packageModel.getWfPackage();
    // The editor input has to be a PathEditorInput whose path is a Path; any other input fails
    // this cast before anything is written.
    Path path = (Path) ((PathEditorInput) getEditorInput()).getPath();
    fileName = path.toString();
    // After the path is logged, the package header's XPDLVersion is overwritten with 1.0, so every
    // file saved here carries that version.
    System.out.println("保存文件的路径：" + fileName);
    ((WfPackageHeader) pkg.get("PackageHeader"))
        .set("XPDLVersion", "1.0");

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory
          .newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      Document d = docBuilder.newDocument();
      OutputStream os = null;
      RandomAccessFile raf = null;

      if (pkg.getXMLInterface() instanceof WfXML) {
        raf = ((WfXML) pkg.getXMLInterface()).getRaf(pkg);
      }

      // RandomAccessFile
      if (raf == null && pkg.getXMLInterface() instanceof WfXML) {
        ((WfXML) pkg.getXMLInterface()).registerPackageFilename(
            fileName, pkg);
        // On the first save the package has no file registered yet, so the path is registered and
        // the lookup is repeated.
        raf = ((WfXML) pkg.getXMLInterface()).getRaf(pkg);
      }
      // end RandomAccessFile

      // OutputStream
      if (pkg.getXMLInterface() instanceof WfXML) {
        // With WfXML the XML is built in memory and then copied into the random-access file below;
        // otherwise it is streamed straight to the path.
        os = new ByteArrayOutputStream();
      } else {
        os = new FileOutputStream(fileName);
      }
      // end OutputStream

      pkg.toXML(d);
      // By this point pkg.toXML has filled the empty DOM document; a transformer built with no
      // stylesheet only copies that DOM to the stream.
      TransformerFactory tfactory = TransformerFactory.newInstance();
      Transformer serializer = tfactory.newTransformer();

      // Output is indented by four spaces per level and declared and encoded as UTF-8.
      serializer.setOutputProperty(OutputKeys.INDENT, "yes");
      serializer.setOutputProperty(
          "{http://xml.apache.org/xslt}indent-amount", "4");
      serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

      serializer.transform(new DOMSource(d), new StreamResult(os));

      if (raf != null) {
        // The file is rewound and then truncated to zero length before writing; without the
        // truncate, a shorter new document would leave the tail of the old file after it.
        raf.seek(0);
        raf.getChannel().truncate(0);
        raf.write(((ByteArrayOutputStream) os).toByteArray());
      }
      // For the FileOutputStream branch, closing flushes and releases the file; closing a
      // ByteArrayOutputStream has no effect.
      os.close();

    } catch (Exception e) {
      // Any failure is printed and rethrown, so doSave does not mark the save location.
      System.out.println("保存错误！！！！！！！！");
      // Wrapping lets the checked parser, transformer and I/O exceptions leave a method that
      // declares none.
      throw new RuntimeException(e);
    }
  }

  /**
   * Prints two views of the same package to standard output. First come the process models in the
   * container with their activity models. Then come the WfWorkflowProcess elements under
   * WorkflowProcesses, each with its StartOfWorkflow and EndOfWorkflow values, its activities and
   * offsets, and its transitions.
   */
  public void testSavePrintln() {
    System.out.println("测试视图model开始");
    // Every child is cast to WfProcessModel; any other type throws ClassCastException and stops
    // doSave before validation.
    List children = this.packageModel.getWorkflowProcesses();

    for (int i = 0; i < children.size(); i++) {
      WfProcessModel wpmodel = (WfProcessModel) children.get(i);
      System.out.println("视图流程开始=====================");
      WfProcessContainer wpc = wpmodel.getWfpcon();
      System.out.println("视图流程：" + wpmodel.getWfwprocess().getID());
      List activitymodels = wpc.getWfactivitymodels();
      for (int j = 0; j < activitymodels.size(); j++) {
        WfActivityModel activitymodel = (WfActivityModel) activitymodels
            .get(j);
        System.out.println("视图活动：" + activitymodel);
      }
      System.out.println("视图流程结束=====================");
    }
    System.out.println("测试视图model结束！");
    System.out.println("");
    System.out.println("测试业务model开始！");
    WfWorkflowProcesses pro = (WfWorkflowProcesses) packageModel
        .getWfPackage().get("WorkflowProcesses");
    Iterator it = pro.toCollection().iterator();
    while (it.hasNext()) {
      System.out.println("业务流程开始=====================");
      WfWorkflowProcess bpmodel = (WfWorkflowProcess) it.next();
      System.out.println("业务流程：" + bpmodel.getID());

      System.out.println("业务流程扩展属性开始........");
      WfExtendedAttributes extends_attributes = (WfExtendedAttributes) bpmodel
          .get("ExtendedAttributes");
      WfExtendedAttribute extended_attribute_1 = (WfExtendedAttribute) extends_attributes
          .getExtendedAttribute("StartOfWorkflow");
      // A missing attribute is skipped, but the ExtendedAttributes, Activities and Transitions
      // elements are assumed to be present in every process.
      if (extended_attribute_1 != null) {
        System.out.println("StartOfWorkflow的值："
            + extended_attribute_1.get("Value").toString());
      }
      WfExtendedAttribute extended_attribute_2 = (WfExtendedAttribute) extends_attributes
          .getExtendedAttribute("EndOfWorkflow");
      if (extended_attribute_2 != null) {
        System.out.println("EndOfWorkflow的值："
            + extended_attribute_2.get("Value").toString());
      }
      System.out.println("业务流程扩展属性结束.......");

      WfActivities activities = (WfActivities) bpmodel.get("Activities");
      Iterator itActivities = activities.toCollection().iterator();
      while (itActivities.hasNext()) {
        WfActivity activity = (WfActivity) itActivities.next();
        System.out.println("业务活动ID：" + activity.getID());
        System.out.println("业务活动TYPE：" + activity.getType());
        System.out.println("业务活动位置：x轴："
            + activity.getXOffset() + " y轴："
            + activity.getYOffset());
      }

      WfTransitions transitions = (WfTransitions) bpmodel
          .get("Transitions");
      Iterator itTransitions = transitions.toCollection().iterator();
      while (itTransitions.hasNext()) {
        WfTransition transition = (WfTransition) itTransitions.next();
        // Both ends of each transition are cast to WfActivity before their ids are printed.
        WfActivity from = (WfActivity) transition.getFrom();
        WfActivity to = (WfActivity) transition.getTo();
        System.out.println("从" + from.getID() + "到" + to.getID()
            + "的迁徙");
      }
      System.out.println("业务流程结束=====================");
    }

    System.out.println("测试业务model结束！");
  }

  public WfPackageEditor2 getWfPackageEditor() {
    return wfPackageEditor;
  }

  /**
   * The owning editor is stored for callers of getWfPackageEditor.
   */
  public void setWfPackageEditor(WfPackageEditor2 wfPackageEditor) {
    this.wfPackageEditor = wfPackageEditor;
  }

}

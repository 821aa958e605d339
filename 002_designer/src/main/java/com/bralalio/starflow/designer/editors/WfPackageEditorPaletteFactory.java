package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.dnd.WfProcessModelFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * 创建GEF编辑器中的调色板工厂
 */
public class WfPackageEditorPaletteFactory {

  /**
   * Class caches for WfWorkflowProcess, StarFlowDesigner and WfProcessModel. Each is filled by
   * name on first use and then reused. A class that cannot be found surfaces as
   * NoClassDefFoundError.
   */
  static Class class$0; 
  static Class class$1; 
  static Class class$2; 
  
  /**
   * 
   * @param root PaletteRoot
   * @return List
   * @功能描述 创建调色板类别的集合
   */
  private static List createCategories(PaletteRoot root) {
    // The palette has a single category, the control group.
    List categories = new ArrayList();
    categories.add(createControlGroup(root));
    return categories;
  }

  /**
   * @return PaletteContainer
   * @功能描述 创建调色板工具栏按钮
   */
  private static PaletteContainer createComponentsDrawer() {
    // Drawer with one process creation entry whose objects come from WfProcessModelFactory, unlike
    // the control group, which uses a SimpleFactory.
    PaletteDrawer drawer = new PaletteDrawer("包工具栏", null);
    List entries = new ArrayList();
    // 定义工具栏上的新建子流程按钮
    Class processClass = WfPackageEditorPaletteFactory.class$0;
    if (processClass == null) {
      try { processClass = Class.forName("com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess"); }
      catch(ClassNotFoundException ex)  { throw new NoClassDefFoundError(ex.getMessage()); }
      WfPackageEditorPaletteFactory.class$0 = processClass;
    }
    CreationFactory factory = new WfProcessModelFactory();
    
    Class designerClass = WfPackageEditorPaletteFactory.class$1;
    if (designerClass == null) {
      try { designerClass = Class.forName("com.bralalio.starflow.designer.StarFlowDesigner"); }
      catch(ClassNotFoundException ex)  { throw new NoClassDefFoundError(ex.getMessage()); }
      WfPackageEditorPaletteFactory.class$1 = designerClass;
    }
    
    // The small icon is resolved relative to the package of StarFlowDesigner, so
    // images/littleflow.gif must sit beside that class.
    ImageDescriptor icon = ImageDescriptor.createFromFile(designerClass, "images/littleflow.gif");
    // The large icon is resolved relative to WfWorkflowProcess instead, so the same file name must
    // also exist beside that class.
    Class largeIconClass = WfPackageEditorPaletteFactory.class$0;
    if (largeIconClass == null) {
      try { largeIconClass = Class.forName("com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess"); }
      catch(ClassNotFoundException ex)  { throw new NoClassDefFoundError(ex.getMessage()); }
      WfPackageEditorPaletteFactory.class$0 = largeIconClass;
    }
    
    CombinedTemplateCreationEntry combined = new CombinedTemplateCreationEntry(
            "流程","新建流程", processClass, factory,icon,ImageDescriptor.createFromFile(largeIconClass, "images/littleflow.gif"));
    entries.add(combined);
        
    drawer.addAll(entries);
    return drawer;
  }

  /**
   * 
   * @param root PaletteRoot
   * @return PaletteContainer
   * @功能描述 创建流程工具栏面板，包括选择工具和新建流程工具
   */
  private static PaletteContainer createControlGroup(PaletteRoot root) {
    PaletteGroup controlGroup = new PaletteGroup("Control Group");

    List entries = new ArrayList();

    ToolEntry tool;
    tool = new SelectionToolEntry();
    tool.setLabel("选择");
    entries.add(tool);
    // The selection tool becomes the palette's default entry, the tool used when no other is
    // chosen.
    root.setDefaultEntry(tool);

    PaletteSeparator s = new PaletteSeparator(
        "org.eclipse.gef.examples.flow.flowplugin.sep2");
    // Palette customization may not edit or remove this separator.
    s.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);
    entries.add(s);

    // 定义工具栏上的新建子流程按钮
    Class processClass = WfPackageEditorPaletteFactory.class$0;
    if (processClass == null) {
      try { processClass = Class.forName("com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess"); }
      catch(ClassNotFoundException ex)  { throw new NoClassDefFoundError(ex.getMessage()); }
      WfPackageEditorPaletteFactory.class$0 = processClass;
    }
    
    Class modelClass = WfPackageEditorPaletteFactory.class$2;
    if (modelClass == null) {
      try { modelClass = Class.forName("com.bralalio.starflow.designer.model.view.WfProcessModel"); }
      catch(ClassNotFoundException ex)  { throw new NoClassDefFoundError(ex.getMessage()); }
      WfPackageEditorPaletteFactory.class$2 = modelClass;
    }
    
    // The entry's template is the WfWorkflowProcess class, but objects created from it are new
    // WfProcessModel instances from this factory.
    CreationFactory factory = new SimpleFactory(modelClass);

    Class designerClass = WfPackageEditorPaletteFactory.class$1;
    if (designerClass == null) {
      try { designerClass = Class.forName("com.bralalio.starflow.designer.StarFlowDesigner"); }
      catch(ClassNotFoundException ex)  { throw new NoClassDefFoundError(ex.getMessage()); }
      WfPackageEditorPaletteFactory.class$1 = designerClass;
    }
    
    ImageDescriptor icon = ImageDescriptor.createFromFile(designerClass, "images/littleflow.gif");
    Class largeIconClass = WfPackageEditorPaletteFactory.class$0;
    if (largeIconClass == null) {
      try { largeIconClass = Class.forName("com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess"); }
      catch(ClassNotFoundException ex)  { throw new NoClassDefFoundError(ex.getMessage()); }
      WfPackageEditorPaletteFactory.class$0 = largeIconClass;
    }
    
    CombinedTemplateCreationEntry combined = new CombinedTemplateCreationEntry("流程", 
            "新建流程",processClass, factory,icon,ImageDescriptor.createFromFile(largeIconClass, "images/littleflow.gif"));
    entries.add(combined);

    controlGroup.addAll(entries);
    return controlGroup;
  }

  /**
   * Builds a new palette on each call; the editor keeps its own single copy.
   */
  public static PaletteRoot createPalette() {
    PaletteRoot palette = new PaletteRoot();
    palette.addAll(createCategories(palette));
    return palette;
  }

}

/*
 * Builds the palette shown beside the package diagram. createPalette makes a PaletteRoot and
 * passes it to createCategories, which returns a single control group. That group holds the
 * selection tool, a locked separator and an entry that creates process nodes. The selection tool
 * is also made the root's default entry. createComponentsDrawer builds a drawer with the same kind
 * of process entry, but that entry creates its objects through WfProcessModelFactory instead of
 * SimpleFactory.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.dnd.WfProcessModelFactory;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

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
   * 
   * @param root PaletteRoot
   * @return List
   * @功能描述 创建调色板类别的集合
   */
  private static List createCategories(PaletteRoot root) {
    // Containers appear in the palette in list order; this list has only the control group.
    List categories = new ArrayList();
    categories.add(createControlGroup(root));
    return categories;
  }

  /**
   * @return PaletteContainer
   * @功能描述 创建调色板工具栏按钮
   */
  private static PaletteContainer createComponentsDrawer() {
    // The drawer has a label and a null icon.
    PaletteDrawer drawer = new PaletteDrawer("包工具栏", null);
    List entries = new ArrayList();
    // 定义工具栏上的新建子流程按钮
    CreationFactory factory = new WfProcessModelFactory();
    
    // createFromFile resolves the name relative to the given class, so the small icon is looked up
    // next to StarFlowDesigner and the large one next to WfWorkflowProcess, even though both use
    // the same relative name.
    ImageDescriptor icon = ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleflow.gif");
    CombinedTemplateCreationEntry combined = new CombinedTemplateCreationEntry(
            "流程","新建流程", WfWorkflowProcess.class, factory,icon,ImageDescriptor.createFromFile(WfWorkflowProcess.class, "images/littleflow.gif"));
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
    // The palette falls back to this default entry when another tool is unloaded, so it returns to
    // selection.
    root.setDefaultEntry(tool);

    PaletteSeparator s = new PaletteSeparator(
        "org.eclipse.gef.examples.flow.flowplugin.sep2");
    // Locked, so a user customizing the palette cannot edit or remove the separator.
    s.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);
    entries.add(s);

    // 定义工具栏上的新建子流程按钮
    // The entry's template is the WfWorkflowProcess class, but objects created from it are new
    // WfProcessModel instances from this factory.
    CreationFactory factory = new SimpleFactory(WfProcessModel.class);

    // SimpleFactory above builds each object through WfProcessModel's no-argument constructor;
    // this icon pair follows the same class-relative lookup as in the drawer.
    ImageDescriptor icon = ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleflow.gif");
    CombinedTemplateCreationEntry combined = new CombinedTemplateCreationEntry("流程", 
            "新建流程",WfWorkflowProcess.class, factory,icon,ImageDescriptor.createFromFile(WfWorkflowProcess.class, "images/littleflow.gif"));
    entries.add(combined);

    controlGroup.addAll(entries);
    return controlGroup;
  }

  public static PaletteRoot createPalette() {
    PaletteRoot palette = new PaletteRoot();
    // The root is passed down so createControlGroup can set the default entry on it before the
    // containers are added.
    palette.addAll(createCategories(palette));
    return palette;
  }

}

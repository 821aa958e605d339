/*
 * Builds the contents of the GEF palette for the process editor. createPalette makes an empty
 * PaletteRoot and adds the containers returned by createCategories, which currently returns one
 * group built by createControlGroup. That group holds a selection tool, a locked separator, two
 * connection-creation tools and five node-creation entries, each with a SimpleFactory for its
 * model class. The root is passed down so the selection tool can be registered on it as the
 * default entry before the palette is populated.
 */
package com.bralalio.starflow.designer.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

import com.bralalio.starflow.designer.StarFlowDesigner;
import com.bralalio.starflow.designer.model.view.ArrowConnectionModel;
import com.bralalio.starflow.designer.model.view.SelfConnectionModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;

/**
 * Creates the PaletteViewer's contents for this application.
 * 
 */
public class WfProcessEditorPaletteFactory {

	/** Create the palette's categories. */
	private static List createCategories(PaletteRoot root) {
		// Raw list of palette containers; it is added to the root in list order, so any new
		// category appended here appears below the control group.
		List categories = new ArrayList();
		categories.add(createControlGroup(root));
		return categories;
	}

	/** Create the "Control Group" group. */
	private static PaletteContainer createControlGroup(PaletteRoot root) {
		PaletteGroup controlGroup = new PaletteGroup("Control Group");

		List entries = new ArrayList();

		// The same ToolEntry variable is reused for every entry below, so each entry must be added
		// to the list before the variable is reassigned.
		ToolEntry tool = new SelectionToolEntry();
		tool.setLabel("选择");
		entries.add(tool);

		// Making the selection tool the root's default entry lets the viewer activate it when the
		// palette loads, rather than leaving no tool chosen.
		root.setDefaultEntry(tool);

		PaletteSeparator sep = new PaletteSeparator("org.eclipse.gef.examples.flow.flowplugin.sep2");
		// Locking the separator stops palette customization from editing or removing it.
		sep.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);
		entries.add(sep);

		// The SimpleFactory creates a new ArrowConnectionModel for each connection drawn; the same
		// image serves as both the small and the large icon.
		tool = new ConnectionCreationToolEntry("迁移", "新建迁移",
				new SimpleFactory(ArrowConnectionModel.class),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/arrowConnection.gif"),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/arrowConnection.gif"));
		entries.add(tool);

		// Uses SelfConnectionModel instead of ArrowConnectionModel, so self connections are a
		// separate model type from ordinary connections.
		tool = new ConnectionCreationToolEntry("自迁徙", "新建自迁徙",
				new SimpleFactory(SelfConnectionModel.class),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/circulartransition.gif"),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/circulartransition.gif"));
		entries.add(tool);

		// For node entries the model class is passed as the template, and its factory builds a
		// fresh instance each time a node is placed.
		tool = new CombinedTemplateCreationEntry("开始",
				"新建开始",
				WfStartActivityModel.class,
				new SimpleFactory(WfStartActivityModel.class),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littlestart.gif"),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littlestart.gif"));

		entries.add(tool);

		tool = new CombinedTemplateCreationEntry("普通活动",
				"新建普通活动",
				WfGenericActivityModel.class,
				new SimpleFactory(WfGenericActivityModel.class),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleactivity.gif"),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleactivity.gif"));
		entries.add(tool);

		tool = new CombinedTemplateCreationEntry(
				"路由活动",
				"新建路由活动",
				WfRouteActivityModel.class,
				new SimpleFactory(WfRouteActivityModel.class),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleroute.gif"),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littleroute.gif"));
		entries.add(tool);

		tool = new CombinedTemplateCreationEntry("子流程",
				"新建子流程",
				WfSubflowActivityModel.class,
				new SimpleFactory(WfSubflowActivityModel.class),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littlesubflow.gif"),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littlesubflow.gif"));
		entries.add(tool);

		tool = new CombinedTemplateCreationEntry("结束",
				"新建结束",
				WfEndActivityModel.class,
				new SimpleFactory(WfEndActivityModel.class),

				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littlestop.gif"),
				ImageDescriptor.createFromFile(StarFlowDesigner.class, "images/littlestop.gif"));
		entries.add(tool);

		// Entries appear in the palette in the order they were added to the list.
		controlGroup.addAll(entries);
		return controlGroup;
	}

	/**
	 * Creates the PaletteRoot and adds all palette elements. Use this factory
	 * method to create a new palette for your graphical editor.
	 * 
	 * @return a new PaletteRoot
	 */
	public static PaletteRoot createPalette() {
		PaletteRoot palette = new PaletteRoot();
		// The same root is passed to createCategories so the default entry is set on the palette
		// that will hold it.
		palette.addAll(createCategories(palette));
		return palette;
	}

}

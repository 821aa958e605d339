/*
 * Builds the designer's menu bar and file toolbar. makeAndPopulateActions must run first:
 * makeActions creates, labels and registers every action with the action-bar configurer. Only
 * after that do populateMenuBar and populateCoolBar place those same instances in the File, Edit,
 * Tool and Help menus and in one toolbar. The actions are a mix: some come from the workbench's
 * ActionFactory and some are the designer's own action classes. dispose releases every action and
 * nulls the fields.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.StarFlowDesigner;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;

public final class WorkbenchActionBuilder {

	/**
	 * SFD_HELP is the Help menu's id, and the START and END markers bracket its items so that
	 * contributions can target that menu and its groups by id.
	 */
	public static final String SFD_HELP = "SFD_HELP"; //$NON-NLS-1$

	public static final String SFD_HELP_START = "SFD_HELP_START"; //$NON-NLS-1$

	public static final String SFD_HELP_END = "SFD_HELP_END"; //$NON-NLS-1$

	private IWorkbenchWindow window;
	
	/**
	 * Set at the start of makeActions; registerGlobalAction reads it, so no action can be
	 * registered before it is assigned.
	 */
	private IActionBarConfigurer fActionBarConfigurer;

	private IWorkbenchAction newFileAction;

	private IWorkbenchAction closeAction;

	private IWorkbenchAction saveAction;

	private IWorkbenchAction saveAsAction;

	private IWorkbenchAction checkValidateAction;

	private IWorkbenchAction saveToDbAction;

	private IWorkbenchAction quitAction;

	private IWorkbenchAction undoAction;

	private IWorkbenchAction redoAction;

	private IWorkbenchAction cutAction;

	private IWorkbenchAction copyAction;

	private IWorkbenchAction pasteAction;

	private IWorkbenchAction helpContentAction;

	private IWorkbenchAction contactAction;

	private IWorkbenchAction aboutAction;

	private IWorkbenchAction openFileAction;

	private IWorkbenchAction configureAction;

	public WorkbenchActionBuilder(IWorkbenchWindow window) {
		this.window = window;
	}

	private IWorkbenchWindow getWindow() {
		return window;
	}

	public void makeAndPopulateActions(IWorkbenchConfigurer configurer,IActionBarConfigurer actionbarConfigurer) {
		// makeActions must come first, because the populate methods add the action fields, which
		// are still null before then.
		makeActions(configurer,actionbarConfigurer);
		populateMenuBar(actionbarConfigurer);
		populateCoolBar(actionbarConfigurer);
	}

	private void populateCoolBar(IActionBarConfigurer configurer) {
		// Builds one toolbar holding the new, open, save, save-as, save-to-database and validate
		// actions. The "new.group" and "save.group" markers give contributors insertion points,
		// and each group ends with a separator named "additions".
		ICoolBarManager coolBarManager = configurer.getCoolBarManager();

		IToolBarManager fileToolBar = new ToolBarManager(coolBarManager
				.getStyle());
		fileToolBar.add(new GroupMarker("new.group"));
		fileToolBar.add(newFileAction);
		fileToolBar.add(openFileAction);
		fileToolBar.add(new Separator("additions"));

		fileToolBar.add(new GroupMarker("save.group"));
		fileToolBar.add(saveAction);
		fileToolBar.add(saveAsAction);
		fileToolBar.add(saveToDbAction);
		fileToolBar.add(checkValidateAction);
		fileToolBar.add(new Separator("additions"));
		
		// The toolbar is contributed under the workbench's file toolbar id, so contributions aimed
		// at that id land in it.
		coolBarManager.add(new ToolBarContributionItem(fileToolBar,
				"org.eclipse.ui.workbench.file")); //$NON-NLS-1$

	}

	public void populateMenuBar(IActionBarConfigurer configurer){
		// Menus are added in the order File, Edit, Tool, Help, and the trailing "additions" marker
		// lets other contributions add menus after Help.
		IMenuManager menuBar = configurer.getMenuManager();
		menuBar.add(createFileMenu());
		menuBar.add(createEditMenu());
		menuBar.add(createToolMenu());
		menuBar.add(createHelpMenu());		
		menuBar.add(new GroupMarker("additions"));
	}

	public MenuManager createToolMenu(){
		// Public and builds a fresh MenuManager on every call; the Tool menu, with id SFD_TOOL,
		// holds only the configure action.
		MenuManager toolMenu = new MenuManager("工具(&T)", "SFD_TOOL");
		toolMenu.add(configureAction);
		return toolMenu;
	}


	private MenuManager createFileMenu() {
		// Using the workbench's standard M_FILE id lets contributions that target the File menu
		// find it; each "&" in a label marks the mnemonic letter.
		MenuManager menu = new MenuManager("文件(&F)", IWorkbenchActionConstants.M_FILE);
		menu.add(new GroupMarker("fileStart"));
		
		menu.add(new GroupMarker("new.ext"));
		
		menu.add(newFileAction);
		
		menu.add(openFileAction);
		
		menu.add(closeAction);
		
		menu.add(new GroupMarker("close.ext"));
		
		menu.add(new Separator());
				
		menu.add(saveAction);
		menu.add(saveAsAction);
		menu.add(saveToDbAction);
		menu.add(checkValidateAction);
		// REOPEN_EDITORS supplies the list of recently closed editors, and the MRU marker after it
		// is the group that list is tied to.
		menu.add(ContributionItemFactory.REOPEN_EDITORS.create(getWindow()));	
		menu.add(new GroupMarker(IWorkbenchActionConstants.MRU));
		menu.add(new Separator());
		
		menu.add(quitAction);		
		menu.add(new GroupMarker("fileEnd"));
		return menu;
	}

	private MenuManager createEditMenu() {
		MenuManager menu = new MenuManager("编辑(&E)", IWorkbenchActionConstants.M_EDIT);
		// The Edit menu is mostly group markers; "find.ext" and "add.ext" are empty slots that
		// exist only for contributions to insert into.
		menu.add(new GroupMarker("editStart"));
		
		menu.add(undoAction);
		menu.add(redoAction);
		menu.add(new GroupMarker("undo.ext"));
		
		menu.add(cutAction);
		menu.add(copyAction);
		menu.add(pasteAction);
		menu.add(new GroupMarker("cut.ext"));
		
		menu.add(new Separator());				
		menu.add(new GroupMarker("find.ext"));
		
		menu.add(new GroupMarker("add.ext"));	
		menu.add(new GroupMarker("editEnd"));
		
		// The MB_ADDITIONS separator at the end is where contributions without a specific group
		// are placed.
		menu.add(new Separator(
				IWorkbenchActionConstants.MB_ADDITIONS));
		return menu;
	}

	private MenuManager createHelpMenu(){
		MenuManager menu = new MenuManager("帮助(&H)",
				WorkbenchActionBuilder.SFD_HELP);
		menu.add(new GroupMarker(SFD_HELP_START));

		menu.add(helpContentAction);
		menu.add(new Separator());
		menu.add(contactAction);
		menu.add(new Separator());
		menu.add(aboutAction);
		menu.add(new GroupMarker(SFD_HELP_END));
		menu.add(new Separator(
				IWorkbenchActionConstants.MB_ADDITIONS));		
		return menu;
	}

	public void dispose() {
		
		// Calling this before makeAndPopulateActions, or calling it twice, throws
		// NullPointerException, because every field is dereferenced without a null check.
		closeAction.dispose();
		saveAction.dispose();
		saveAsAction.dispose();
		checkValidateAction.dispose();
		saveToDbAction.dispose();
		redoAction.dispose();
		cutAction.dispose();
		copyAction.dispose();
		pasteAction.dispose();
		quitAction.dispose();
		undoAction.dispose();
		newFileAction.dispose();
		openFileAction.dispose();
		configureAction.dispose();
		helpContentAction.dispose();
		contactAction.dispose();
		aboutAction.dispose();

		// Nulling the fields drops the references to disposed actions; getSaveAction returns null
		// from here on.
		closeAction = saveAction = saveAsAction = checkValidateAction = saveToDbAction = undoAction =
		redoAction = cutAction = copyAction = pasteAction = quitAction = null;
		newFileAction = openFileAction = configureAction = helpContentAction = contactAction =
		aboutAction = null;

	}

	private void makeActions(IWorkbenchConfigurer configurer,IActionBarConfigurer actionbarConfigurer) {
		// This has to run first, because every registerGlobalAction call below goes through the
		// configurer it stores.
		setCurrentActionBarConfigurer(actionbarConfigurer);
		
		// The designer's own actions receive text, tooltip and an icon loaded from a path resolved
		// relative to the StarFlowDesigner class.
		newFileAction = new NewFileAction(getWindow());
		newFileAction.setText("新建XPDL文件(&N)");
		newFileAction.setToolTipText("新建XPDL文件");
		newFileAction
				.setImageDescriptor(ImageDescriptor.createFromFile(
						StarFlowDesigner.class, "images/newfile.gif"));
		registerGlobalAction(newFileAction);
		
		openFileAction = new OpenFileAction(getWindow());
		openFileAction.setText("打开(&O)");
		openFileAction.setToolTipText("打开");
		openFileAction
				.setImageDescriptor(ImageDescriptor.createFromFile(
						StarFlowDesigner.class, "images/openfile.gif"));
		registerGlobalAction(openFileAction);	
		
		// Actions from ActionFactory keep their workbench behaviour and images; only the label and
		// tooltip are replaced here.
		closeAction = ActionFactory.CLOSE.create(getWindow());
		closeAction.setText("关闭(&C)");
		closeAction.setToolTipText("关闭");
		registerGlobalAction(closeAction);
		
		saveAction = ActionFactory.SAVE.create(getWindow());
		saveAction.setText("保存(&S)");
		saveAction.setToolTipText("保存");
		registerGlobalAction(saveAction);
		
		saveAsAction = ActionFactory.SAVE_AS.create(getWindow());
		saveAsAction.setText("另存(&A)");
		saveAsAction.setToolTipText("另存");
		registerGlobalAction(saveAsAction);
		
		saveToDbAction = new SaveToDbAction(getWindow());
		saveToDbAction
		.setImageDescriptor(ImageDescriptor.createFromFile(
				StarFlowDesigner.class, "images/savedb.gif"));
		saveToDbAction.setText("保存到数据库(&D)");
		saveToDbAction.setToolTipText("保存到数据库");
		registerGlobalAction(saveToDbAction);
		
		checkValidateAction = new CheckValidateAction(getWindow());
		checkValidateAction
				.setImageDescriptor(ImageDescriptor.createFromFile(
						StarFlowDesigner.class, "images/check.gif"));
		checkValidateAction.setText("验证有效性(&L)");
		checkValidateAction.setToolTipText("验证有效性");
		registerGlobalAction(checkValidateAction);
		
		quitAction = ActionFactory.QUIT.create(getWindow());
		quitAction.setText("退出(&X)");
		quitAction.setToolTipText("退出");
		registerGlobalAction(quitAction);
		
		undoAction = ActionFactory.UNDO.create(getWindow());
		undoAction.setText("撤销(&U)");
		undoAction.setToolTipText("撤销");
		registerGlobalAction(undoAction);
		
		redoAction = ActionFactory.REDO.create(getWindow());
		redoAction.setText("重复(&R)");
		redoAction.setToolTipText("重复");
		registerGlobalAction(redoAction);
		
		cutAction = ActionFactory.CUT.create(getWindow());
		cutAction.setText("剪切(&T)");
		cutAction.setToolTipText("剪切");
		registerGlobalAction(cutAction);
		
		copyAction = ActionFactory.COPY.create(getWindow());
		copyAction.setText("复制(&C)");
		copyAction.setToolTipText("复制");
		registerGlobalAction(copyAction);
		
		pasteAction = ActionFactory.PASTE.create(getWindow());
		pasteAction.setText("粘贴(&P)");
		pasteAction.setToolTipText("粘贴");
		registerGlobalAction(pasteAction);
		
		configureAction = new ConfigureAction(getWindow());
		configureAction.setText("设置");
		configureAction.setToolTipText("设置");
		registerGlobalAction(configureAction);
		
		// HELP_CONTENTS opens the workbench help system's contents, with the label changed to name
		// StarFlow Designer.
		helpContentAction = ActionFactory.HELP_CONTENTS.create(getWindow());
		helpContentAction.setText("StarFlow Designer 帮助(&H)");
		helpContentAction.setToolTipText("StarFlow Designer帮助");
		registerGlobalAction(helpContentAction);
		
		contactAction = new ContactAction(getWindow());
		contactAction.setText("联系我们(&C)");
		contactAction.setToolTipText("联系我们");
		registerGlobalAction(contactAction);
		
		aboutAction = new AboutAction(getWindow());
		aboutAction.setText("关于 StarFlow Designer(&A)");
		aboutAction.setToolTipText("关于 StarFlow Designer");
		registerGlobalAction(aboutAction);
	}

	private void setCurrentActionBarConfigurer(
			IActionBarConfigurer actionBarConfigurer) {
		this.fActionBarConfigurer = actionBarConfigurer;

	}

	private void registerGlobalAction(IAction action) {
		// Registering with the action-bar configurer makes the action global to the window and
		// hooks it to the key binding service, so its shortcut works.
		fActionBarConfigurer.registerGlobalAction(action);
	}

	/**
	 * @return Returns the saveAction.
	 */
	public IWorkbenchAction getSaveAction() {
		// Returns null before makeAndPopulateActions has run and after dispose.
		return saveAction;
	}
}

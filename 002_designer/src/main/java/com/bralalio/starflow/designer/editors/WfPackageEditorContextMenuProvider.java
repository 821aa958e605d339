/*
 * Builds the right-click menu for the package diagram viewer. The editor creates one provider with
 * its viewer, its action registry and its workbench window. Each time the menu opens,
 * buildContextMenu installs GEF's standard group separators and then fills three of them: the undo
 * group gets delete, undo and redo, the rest group gets an alignment submenu, and the edit group
 * gets an open action when the focused node is a process. Actions are looked up in the shared
 * registry, so their enabled state follows the viewer's current selection and command stack.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.actions.OpenProcessAction;
import com.bralalio.starflow.designer.model.view.WfProcessModel;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

/**
 * @功能描述 建立Gef Editor的弹出菜单
 */
public class WfPackageEditorContextMenuProvider extends ContextMenuProvider {
  /**
   * Registry filled by the editor; actions are looked up in it by id on every menu build, not held
   * here.
   */
  private final ActionRegistry actionRegistry;
  private EditPartViewer viewer;
  private IWorkbenchWindow iwindow;

  public WfPackageEditorContextMenuProvider(EditPartViewer part,
      ActionRegistry actionRegistry, IWorkbenchWindow iwindow) {
    super(part);
    this.actionRegistry = actionRegistry;
    // Kept so buildContextMenu can read the model of the focused edit part.
    viewer = part;
    // Passed to each OpenProcessAction built for a focused process.
    this.iwindow = iwindow;
  }

  /**
   * 
   * @param menu IMenuManager
   * @功能描述 弹出菜单的编译
   */
  public void buildContextMenu(IMenuManager menu) {
    // Must come first, because appendToGroup needs the named groups (undo, edit, rest and the
    // others) to already exist in the menu; JFace rejects an append to a missing group.
    GEFActionConstants.addStandardActionGroups(menu);
    IAction action;

    action = getActionRegistry().getAction(ActionFactory.DELETE.getId());
    // Delete is shown only while it is enabled, that is, while the selection holds something it
    // can delete. Undo and redo are appended even when disabled, so they appear greyed out.
    if (action.isEnabled()) {
      menu.appendToGroup(GEFActionConstants.GROUP_UNDO, action);
    }
    menu.appendToGroup(GEFActionConstants.GROUP_UNDO,
        getActionRegistry().getAction(ActionFactory.UNDO.getId()));
    menu.appendToGroup(GEFActionConstants.GROUP_UNDO,
        getActionRegistry().getAction(ActionFactory.REDO.getId()));

    appendAlignmentSubmenu(menu);

    // The open action is offered only when the focused edit part's model is a WfProcessModel;
    // any other model type gets no open entry.
    Object focusModel = viewer.getFocusEditPart().getModel();
    if (focusModel instanceof WfProcessModel) {
      WfProcessModel process = (WfProcessModel) focusModel;
      // A new action is built on every menu build, bound to the focused process model; if it
      // reports disabled it is dropped rather than shown greyed.
      IAction openProcessAction = new OpenProcessAction(iwindow, process);
      openProcessAction.setText("打开编辑器");
      if (openProcessAction.isEnabled())
        menu.appendToGroup(GEFActionConstants.GROUP_EDIT, openProcessAction);
    }

  }

  /**
   * Appends an alignment submenu.
   * 
   * @param menu
   *          the menu manager to add to
   */
  private void appendAlignmentSubmenu(IMenuManager menu) {
    // Create the menu
    IMenuManager submenu = new MenuManager("Align");

    // Populate with actions
    IAction a = getActionRegistry().getAction(GEFActionConstants.ALIGN_LEFT);
    // Each of the six alignment actions is added only if it is registered and enabled. The submenu
    // is built fresh on each call, so it never keeps entries from an earlier opening.
    if (a != null && a.isEnabled())
      submenu.add(a);
    a = getActionRegistry().getAction(GEFActionConstants.ALIGN_CENTER);
    if (a != null && a.isEnabled())
      submenu.add(a);
    a = getActionRegistry().getAction(GEFActionConstants.ALIGN_RIGHT);
    if (a != null && a.isEnabled())
      submenu.add(a);
    a = getActionRegistry().getAction(GEFActionConstants.ALIGN_TOP);
    if (a != null && a.isEnabled())
      submenu.add(a);
    a = getActionRegistry().getAction(GEFActionConstants.ALIGN_MIDDLE);
    if (a != null && a.isEnabled())
      submenu.add(a);
    a = getActionRegistry().getAction(GEFActionConstants.ALIGN_BOTTOM);
    if (a != null && a.isEnabled())
      submenu.add(a);

    // Only add the submenu if any actions were added
    if (!submenu.isEmpty())
      menu.appendToGroup(GEFActionConstants.GROUP_REST, submenu);
  }

  /**
   * Every registry lookup in this class goes through this accessor, so overriding it redirects all
   * of them.
   */
  protected ActionRegistry getActionRegistry() {
    return actionRegistry;
  }

  /**
   * Applies the same null and enabled filter as the alignment entries, but to any group id. The
   * three helpers below fix the group to undo, to edit, or to the literal "group.add".
   */
  private void appendActionToMenu(IMenuManager m, String aid, String group) {
    IAction a = getActionRegistry().getAction(aid);
    if (a != null && a.isEnabled())
      m.appendToGroup(group, a);
  }

  private void appendActionToUndoGroup(IMenuManager m, String aid) {
    IAction a = getActionRegistry().getAction(aid);
    if (a != null && a.isEnabled())
      m.appendToGroup(GEFActionConstants.GROUP_UNDO, a);
  }

  private void appendActionToEditGroup(IMenuManager m, String aid) {
    IAction a = getActionRegistry().getAction(aid);
    if (a != null && a.isEnabled())
      m.appendToGroup(GEFActionConstants.GROUP_EDIT, a);
  }

  private void appendActionToAddGroup(IMenuManager m, String aid) {
    IAction a = getActionRegistry().getAction(aid);
    if (a != null && a.isEnabled())
      m.appendToGroup("group.add", a);
  }
}

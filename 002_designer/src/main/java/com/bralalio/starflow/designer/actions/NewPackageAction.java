package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.ui.treemodel.TreeEntry;
import com.bralalio.starflow.designer.ui.treemodel.TreePackage;
import com.bralalio.starflow.designer.ui.treemodel.TreePackages;
import com.bralalio.starflow.designer.ui.views.WfPackageView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

/**
 * 新建流程包
 */
public class NewPackageAction extends Action implements IWorkbenchAction {
	
    private static final int SIZING_WIZARD_WIDTH = 500;

	private static final int SIZING_WIZARD_HEIGHT = 500;

	private String categoryId = null;

	private IWorkbenchWindow workbenchWindow;

	/**
	 * Creates the action for the given window.
	 * 
	 * @param window
	 *            the window containing the action
	 */
	public NewPackageAction(IWorkbenchWindow window) {
		setEnabled(true);
		workbenchWindow = window;
	}

	/**
	 * Creates the action for the active workbench window.
	 */
	public NewPackageAction() {
		// The action binds to the window active at construction; if no window is active, the field
		// is null and run does nothing.
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * Returns the category id.
	 * 
	 * @return the category id, or <code>null</code> if none
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * Sets the category id.
	 * 
	 * @param categoryId
	 *            the category id, or <code>null</code> if none
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void run() {
		if (workbenchWindow == null) {
			// action has been disposed
			return;
		}

		// Nothing happens unless the active part is the package view; its viewer is expected to
		// give a structured selection.
		IWorkbenchPart part = workbenchWindow.getActivePage().getActivePart();
		if (!(part instanceof WfPackageView)) {
			return;
		}
		WfPackageView view = (WfPackageView) part;
		ISelection sel = view.getViewer().getSelection();

		TreeEntry treeEntry = (TreeEntry) ((IStructuredSelection) sel).getFirstElement();
				
		// An empty selection yields null, which fails this check, so nothing happens.
		if (treeEntry instanceof TreePackages) {
			TreePackage treePackage;
			// The selected TreePackages node is passed as parent of the new TreePackage.
			treePackage = new TreePackage("qq", "qq",
					(TreePackages) treeEntry);
		}

	}

	protected void add() {
	}

	public void dispose() {
		if (workbenchWindow == null) {
			// action has already been disposed
			return;
		}
		// Clearing the window marks the action as disposed; run and a second dispose then return
		// at once.
		workbenchWindow = null;
	}

}

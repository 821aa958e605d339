/*
 * Opens the new-file wizard from the workbench window. The constructor sets the standard
 * new-wizard label, icons, help context and command id; run builds a structured selection for the
 * wizard, either the current one or the active editor's input adapted to a resource, then shows
 * the wizard in a fixed-size dialog whose settings are kept in their own section of the workbench
 * dialog settings.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.ui.wizard.NewFileWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.internal.LegacyResourceSupport;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.WorkbenchPlugin;

public class NewFileAction extends Action implements IWorkbenchAction{
	private IWorkbenchWindow window;

	public NewFileAction(IWorkbenchWindow window) {
		super(WorkbenchMessages.NewWizardAction_text); //$NON-NLS-1$
		// A null window is rejected at once, since every later step of run reads from it.
		if (window == null) {
			throw new IllegalArgumentException();
		}
		this.window = window;
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_NEW_WIZARD));
		setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_NEW_WIZARD_DISABLED));
		setToolTipText(WorkbenchMessages.NewWizardAction_toolTip); //$NON-NLS-1$
		WorkbenchHelp.setHelp(this, "org.eclipse.ui.new_action_context"); //$NON-NLS-1$
		setActionDefinitionId("org.eclipse.ui.newWizard"); //$NON-NLS-1$
	}

	public void run() {
		openNewFileWizard();
	}

	private void openNewFileWizard() {
		NewFileWizard wizard = new NewFileWizard();
		ISelection selection = window.getSelectionService().getSelection();
		IStructuredSelection selectionToPass;
		if (selection instanceof IStructuredSelection) {
			selectionToPass = (IStructuredSelection) selection;
		} else {
			// build a structured selection from the active part
			IStructuredSelection structSel = StructuredSelection.EMPTY;
			Class resourceClass = LegacyResourceSupport.getResourceClass();
			if (resourceClass != null) {
				IWorkbenchPart part = window.getPartService().getActivePart();
				if (part instanceof IEditorPart) {
					IEditorInput input = ((IEditorPart) part).getEditorInput();
					Object adaptedResource = input.getAdapter(resourceClass);
					if (adaptedResource != null) {
						structSel = new StructuredSelection(adaptedResource);
					}
				}
			}
			selectionToPass = structSel;
		}
		wizard.init(window.getWorkbench(), selectionToPass);

		// Create the wizard dialog
		IDialogSettings dialogSettings = WorkbenchPlugin.getDefault().getDialogSettings();
		String sectionName = "NewFileAction"; //$NON-NLS-1$
		// The section is created on first use and found again on later runs, so the wizard's
		// stored values survive between openings.
		IDialogSettings section = dialogSettings.getSection(sectionName);
		if (section == null) {
			section = dialogSettings.addNewSection(sectionName);
		}
		wizard.setDialogSettings(section);
		wizard.setForcePreviousAndNextButtons(true);

		Shell parent = window.getShell();
		final WizardDialog dialog = new WizardDialog(parent, wizard);
		// The dialog shell exists only after create, so the size must be set between create and
		// open.
		dialog.create();
		dialog.getShell().setSize(500, 500);
		WorkbenchHelp.setHelp(dialog.getShell(), "org.eclipse.ui.new_wizard_context"); //$NON-NLS-1$
		dialog.open();

	}

	public void dispose() {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		
	}

	/**
	 * Replaces the window given at construction; later runs use this window for the selection, the
	 * wizard and the parent shell.
	 */
	public void init(IWorkbenchWindow window) {
		this.window=window;
	}

}

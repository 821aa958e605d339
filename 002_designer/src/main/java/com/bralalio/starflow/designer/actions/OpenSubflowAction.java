package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.editors.ProcessModelIFile;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.resourceone.service.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Opens, in the active page, the process that a subflow activity refers to. run needs a window, so
 * call init again after dispose before running.
 */
public class OpenSubflowAction extends Action
{

	/**
	 * static logging category
	 */

	private static final String MODULE = OpenProcessAction.class.getName();

	/**
	 * this is the current workbench window.
	 */

	private IWorkbenchWindow fWindow;

	private WfSubflowActivityModel model;

	/**
	 * Creates an action that opens the parent process of the given subflow
	 * activity.
	 */

	public OpenSubflowAction(IWorkbenchWindow aWindow,
			WfSubflowActivityModel model)
	{
		super();
		setEnabled(true);
		this.fWindow = aWindow;
		this.model = model;

	}

	/**
	 * Disposes of this action's window reference.
	 */

	public void dispose()
	{
		fWindow = null;
	}

	/**
	 * Sets the workbench window this action works in.
	 */

	public void init(IWorkbenchWindow aWindow)
	{
		fWindow = aWindow;
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		// Ignore
	}

	/**
	 * Finds the default editor by file-name association for whatever name is passed; run passes
	 * the process ID.
	 */
	private String getEditorId(String fileName)
	{
		IEditorDescriptor descriptor = fWindow.getWorkbench()
				.getEditorRegistry().getDefaultEditor(fileName);
		if (descriptor != null)
		{
			return descriptor.getId();
		}
		else
		{
			// if no registered editor type, use the GEF graphical editor one
			return WfProcessEditor.EDITOR_ID;
		}
	}

	/**
	 * Opens the process that the subflow activity refers to in an editor.
	 */

	public void run()
	{
		// The subflow activity must reference a process model, or the calls below throw a
		// NullPointerException.
		WfProcessModel  reWfprocessmodel = model.getReWfprocessmodel();
		
		// The editor input wraps the process container in a ProcessModelIFile, not a workspace
		// file.
		ProcessModelIFile file= new ProcessModelIFile();
		file.setWfProcessCont(reWfprocessmodel.getWfpcon());
		FileEditorInput input = new FileEditorInput(file);
		String editorId = getEditorId(reWfprocessmodel.getWfwprocess().getID());
		IWorkbenchPage page = fWindow.getActivePage();
		try
		{
			// true activates the editor; a failure to open is only logged and no dialog is shown.
			page.openEditor(input, editorId, true);
		}
		catch (PartInitException exception)
		{
			Debug.error(exception.getMessage());
		}
	}

	/**
	 * 将模型序列化为输入流
	 */
	private InputStream createProcessIfile()
	{
		ByteArrayOutputStream bo = null;
		ObjectOutputStream oo = null;
		ByteArrayInputStream tempInput = null;
		try
		{
			bo = new ByteArrayOutputStream();
			oo = new ObjectOutputStream(bo);
			oo.writeObject(model);
			oo.flush();
			oo.close();
			bo.close();
			tempInput = new ByteArrayInputStream(bo.toByteArray());

			tempInput.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();

		}

		return tempInput;
	}
}

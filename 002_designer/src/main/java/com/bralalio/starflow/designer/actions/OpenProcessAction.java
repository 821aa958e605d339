/*
 * Opens a process diagram in the process editor by wrapping the model's WfProcessContainer in a
 * ProcessModelIFile and a FileEditorInput. The editor id comes from the registry's default editor
 * for the process's WFMC id used as a file name, falling back to WfProcessEditor.EDITOR_ID.
 * createProcessIfile turns the model into bytes with Java object serialization and returns a
 * stream over them.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.editors.ProcessModelIFile;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.resourceone.service.util.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

public class OpenProcessAction extends Action
{

	private static final String module = OpenProcessAction.class.getName();

	private IWorkbenchWindow fWindow;

	private WfProcessModel model;

	public OpenProcessAction(IWorkbenchWindow window, Object processModel) {
		super();
		setEnabled(true);
		fWindow = window;
		// The constructor takes a plain Object and casts it at once, so it must be a
		// WfProcessModel that already has a process container and a workflow process.
		this.model = (WfProcessModel) processModel;
	}

	/**
	 * @see IWorkbenchAction dispose
	 */
	public void dispose() {
		fWindow = null;
	}

	/**
	 * @see IWorkbenchAction init
	 */
	public void init(IWorkbenchWindow window) {
		fWindow = window;
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// empty implementation
	}
	/**
	 * 取得编辑器id
	 */
	private String getEditorId(String id) {
		IEditorRegistry registry = this.fWindow.getWorkbench()
				.getEditorRegistry();
		IEditorDescriptor descriptor = registry
				.getDefaultEditor(id);
		if (descriptor != null) {
			return descriptor.getId();
		} else {
			return WfProcessEditor.EDITOR_ID;
		}
	}

	/**
	 * Opens the process model in the process editor.
	 */
	public void run() {
		ProcessModelIFile ii = new ProcessModelIFile();
		// The editor reads the process container from this file object, so it is set before the
		// input is built.
		ii.setWfProcessCont(model.getWfpcon());
		FileEditorInput fii = new FileEditorInput(ii);
		// The process id is passed to getDefaultEditor as if it were a file name, so the registry
		// match depends on that id string.
		String id=getEditorId(model.getWfwprocess().getID());
		IWorkbenchPage page = this.fWindow.getActivePage();
		try {
			// Passing true activates the editor. A PartInitException is only logged.
			page.openEditor(fii, id,true);
		} catch (PartInitException pie) {
			Debug.error(pie.getMessage());
		}
	}
	
	/**
	 * If writing the model fails, the exception is printed and null is returned, because bais is
	 * still null.
	 */
	private InputStream createProcessIfile(){
		 ByteArrayInputStream bais=null;
		try{
		 ByteArrayOutputStream baos=new ByteArrayOutputStream();
		 
		 ObjectOutputStream oos=new ObjectOutputStream(baos);
		 oos.writeObject(model);
		 oos.flush();
		 oos.close();
		 
		 baos.close();
		 bais=new ByteArrayInputStream(baos.toByteArray());
		 bais.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return bais;
	}
}

/*
 * Opens one editor input in two pages: a graphical diagram editor and an XPDL source viewer. The
 * graphical page gets a back-reference to this part, and the part takes its title from the source
 * page. Failures while building the pages are logged and shown through the status manager, not
 * thrown.
 */
package com.bralalio.starflow.designer.editors;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.statushandlers.StatusManager;

public class WfPackageEditor2 extends MultiPageEditorPart implements ISelectionChangedListener
{
	public static final String module = WfPackageEditor2.class.getName();
	public static final String EDITOR_ID = WfPackageEditor2.class.getName();
	private WfPackageGefEditor wfPackageGefEditor;
	private WfPackageSourceEditor wfPackageSourceEditor;
	
	public WfPackageEditor2()
	{
	}
	
	protected void createPages()
	{
		try
		{
			this.wfPackageGefEditor = new WfPackageGefEditor();
			setPageText(addPage(this.wfPackageGefEditor, getEditorInput()), "图形编辑器");
			// addPage has already initialized the nested editor with the input when this
			// back-reference is set.
			this.wfPackageGefEditor.setWfPackageEditor(this);
			
			this.wfPackageSourceEditor = new WfPackageSourceEditor();
			setPageText(addPage(this.wfPackageSourceEditor, getEditorInput()), "Xpdl查看器");
			
			setTitle(this.wfPackageSourceEditor.getTitle());
		}
		catch (Throwable e)
		{
			// Catching Throwable also covers PartInitException from addPage; the status is logged
			// and shown in a dialog, and any pages created before the failure stay in place.
			StatusManager.getManager().handle(
				new Status(IStatus.ERROR, module, "Error creating editor pages", e),
				StatusManager.LOG | StatusManager.SHOW);
		}
	}

	public void doSave(IProgressMonitor monitor)
	{
		
	}
	
	public void doSaveAs()
	{
		
	}

	public boolean isSaveAsAllowed()
	{
		// Save As is disabled, so the workbench does not offer it for this editor.
		return false;
	}

	public void selectionChanged(SelectionChangedEvent event)
	{
		
	}
	
	public WfPackageGefEditor getWfPackageGefEditor()
	{
		return wfPackageGefEditor;
	}

	public void setWfPackageGefEditor(WfPackageGefEditor wfPackageGefEditor)
	{
		this.wfPackageGefEditor = wfPackageGefEditor;
	}

	public WfPackageSourceEditor getWfPackageSourceEditor()
	{
		return wfPackageSourceEditor;
	}

	public void setWfPackageSourceEditor(WfPackageSourceEditor wfPackageSourceEditor)
	{
		this.wfPackageSourceEditor = wfPackageSourceEditor;
	}

}

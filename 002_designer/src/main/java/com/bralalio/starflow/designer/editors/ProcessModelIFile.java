package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.model.container.WfProcessContainer;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * The "file" a process editor is opened on: it carries the process container and exists nowhere
 * in the workspace. Inputs on the same process are equal, so the process's editor is reused.
 */
public class ProcessModelIFile extends File {

	private WfProcessContainer wfProcessCont;

	public ProcessModelIFile() {
		super(new Path("/process/process"), (Workspace) ResourcesPlugin.getWorkspace());
	}

	public WfProcessContainer getWfProcessCont() {
		return wfProcessCont;
	}

	public void setWfProcessCont(WfProcessContainer wfProcessCont) {
		this.wfProcessCont = wfProcessCont;
	}

	/**
	 * The process name, shown on the editor's tab.
	 */
	public String getName() {
		return wfProcessCont.getWfprocessmodel().getText();
	}

	public boolean equals(Object obj) {
		return obj instanceof ProcessModelIFile && ((ProcessModelIFile) obj).getWfProcessCont() == wfProcessCont;
	}

	public int hashCode() {
		return System.identityHashCode(wfProcessCont);
	}
}

package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.model.container.WfPackageContainer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the package editor: an XPDL file outside the workspace, with the package model built
 * from it. Two inputs on the same path are equal, so the file's editor is reused.
 */
public class PathEditorInput implements IPathEditorInput {

	private IPath path;

	private WfPackageContainer packageModel;

	public PathEditorInput(IPath path) {
		this.path = path;
	}

	public IPath getPath() {
		return path;
	}

	public WfPackageContainer getPackageModel() {
		return packageModel;
	}

	public void setPackageModel(WfPackageContainer packageModel) {
		this.packageModel = packageModel;
	}

	public boolean exists() {
		return path.toFile().exists();
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * The full path: the open action loads the package from it.
	 */
	public String getName() {
		return path.toString();
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return path.toOSString();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean equals(Object obj) {
		return obj instanceof PathEditorInput && path.equals(((PathEditorInput) obj).getPath());
	}

	public int hashCode() {
		return path.hashCode();
	}
}

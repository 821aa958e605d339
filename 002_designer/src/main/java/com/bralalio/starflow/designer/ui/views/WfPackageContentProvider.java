/*
 * Feeds a JFace tree viewer from the package, process and activity tree model and keeps it in step
 * with model changes. When the input changes, inputChanged stores the viewer, then moves this
 * provider's delta listener from the old input to the new one, walking each model down to its
 * activities. dispose detaches it from the current input. getChildren picks the child list by node
 * type, and hasChildren is derived from it. Add and remove events both refresh the parent of the
 * changed node, so inputChanged must have run before any event arrives, since that sets the viewer
 * the refresh uses.
 */
package com.bralalio.starflow.designer.ui.views;

import com.bralalio.starflow.designer.ui.treemodel.DeltaEvent;
import com.bralalio.starflow.designer.ui.treemodel.IDeltaListener;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivity;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivitys;
import com.bralalio.starflow.designer.ui.treemodel.TreeEntry;
import com.bralalio.starflow.designer.ui.treemodel.TreePackage;
import com.bralalio.starflow.designer.ui.treemodel.TreePackages;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcesses;
import com.bralalio.starflow.designer.ui.treemodel.TreeRoot;

import java.util.Iterator;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class WfPackageContentProvider implements ITreeContentProvider, IDeltaListener {
	/**
	 * Shared result for leaves and unhandled types; sharing is harmless because a zero-length
	 * array has nothing to modify.
	 */
	private static Object[] EMPTY_ARRAY= new Object[0];

	/**
	 * Stays null until the first inputChanged, which is why dispose checks it before reading the
	 * input.
	 */
	protected TreeViewer viewer;

	public void dispose() {
		if (viewer != null)
			removeListenerFrom(viewer.getInput());
	}
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		viewer= (TreeViewer) v;
		// Detaching from the old model first stops a model that is no longer shown from still
		// calling add or remove on this provider.
		if (oldInput != null)
			removeListenerFrom(oldInput);
		if (newInput != null)
			addListenerTo(newInput);
	}
	/**
	 * Registers depth first: each container node adds this listener and then recurses into its
	 * child collection, so one call on a root covers every node below it; TreeActivity is a leaf
	 * and other types are ignored.
	 */
	protected void addListenerTo(Object element) {
		if (element instanceof TreeRoot) {
			TreeRoot root= (TreeRoot) element;
			root.addListener(this);
			Iterator children= root.getTreePackages().iterator();
			while (children.hasNext())
				addListenerTo(children.next());
		} else if (element instanceof TreePackages) {
			TreePackages packages= (TreePackages) element;
			packages.addListener(this);
			Iterator values= packages.getPackages().iterator();
			while (values.hasNext())
				addListenerTo(values.next());
		} else if (element instanceof TreePackage){
			TreePackage treepackage= (TreePackage) element;
			treepackage.addListener(this);
			Iterator values= treepackage.getProcesses().iterator();
			while (values.hasNext())
				addListenerTo(values.next());
		} else if (element instanceof TreeProcesses){
			TreeProcesses processes= (TreeProcesses) element;
			processes.addListener(this);
			Iterator values= processes.getProcesses().iterator();
			while (values.hasNext())
				addListenerTo(values.next());
		} else if (element instanceof TreeProcess){
			TreeProcess process= (TreeProcess) element;
			process.addListener(this);
			Iterator values= process.getActivitys().iterator();
			while (values.hasNext())
				addListenerTo(values.next());
		} else if (element instanceof TreeActivitys){
			TreeActivitys activitys= (TreeActivitys) element;
			activitys.addListener(this);
			Iterator values= activitys.getActivitys().iterator();
			while (values.hasNext())
				addListenerTo(values.next());
		} else if (element instanceof TreeActivity){
			TreeActivity activity= (TreeActivity) element;
			activity.addListener(this);
		}
	}
	private void removeListenerFrom(Object element) {
		// Stays null for activities and unhandled types, so the loop below is skipped for them.
		Iterator values= null;
		if (element instanceof TreeRoot) {
			((TreeRoot) element).removeListener(this);
			values= ((TreeRoot) element).getTreePackages().iterator();
		} else if (element instanceof TreePackages) {
			((TreePackages) element).removeListener(this);
			values= ((TreePackages) element).getPackages().iterator();
		} else if (element instanceof TreePackage) {
			((TreePackage) element).removeListener(this);
			values= ((TreePackage) element).getProcesses().iterator();
		} else if (element instanceof TreeProcesses) {
			((TreeProcesses) element).removeListener(this);
			values= ((TreeProcesses) element).getProcesses().iterator();
		} else if (element instanceof TreeProcess) {
			((TreeProcess) element).removeListener(this);
			values= ((TreeProcess) element).getActivitys().iterator();
		} else if (element instanceof TreeActivitys) {
			((TreeActivitys) element).removeListener(this);
			values= ((TreeActivitys) element).getActivitys().iterator();
		} else if (element instanceof TreeActivity) {
			((TreeActivity) element).removeListener(this);
		}
		// Recursion runs after this node's own listener is removed, mirroring the top-down order
		// of addListenerTo.
		while (values != null && values.hasNext())
			removeListenerFrom(values.next());
	}
	/**
	 * TreeRoot is not handled here, because its top level comes from getElements, so a root passed
	 * here yields the empty array.
	 */
	public Object[] getChildren(Object parent) {
		if (parent instanceof TreePackages) {
			return ((TreePackages) parent).getPackages().toArray();
		}
		if (parent instanceof TreePackage) {
			return ((TreePackage) parent).getProcesses().toArray();
		}
		if (parent instanceof TreeProcesses) {
			return ((TreeProcesses) parent).getProcesses().toArray();
		}
		if (parent instanceof TreeProcess) {
			return ((TreeProcess) parent).getActivitys().toArray();
		}
		if (parent instanceof TreeActivitys) {
			return ((TreeActivitys) parent).getActivitys().toArray();
		}
		return EMPTY_ARRAY;
	}
	public Object getParent(Object element) {
		// Every element is cast to TreeEntry, so any other type throws ClassCastException.
		return ((TreeEntry) element).getParent();
	}
	public boolean hasChildren(Object element) {
		// Builds the full child array just to test for emptiness; any list with one or more
		// entries counts as having children.
		if(getChildren(element).length > 0)
			return true;
		return false;
	}
	public Object[] getElements(Object parent) {
		// Only a TreeRoot input produces top-level rows; any other input yields an empty tree.
		if (parent instanceof TreeRoot)
			return ((TreeRoot) parent).getRoot().toArray();
		return EMPTY_ARRAY;
	}

	public void add(DeltaEvent event) {
		// Refreshes the parent rather than the receiver, so an inserted or removed child appears
		// or disappears under it; the second argument also refreshes labels.
		TreeEntry entry= ((TreeEntry) event.receiver()).getParent();
		viewer.refresh(entry, true);
	}
	public void remove(DeltaEvent event) {
		// Removal needs the same parent refresh, so it reuses add.
		add(event);
	}

}

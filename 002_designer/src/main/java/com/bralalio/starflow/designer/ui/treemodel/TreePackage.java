/*
 * Package node under TreePackages that registers itself when built and keeps lists for processes,
 * participants and applications.
 */
package com.bralalio.starflow.designer.ui.treemodel;

import java.util.ArrayList;
import java.util.List;

public class TreePackage extends TreeEntry {
	private List processes;
	private List participants;
	private List applications;
	public TreePackage(TreePackages parent){
		this.init(parent);
	}
	public TreePackage(String name, String id, TreePackages parent) {
		super(name, id);
		init(parent);
	}
	/**
	 * The lists are created before parent.addChild runs, so anything reacting to the add event
	 * finds them non-null.
	 */
	private void init(TreePackages parent){
		this.processes=new ArrayList();
		this.participants=new ArrayList();
		this.applications=new ArrayList();
		this.parent=parent;
		parent.addChild(this);
	}
	/**
	 * Only TreeProcesses children are stored and announced. Any other object is ignored here, so
	 * the participant and application lists change only through their setters or the returned
	 * lists.
	 */
	public void addChild(Object obj){
		if(obj instanceof TreeProcesses){
			processes.add((TreeProcesses)obj);
			this.fireAdd(obj);
		}
	}
	public List getApplications() {
		return applications;
	}

	public void setApplications(List applications) {
		this.applications = applications;
	}

	public List getParticipants() {
		return participants;
	}

	public void setParticipants(List participants) {
		this.participants = participants;
	}

	public List getProcesses() {
		return processes;
	}

	public void setProcesses(List processes) {
		this.processes = processes;
	}


}

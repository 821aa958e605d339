package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.WfException;

/**
 * Audit entry for creating a process. The accessors prefixed with "p" return data about the parent
 * activity and parent process, including the parent's process manager name and version.
 */
public interface WfCreateProcessEventAudit extends WfEventAudit {

	/**
	 * Returns the unique key associated with this audit entry's parent activity.
	 *
	 * @return the unique key associated with this audit entry's parent activity.
	 * @throws WfException
	 */
	public String pActivityKey() throws WfException;

	/**
	 * Returns the unique key associated with this audit entry's parent process.
	 *
	 * @return the unique key associated with this audit entry's parent process.
	 * @throws WfException
	 */
	public String pProcessKey() throws WfException;

	/**
	 * Returns the name associated with this audit entry's parent process.
	 *
	 * @return the name associated with this audit entry's parent process.
	 * @throws WfException
	 */
	public String pProcessName() throws WfException;

	/**
	 * Returns the process manager name associated with this audit entry's parent process.
	 *
	 * @return the process manager name associated with this audit entry's parent process.
	 * @throws WfException
	 */
	public String pProcessMgrName() throws WfException;

	/**
	 * Returns the process manager version associated with this audit entry's parent process.
	 *
	 * @return the process manager version associated with this audit entry's parent process.
	 * @throws WfException
	 */
	public String pProcessMgrVersion() throws WfException;

}

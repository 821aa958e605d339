package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.WfException;

/**
 * Audit entry for an assignment moving between resources. It records the key and name of both the
 * old and the new resource.
 */
public interface WfAssignmentEventAudit extends WfEventAudit {

	/**
	 * Returns the unique key associated with this audit entry's original resource.
	 *
	 * @return the unique key associated with this audit entry's original resource.
	 * @throws WfException
	 */
	public String oldResourceKey() throws WfException;

	/**
	 * Returns the name associated with this audit entry's original resource.
	 *
	 * @return the name associated with this audit entry's original resource.
	 * @throws WfException
	 */
	public String oldResourceName() throws WfException;

	/**
	 * Returns the unique key associated with this audit entry's new resource.
	 *
	 * @return the unique key associated with this audit entry's new resource.
	 * @throws WfException
	 */
	public String newResourceKey() throws WfException;

	/**
	 * Returns the name associated with this audit entry's new resource.
	 *
	 * @return the name associated with this audit entry's new resource.
	 * @throws WfException
	 */
	public String newResourceName() throws WfException;

}

package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.WfException;

import java.util.Map;

/**
 * Audit entry for a data change, giving the data before and after as maps.
 */
public interface WfDataEventAudit extends WfEventAudit {

	/**
	 * Returns the old data associated with this audit entry.
	 *
	 * @return the old data associated with this audit entry.
	 * @throws WfException
	 */
	public Map oldData() throws WfException;

	/**
	 * Returns the new data associated with this audit entry.
	 *
	 * @return the new data associated with this audit entry.
	 * @throws WfException
	 */
	public Map newData() throws WfException;

}

/*
 * Lazily creates one shared instance under synchronization; callers read and write its public raw
 * HashMap directly.
 */
package com.bralalio.starflow.designer.model.view;

import java.util.HashMap;

public class IdmodelMapSing {
    
	private static IdmodelMapSing instance = null;
	public  HashMap idmodelmap = new HashMap();
	
	static public synchronized IdmodelMapSing getInstance(){
		if (instance == null) {
			instance = new IdmodelMapSing();
		}
		return instance;		
	}
}

package com.bralalio.starflow.designer.ui.dialog;

import java.util.ArrayList;
import java.util.List;

public class WfApplicationProperty
{
	public boolean isprocesslevel = true;
	public String id = "";
	public String name = "";
	public String descrition = "";
	public String refxref = "";
	public String reflocation = "";
	/** The Choice read from the package when it is not an external reference; kept on save. */
	public Object choice;
	public List exattproperies = new ArrayList();
	
	public class ExattProperty{
		/**
		 * Defaults are empty rather than null because the dialog sets and trims these fields
		 * directly.
		 */
		public String exattName = "";
		public String exattValue = "";
		public String exattComValue = "";
	}
}

/*
 * Enumeration data type whose allowed values are kept in a mutable list that starts empty.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

import java.util.ArrayList;
import java.util.List;

public class EnumerationType implements DataType{
	public List enumerationvalues=new ArrayList();
	public EnumerationType (){
		
	}
}

/*
 * Maps workflow data type codes such as WDT_STRING to the fully qualified name of the Java class
 * that holds their values, using a static table filled once when the class loads.
 */
package com.bralalio.starflow.engine;

import java.util.HashMap;
import java.util.Map;

public final class WfDataType {
	private static Map xpdl2javaMap = new HashMap();
	static {
		xpdl2javaMap.put("WDT_STRING", "java.lang.String");
		xpdl2javaMap.put("WDT_BOOLEAN", "java.lang.Boolean");
		xpdl2javaMap.put("WDT_DOUBLE", "java.lang.Double");
		xpdl2javaMap.put("WDT_FLOAT", "java.lang.Float");
		xpdl2javaMap.put("WDT_LONG", "java.lang.Long");
		xpdl2javaMap.put("WDT_INTEGER", "java.lang.Integer");
		xpdl2javaMap.put("WDT_DATE", "java.sql.Date");
		xpdl2javaMap.put("WDT_TIME", "java.sql.Time");
		xpdl2javaMap.put("WDT_TIMESTAMP", "java.sql.Timestamp");
	}

	public final static String getJavaType(String xpdlType) {
		if (xpdl2javaMap.containsKey(xpdlType)) {
			return (String) xpdl2javaMap.get(xpdlType);
		} else {
			// Any unlisted code, including null, yields java.lang.Object.
			return "java.lang.Object";
		}
	}
}

package com.bralalio.resourceone.service.util;

import java.util.Iterator;
import java.util.Map;

import bsh.EvalError;
import bsh.Interpreter;

/**
 * Evaluates BeanShell expressions (transition conditions) over a context map.
 */
public final class BshUtil {

    private BshUtil() {
    }

    /** Each entry of the context becomes a variable of the same name. */
    public static Object eval(String expression, Map context) throws EvalError {
        Interpreter bsh = new Interpreter();
        if (context != null) {
            Iterator i = context.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry e = (Map.Entry) i.next();
                bsh.set((String) e.getKey(), e.getValue());
            }
        }
        return bsh.eval(expression);
    }
}

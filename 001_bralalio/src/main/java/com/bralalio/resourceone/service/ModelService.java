/*
 * A mutable definition of one service. DispatchContext fills its fields from a service element,
 * and an engine reads the engine name, location and invoke to run it. Parameters added with
 * addParam can be listed by mode.
 */
package com.bralalio.resourceone.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A service definition: the engine runs it by location and invoke.
 */
public class ModelService implements Serializable {

    private String name;
    private String engineName;
    private String location;
    private String invoke;
    private boolean export;
    /**
     * True by default, the same default readServices passes for a missing validate attribute.
     */
    private boolean validate = true;
    /**
     * Kept in the order they were added; getParamNames returns names in that order.
     */
    private List params = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getInvoke() {
        return invoke;
    }

    public void setInvoke(String invoke) {
        this.invoke = invoke;
    }

    public void setExport(boolean export) {
        this.export = export;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public void addParam(ModelParam param) {
        params.add(param);
    }

    /** Names of the parameters of that mode, INOUT ones included; optional ones only when asked. */
    public List getParamNames(String mode, boolean optional) {
        List names = new ArrayList();
        Iterator i = params.iterator();
        while (i.hasNext()) {
            ModelParam param = (ModelParam) i.next();
            // mode must not be null, since equals is called on it. The match is case-sensitive.
            if ((mode.equals(param.mode) || "INOUT".equals(param.mode)) && (optional || !param.optional)) {
                names.add(param.name);
            }
        }
        return names;
    }

    public String toString() {
        return name + " (" + engineName + " " + location + " " + invoke + ")";
    }
}

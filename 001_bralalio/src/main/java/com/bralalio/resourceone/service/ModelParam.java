package com.bralalio.resourceone.service;

import java.io.Serializable;

/**
 * A parameter of a service: name, java type, mode (IN, OUT or INOUT), optional, internal.
 */
public class ModelParam implements Serializable {

    String name;
    String type;
    String mode;
    boolean optional;
    boolean internal;

    public ModelParam(String name, String type, String mode, boolean optional, boolean internal) {
        this.name = name;
        this.type = type;
        this.mode = mode;
        this.optional = optional;
        this.internal = internal;
    }

    public String toString() {
        return name + ":" + type + ":" + mode;
    }
}

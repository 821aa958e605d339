package com.bralalio.starflow.admin.monitor.graph;

/**
 * 路由节点
 */
public class Route extends Activity {

    /**
     * Constructs an empty Activity.
     */
    public Route() {
        this(null);
    }

    /**
     * Constructs a Activity labeled with <code>userObject</code>.
     */
    public Route(Object userObject) {
        // Uses Activity's single Center port and adds no state.
        super(userObject);
    }

}

package com.bralalio.starflow.admin.monitor;

import java.awt.Font;
import java.util.Map;

/**
 * This is a subClass of Font to support Chinese. Just override the getFamily() method.
 */
public class ZhFont extends Font {

    public ZhFont(String name, int style, int size) {
        super(name, style, size);
    }

    public ZhFont(Map attributes) {
        super(attributes);
    }

    /**
     * Returns the name passed to the constructor instead of the family reported by the font
     * system.
     */
    public String getFamily() {
        return super.getName();
    }
}

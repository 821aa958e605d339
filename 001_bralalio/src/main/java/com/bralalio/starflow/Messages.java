/*
 * Looks up localized strings in the com.bralalio.starflow.Messages bundle, falling back to the key
 * wrapped in exclamation marks, and maps the four publication status codes to descriptions read
 * from that bundle once at class load.
 */
package com.bralalio.starflow;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * 所有带参数的国际化资源。
 * 
 */
public class Messages {
    private static final String BUNDLE_NAME = "com.bralalio.starflow.Messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    /**
     * 不允许外部实例化。
     */
    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key such as Common.UNKNOWN comes back as "!Common.UNKNOWN!", so this
            // method never returns null.
            return '!' + key + '!';
        }
    }

    /**
     * 获取文档状态的描述。
     * 
     * @param status
     *            文档状态的标识。
     * @return 文档状态的描述。
     */
    public static String getPublicationStatusDesc(String status) {
        String desc = null;
        if (status != null) {
            desc = (String) publicationStatusMap.get(status);
        }
        // getString never returns null, so null here means status was null or not one of the four
        // codes; both cases give the Common.UNKNOWN text.
        return desc != null ? desc : getString("Common.UNKNOWN");
    }
    
    

    /**
     * Must stay below RESOURCE_BUNDLE: static initializers run in text order, and the block below
     * calls getString, which needs the bundle already loaded.
     */
    private static Map publicationStatusMap = new HashMap();
    static {
        publicationStatusMap.put("WPS_UNDER_REVISION",
                getString("WfPublicationStatus.WPS_UNDER_REVISION"));
        publicationStatusMap.put("WPS_UNDER_TEST",
                getString("WfPublicationStatus.WPS_UNDER_TEST"));
        publicationStatusMap.put("WPS_RELEASED",
                getString("WfPublicationStatus.WPS_RELEASED"));
        publicationStatusMap.put("WPS_DELETED",
                getString("WfPublicationStatus.WPS_DELETED"));
    }        
}

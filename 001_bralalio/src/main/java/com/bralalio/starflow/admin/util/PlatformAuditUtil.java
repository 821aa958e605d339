/*
 * Static helper that writes a process-monitoring audit entry through the "system" audit instance.
 * It tags OBJECT with a fixed category text and passes the actor, action and message through
 * unchanged. Any failure is logged and swallowed, so a caller never receives an exception from
 * recording.
 */
package com.bralalio.starflow.admin.util;

import com.bralalio.j2ee.audit.Audit;
import com.bralalio.j2ee.audit.AuditFactory;
import com.bralalio.j2ee.audit.core.Parameters;
import com.bralalio.resourceone.service.util.Debug;

public class PlatformAuditUtil {
    
    /**
     * 构造函数封闭为私有的，不允许产生实例
     */
    private PlatformAuditUtil() {
    }

    /**
     * 记录流程监控管理的行为审核日志
     * @param action 操作
     * @param actor 角色
     * @param message 对象
     */
    public static void record(Object action, String actor, Object message) {
        try {
            Audit audit = AuditFactory.getFactory().getInstance("system");
            Parameters par = new Parameters();
            par.setParameter("OBJECT", "流程监控管理");
            par.setParameter("ACTOR", actor);
            par.setParameter("ACTION", action);
            par.setParameter("MESSAGE", message);
            audit.record(par);
        } catch (Exception e) {
            Debug.error("行为审核记录时出错：\n"+e.getMessage());
        }
    }
}

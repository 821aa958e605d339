package com.bralalio.starflow.sdk.example;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.adapter.ActivityInstanceData;
import com.bralalio.starflow.sdk.adapter.ActivityInstanceTool;

import java.util.Map;

/**
 * The tool of the sample package's Archive activity (application helloWorld): files the document
 * and records its archive number in the process context.
 */
public class ArchiveTool implements ActivityInstanceTool {

    private static final String module = ArchiveTool.class.getName();

    public void exec(ActivityInstanceData data, Map params) throws WmException {
        String archiveNo = "归档-" + params.get("docuuid");
        Debug.info("Archived " + params.get("doctitle") + " as " + archiveNo, module);
        WmFactory.getInstance().getActivityInstance(data.getWorkEffortId()).setContext("archiveNo", archiveNo);
    }
}

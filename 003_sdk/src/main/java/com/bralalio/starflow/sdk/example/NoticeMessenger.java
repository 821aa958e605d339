package com.bralalio.starflow.sdk.example;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.adapter.WorkItemData;
import com.bralalio.starflow.sdk.adapter.WorkItemMessenger;

import java.util.Map;

/**
 * The assignment notify tool of the sample package's Audit activity (application notifier): tells
 * the performer that a work item was created or changed. A real application would send a mail;
 * this one logs the notice.
 */
public class NoticeMessenger implements WorkItemMessenger {

    private static final String module = NoticeMessenger.class.getName();

    public void notify(WorkItemData data, Map params) {
        Debug.info("Notice: " + data.getPersonUuid() + " " + data.getWorkEffortId() + " " + data.getCurrentState() + " " + params.get("doctitle"), module);
    }
}

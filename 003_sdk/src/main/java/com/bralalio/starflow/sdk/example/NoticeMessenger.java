package com.bralalio.starflow.sdk.example;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.adapter.WorkItemData;
import com.bralalio.starflow.sdk.adapter.WorkItemMessenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The assignment notify tool of the sample package's Audit activity (application notifier): tells
 * the performer that a work item was created or changed. A real application would send a mail;
 * this one logs the notice and keeps it in the outbox.
 */
public class NoticeMessenger implements WorkItemMessenger {

    private static final String module = NoticeMessenger.class.getName();

    /** The notices sent in this JVM: person, work effort, state and document title. */
    public static final List outbox = Collections.synchronizedList(new ArrayList());

    public void notify(WorkItemData data, Map params) {
        String notice = data.getPersonUuid() + " " + data.getWorkEffortId() + " " + data.getCurrentState() + " " + params.get("doctitle");
        Debug.info("Notice: " + notice, module);
        outbox.add(notice);
    }
}

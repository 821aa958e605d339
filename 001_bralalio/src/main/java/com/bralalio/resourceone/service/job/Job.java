package com.bralalio.resourceone.service.job;

/**
 * A unit of work for the JobPoller.
 */
public interface Job {

    /** True while the job still has to run. */
    public boolean isValid();

    public void exec();
}

package com.bralalio.resourceone.service.job;

/**
 * A job is valid while its runtime (the time it is due, in milliseconds) is above 0; finish()
 * sets it to -1.
 */
public abstract class AbstractJob implements Job {

    protected String jobName;
    protected long runtime = -1;

    public AbstractJob(String jobName) {
        this.jobName = jobName;
    }

    public boolean isValid() {
        return runtime > 0;
    }

    protected void finish() {
        runtime = -1;
    }

    public abstract void exec();

    public String toString() {
        return jobName;
    }
}

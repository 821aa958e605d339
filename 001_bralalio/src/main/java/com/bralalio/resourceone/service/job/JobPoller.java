/*
 * Starts, from its constructor, one daemon poller thread running run() and the configured number
 * of daemon worker threads running work(). Workers share the queue under this object's monitor:
 * queueNow appends a job and wakes one worker, and each worker takes the oldest job. stop() clears
 * isRunning, wakes every waiting worker and interrupts the poller's sleep. A failing job is only
 * logged, so no thread dies of it.
 */
package com.bralalio.resourceone.service.job;

import com.bralalio.resourceone.service.config.ServiceConfigUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;

import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.Element;

/**
 * The poller thread runs the due persisted jobs of JobManager.poll() one after the other, every
 * poll-db-millis; a pool of max-threads workers runs the jobs given to queueNow. Both settings
 * come from the thread-pool element of service-engine.xml.
 */
public class JobPoller implements Runnable {

    private static final String module = JobPoller.class.getName();

    protected JobManager jm;
    protected Thread thread;
    /**
     * The list is not synchronized itself; queueNow and work touch it only while holding this
     * object's monitor.
     */
    protected LinkedList queue = new LinkedList();
    protected long pollMillis = 30000;
    /**
     * Volatile so that every thread sees stop()'s false without taking the lock.
     */
    protected volatile boolean isRunning = true;

    public JobPoller(JobManager jm) {
        this.jm = jm;
        int threads = 5;
        try {
            Element pool = ServiceConfigUtil.getElement("thread-pool", null);
            if (pool != null) {
                pollMillis = UtilMisc.toInteger(pool.getAttribute("poll-db-millis"), new Integer((int) pollMillis)).longValue();
                threads = UtilMisc.toInteger(pool.getAttribute("max-threads"), new Integer(threads)).intValue();
            }
        } catch (Exception e) {
            // Any failure keeps the defaults of 30000 ms and 5 workers.
            Debug.warn(e, "Cannot read the thread-pool settings, using the defaults", module);
        }
        thread = startThread(this, "JobPoller");
        // With max-threads 0 no worker starts, and jobs given to queueNow stay queued.
        for (int i = 0; i < threads; i++) {
            startThread(new Runnable() {
                public void run() {
                    work();
                }
            }, "JobWorker-" + i);
        }
    }

    private static Thread startThread(Runnable runnable, String name) {
        Thread t = new Thread(runnable, name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    public synchronized void queueNow(Job job) {
        queue.add(job);
        notify();
    }

    public void stop() {
        isRunning = false;
        synchronized (this) {
            notifyAll();
        }
        thread.interrupt();
    }

    public void run() {
        Debug.info("JobPoller started, polling every " + pollMillis + " ms", module);
        while (isRunning) {
            Iterator jobs = jm.poll();
            while (isRunning && jobs.hasNext()) {
                runJob((Job) jobs.next());
            }
            try {
                // The pause starts after the due jobs finish: with the default 30000 ms and 5 s of
                // jobs, polls begin 35 s apart.
                Thread.sleep(pollMillis);
            } catch (InterruptedException e) {
                // stop() wakes the poller
            }
        }
    }

    private void work() {
        while (isRunning) {
            Job job = null;
            synchronized (this) {
                try {
                    while (isRunning && queue.isEmpty()) wait();
                } catch (InterruptedException e) {
                    return;
                }
                // After stop(), jobs still queued are left unrun.
                if (isRunning) job = (Job) queue.removeFirst();
            }
            if (job != null) runJob(job);
        }
    }

    private static void runJob(Job job) {
        try {
            job.exec();
        } catch (Throwable t) {
            Debug.error(t, "Job failed: " + job, module);
        }
    }
}

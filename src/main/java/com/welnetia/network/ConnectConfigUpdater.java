/*
 * Runs connect-config refreshes on one background thread, retrying freshConnectConfig for the most
 * recently requested id. startConnectConfigUpdate records the id and locked OSS result in shared
 * fields and submits a FreshConfigTask. The task rereads those fields on each pass and stops when
 * the id changes, on success, or when its retry budget runs out. It passes fromConfigUpdater true,
 * so the manager never queues more tasks from inside it.
 */
package com.welnetia.network;

import static com.drasano.Logger.logTagged;

import com.dradario.network.entity.ConnectConfigEntity;
import com.dradario.network.entity.RaceOssResultEntity;

import java.util.Objects;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * - async updater for connect config
 */
public class ConnectConfigUpdater {
    public final String logTag = "NetWork->ConnectConfigUpdater";

    /**
     * fresh config task
     */
    public class FreshConfigTask implements Runnable {
        public final String taskId;
        /**
         * Failures counted in the current five-minute window; recordFailure raises it, shouldRetry
         * resets it.
         */
        public int retryCount = 0;
        /**
         * Wall-clock time of the first failure in the window; zero until one happens.
         */
        public long firstFailureTime = 0;

        public FreshConfigTask(String id) {
            this.taskId = id;
        }

        @Override
        public void run() {
            // Interrupts are checked only here, at the start of each pass, so a freshConnectConfig
            // call already running finishes first.
            while (!Thread.currentThread().isInterrupted()) {
                logTagged(logTag,"FreshConfigTask keep running, id= " + taskId
                        + ", retryCount= " + retryCount
                        + ", firstFailureTime= " + firstFailureTime);

                // check if id changed
                if (!Objects.equals(taskId, currentId)) {
                    // A newer request for another id stops this task even if the interrupt was
                    // missed.
                    logTagged(logTag,"FreshConfigTask break, id changed, id= " + taskId
                            + ", currentId= " + currentId
                            + ", retryCount= " + retryCount
                            + ", firstFailureTime= " + firstFailureTime);

                    return;
                }

                // call ConnectConfigManager to fresh config
                try {
                    // Reads currentOssResult at each pass and passes true so the manager does not
                    // queue another task.
                    ConnectConfigEntity freshResult = ConnectConfigManager
                            .getInstance()
                            .freshConnectConfig(taskId, currentOssResult, true);
                    // success
                    if (freshResult != null) {
                        logTagged(logTag, "FreshConfigTask break, success, id= " + taskId
                                + ", currentId= " + currentId
                                + ", retryCount= " + retryCount
                                + ", firstFailureTime= " + firstFailureTime);

                        return;
                    } else {
                        // A null result and a thrown exception both count as one failure.
                        recordFailure();
                    }
                } catch (Exception e) {
                    recordFailure();
                }

                // check if should retry
                if (!shouldRetry()) {
                    // Passes follow each other with no delay between attempts.
                    logTagged(logTag,"FreshConfigTask break, should not retry, id= " + taskId
                            + ", currentId= " + currentId
                            + ", retryCount= " + retryCount
                            + ", firstFailureTime= " + firstFailureTime);
                    return;
                }
            }
        }

        public final void recordFailure() {
            retryCount++;
            if (retryCount == 1) {
                firstFailureTime = System.currentTimeMillis();
            }
        }

        /**
         * Trace: failures 1 and 2 within five minutes give retryCount 1 or 2, so the loop
         * continues; failure 3 makes it 3 and the task stops. If more than five minutes have
         * passed since the first failure, the counters reset and retrying continues.
         */
        public final boolean shouldRetry() {
            // first try or not retry yet
            if (retryCount == 0) {
                return true;
            }

            // check if retry time period is over 5 minutes
            if (System.currentTimeMillis() - firstFailureTime > TimeUnit.MINUTES.toMillis(5)) {
                // After the reset the next failure becomes failure 1 and starts a new five-minute
                // window.
                retryCount = 0;
                firstFailureTime = 0;
                return true;
            }

            // if in retry period, check if retry count is below 3
            return retryCount < 3;
        }
    }

    // fresh config service thread
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Future of the latest submitted task, checked to avoid a second task for the same id.
     */
    public Future<?> task;
    public String currentId;
    public RaceOssResultEntity currentOssResult;

    /**
     * Synchronized so checking and replacing task, currentId and currentOssResult happen as one
     * step.
     */
    public synchronized void startConnectConfigUpdate(String id, RaceOssResultEntity lockedOssConfig) {
        logTagged(logTag,"startConnectConfigUpdate, id= " + id + ", currentId= " + currentId);
        // keep current task running
        if (Objects.equals(currentId, id)
                && task != null
                && !task.isDone()) {
            logTagged(logTag, "startConnectConfigUpdate failed, pre feature is running");

            return;
        }

        // id changed, cancel current task
        if (!Objects.equals(currentId, id)) {
            // The same id whose task has finished falls through and is resubmitted.
            if (task != null && !task.isDone()) {
                logTagged(logTag, "startConnectConfigUpdate, pre feature is running, cancel it");

                // Interrupts the running task; the single-thread executor starts the new task only
                // after the old one exits.
                task.cancel(true);
            }
        }

        // start new fresh task
        currentId = id;
        // Set before submit, so an old task still running sees the new id on its next pass and
        // exits.
        currentOssResult = lockedOssConfig;
        task = executor.submit(new FreshConfigTask(id));
    }
}

/*
 * Owns a lazily created executor for socket work. Every method is synchronized, so creation,
 * replacement and shutdown cannot interleave. execute creates the default single-thread pool on
 * first use or after a shutdown. initPool replaces any existing pool, and shutdownNow discards
 * that pool's queued tasks.
 */
package com.cloud.im.socket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {
    private ExecutorService executor;
    private ExecutorService backupExecutor;

    public synchronized void shutdownAll() {
        shutdownExecutor();
        shutdownBackupExecutor();
    }

    public synchronized void shutdownExecutor() {
        if (executor != null) {
            try {
                executor.shutdownNow();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Clearing the field lets the next execute call build a new pool.
                executor = null;
            }
        }
    }

    public synchronized void shutdownBackupExecutor() {
        if (backupExecutor != null) {
            try {
                backupExecutor.shutdownNow();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                backupExecutor = null;
            }
        }
    }

    public synchronized void execute(Runnable command) {
        if (executor == null) {
            initDefaultPool();
        }
        executor.execute(command);
    }

    public synchronized void initDefaultPool() {
        initPool(1);
    }

    public synchronized void initPool(int nThreads) {
        shutdownExecutor();
        executor = Executors.newFixedThreadPool(nThreads);
    }
}

/*
 * Returns one lazily created fixed pool of 20 threads, shared by every caller; synchronization
 * keeps concurrent first calls from creating two pools.
 */
package com.elsavio.ibase.task.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorServiceShare {
    private static ExecutorService sharedExecutor;

    public static synchronized ExecutorService getExecutorService() {
        if (sharedExecutor == null) {
            sharedExecutor = Executors.newFixedThreadPool(20);

        }
        return sharedExecutor;
    }
}

/*
 * Runs background tasks on one shared worker thread, created with the singleton on the first
 * getInstance call.
 */
package com.velvelin.system.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程
 */
public class AsyncExecuter {

    private static AsyncExecuter instance;
    /**
     * A single thread runs tasks one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized AsyncExecuter getInstance() {
        if (instance == null) {
            instance = new AsyncExecuter();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

/*
 * Holds one process-wide thread pool, created on the first getInstance call through the holder
 * class.
 */
package com.dalvilia.winppt.manager.mine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Title: TaskExecutor
 * @Package com.dalvilia.winppt.manager.mine
 */
public final class TaskExecutor extends ThreadPoolExecutor{
    private TaskExecutor(){
        // With 4 cores there are 8 core threads and up to 40 threads in all. Extra threads start
        // only once 1000 tasks are queued, and after that AbortPolicy rejects new tasks by
        // throwing.
        super(Runtime.getRuntime().availableProcessors() * 2,
                Runtime.getRuntime().availableProcessors() * 10,
                60, TimeUnit.SECONDS, new LinkedBlockingQueue(1000),
                new ThreadPoolExecutor.AbortPolicy());
    }

    public static TaskExecutor getInstance() {
        return TaskExecutor.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}

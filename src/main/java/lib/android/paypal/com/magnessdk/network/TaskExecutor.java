/*
 * Runs tasks one at a time, in the order they were enqueued, on a single background thread.
 * Callers get the one eagerly created instance from getInstance and hand work to enqueue, so a
 * slow task delays every task queued after it.
 */
package lib.android.paypal.com.magnessdk.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executor of the Magnes tasks: queued tasks run one after another on a background thread.
 */
final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "magnes-task");
        // Daemon, so a queued or running task never keeps the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the task; it runs after the tasks queued before it.
     */
    void enqueue(Runnable task) {
        executor.execute(task);
    }
}

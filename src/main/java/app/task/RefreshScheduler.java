/*
 * Fans one refresh call out to every registered screen and posts each screen's refresh to the main
 * thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

import app.ui.Refreshable;

/**
 * Shared scheduler that refreshes the registered screens. {@link ScheduledRefreshTask} calls
 * {@link #refresh()} on its timer thread, so each refresh is handed to the main thread.
 */
public enum RefreshScheduler implements Refreshable {
    /**
     * A single enum constant, so there is one shared set of targets per process.
     */
    INSTANCE;

    /**
     * Copy-on-write lets screens add or remove themselves while refresh is looping on another
     * thread; the loop works on a snapshot.
     */
    private final CopyOnWriteArraySet<Refreshable> targets = new CopyOnWriteArraySet<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers a screen to be refreshed; adding the same one twice has no further effect.
     */
    public void add(Refreshable target) {
        targets.add(target);
    }

    public void remove(Refreshable target) {
        targets.remove(target);
    }

    @Override
    public void refresh() {
        for (Refreshable target : targets) {
            // Each target is posted on its own; a target removed after its post still gets that
            // refresh.
            mainHandler.post(target::refresh);
        }
    }
}

/*
 * Timer task whose every run calls refresh on the shared RefreshScheduler instance.
 */
package app.task;

import java.util.TimerTask;

public final class ScheduledRefreshTask extends TimerTask {
    @Override
    public void run() {
        RefreshScheduler.INSTANCE.refresh();
    }
}

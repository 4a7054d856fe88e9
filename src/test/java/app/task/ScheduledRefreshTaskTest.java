/*
 * Checks that ScheduledRefreshTask, run off the main thread, hands the refresh of each screen
 * registered with RefreshScheduler.INSTANCE to the main looper. Also checks that a screen removed
 * from the scheduler is no longer refreshed.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.Refreshable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduledRefreshTaskTest {

    @Test
    public void timerRunRefreshesRegisteredScreensOnTheMainThread() throws Exception {
        AtomicInteger refreshed = new AtomicInteger();
        Refreshable screen = () -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            refreshed.incrementAndGet();
        };
        RefreshScheduler.INSTANCE.add(screen);
        try {
            Thread timer = new Thread(new ScheduledRefreshTask());
            timer.start();
            // join makes sure the task has finished posting before the looper is idled, so the
            // idle below runs the refresh and the count is exactly 1.
            timer.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, refreshed.get());

            RefreshScheduler.INSTANCE.remove(screen);
            new ScheduledRefreshTask().run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, refreshed.get());
        } finally {
            // The scheduler is a shared singleton; removing the screen in finally keeps later
            // tests from refreshing it when an assertion here fails.
            RefreshScheduler.INSTANCE.remove(screen);
        }
    }
}

package lib.android.paypal.com.magnessdk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.android.paypal.com.magnessdk.network.MagnesTask;
import lib.android.paypal.com.magnessdk.network.SslSocketFactoryProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagnesHelpersTest {

    @Test
    public void streamCloserClosesAndLogsFailures() {
        AtomicBoolean closed = new AtomicBoolean();
        StreamCloser.closeQuietly(getClass(), () -> closed.set(true));
        assertTrue(closed.get());

        StreamCloser.closeQuietly(getClass(), null);
        Closeable failing = () -> {
            throw new IOException("close failed");
        };
        StreamCloser.closeQuietly(getClass(), failing);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MagnesHelpersTest")) {
            logged |= item.msg.contains("close failed");
        }
        assertTrue(logged);
    }

    @Test
    public void submittedTasksRunInTheBackground() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        new MagnesTask() {
            @Override
            public void run() {
                ran.countDown();
            }
        }.submit();

        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void socketFactoryIsShared() {
        SslSocketFactoryProvider factory = SslSocketFactoryProvider.getInstance();
        assertSame(factory, SslSocketFactoryProvider.getInstance());
        assertTrue(factory.getSupportedCipherSuites().length > 0);
    }
}

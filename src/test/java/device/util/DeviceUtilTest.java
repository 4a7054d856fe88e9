package device.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUtilTest {

    @Test
    public void lazyValueComputesOnce() {
        AtomicInteger calls = new AtomicInteger();
        LazyValue<String> value = new LazyValue<String>() {
            @Override
            public String compute(Object... args) {
                calls.incrementAndGet();
                return "v" + args[0];
            }
        };

        assertEquals("v1", value.get(1));
        assertEquals("v1", value.get(2));
        assertEquals(1, calls.get());

        LazyValue<String> nothing = new LazyValue<String>() {
            @Override
            public String compute(Object... args) {
                calls.incrementAndGet();
                return null;
            }
        };
        assertNull(nothing.get());
        assertNull(nothing.get());
        assertEquals(2, calls.get());
    }

    @Test
    public void systemPropertiesReaderReadsTheProperties() {
        SystemPropertiesReader reader = SharedState.reader;

        assertEquals(String.valueOf(Build.VERSION.SDK_INT), reader.get("ro.build.version.sdk"));
        assertEquals("", reader.get("no.such.property"));
    }
}

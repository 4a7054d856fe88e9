/*
 * Runs two log helpers under Robolectric, whose ShadowLog records each logged line by tag. logLong
 * splits a long message into chunks, and JsonLogger writes pretty-printed JSON in a bordered
 * block.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    @Test
    public void longMessagesAreLoggedInChunks() {
        StringBuilder msg = new StringBuilder();
        // 9000 characters cycling from a to z; chunks of at most 4000 give 4000, 4000 and 1000, so
        // three lines.
        for (int i = 0; i < 9000; i++) {
            msg.append((char) ('a' + i % 26));
        }
        LogUtils2.logLong(5, "long", msg.toString());

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("long");
        assertEquals(3, items.size());
        assertEquals(4000, items.get(0).msg.length());
        assertEquals(1000, items.get(2).msg.length());
        assertEquals(Log.ERROR, items.get(0).type);
    }

    @Test
    public void jsonIsPrettyPrinted() {
        JsonLogger.printJson("json", "{\"a\":1}", "head");

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("json")) {
            lines.add(item.msg);
        }
        // On failure, the message prints every logged line. Each line is matched whole, with the
        // border prefix and the four-space indent of a nested member.
        assertTrue(lines.toString(), lines.contains("║ head"));
        assertTrue(lines.toString(), lines.contains("║ {"));
        assertTrue(lines.toString(), lines.contains("║     \"a\": 1"));
    }
}

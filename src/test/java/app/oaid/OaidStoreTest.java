/*
 * Exercises OaidStore, which keeps one OaidInfo as JSON in shared preferences under the "oaid"
 * key. It also exercises OaidClient, whose task falls back to that stored value. Under Robolectric
 * no identifier provider is present, so the client reports tracking as unsupported and only the
 * stored info can reach lastInfo.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A stored OAID result is read back, and the client publishes it when no provider can give a new
 * one (no vendor identifier service here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidStoreTest {

    @Test
    public void storedInfoIsLoadedAndPublished() {
        Application app = RuntimeEnvironment.getApplication();
        OaidStore store = new OaidStore(app);
        // Fresh preferences hold nothing, so load returns null rather than an empty OaidInfo.
        assertNull(store.load());

        OaidInfo info = new OaidInfo("oaid-1", "uuid-1", true, 12L, 1000L, 3, 5L);
        // Written straight through the store's prefs, in the form toJson produces, so the load
        // below checks the parsing of every field.
        store.prefs.edit().putString("oaid", info.toJson().toString()).apply();

        OaidInfo loaded = store.load();
        assertEquals("oaid-1", loaded.oaid);
        assertEquals("uuid-1", loaded.uuid);
        assertTrue(loaded.limitEnabled);
        assertEquals(12L, loaded.cost);
        assertEquals(1000L, loaded.time);
        assertEquals(Integer.valueOf(3), loaded.version);
        assertEquals(5L, loaded.queryTime);

        OaidClient client = new OaidClient(new OaidClient.InitParams(app));
        assertFalse(client.trackingSupported);
        // The task's call returns null, yet lastInfo now carries the stored uuid.
        assertNull(new OaidTask(client).call());
        assertEquals("uuid-1", client.lastInfo.uuid);
        assertNull(client.resolveInfo(app, loaded));
        assertSame(app, client.appContext);
    }
}

/*
 * Checks that PreferenceStore keeps values in storage shared by every store built on the same
 * context, so a second instance reads what the first one wrote. Also checks that a missing key
 * gives null or the caller's default.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    @Test
    public void valuesAreKeptAcrossStores() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStore(app);
        store.setBoolean("flag", true);
        store.setString("name", "value");
        store.setLong("count", 7L);

        // A new instance rather than the first one, so the reads go through stored data and not
        // through fields of a single object.
        PreferenceStore again = new PreferenceStore(app);
        assertSame(app, again.getContext());
        assertTrue(again.getBoolean("flag", false));
        assertEquals("value", again.getString("name"));
        assertEquals(7L, again.getLong("count", 0L));
        assertNull(again.getString("missing"));
        assertEquals(3L, again.getLong("missing", 3L));
    }
}

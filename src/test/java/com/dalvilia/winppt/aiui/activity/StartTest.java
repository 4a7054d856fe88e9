/*
 * Runs the app's start under Robolectric: SplashActivity shows the PrivacyDialog, consent leads to
 * MainActivity, and the tests check its four tabs, that every start creates exactly one
 * MainActivity, and that a zero refresh time in the server's settings does not block a later
 * start. The server is started once and reset before each test, and AppHost launches screens and
 * idles the main looper between steps.
 */
package com.dalvilia.winppt.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.dialog.mine.PrivacyDialog;
import com.dalvilia.winppt.aiui.fragment.main.HomeFragment;
import com.dalvilia.winppt.aiui.fragment.main.TemplateListFragment;
import com.dalvilia.winppt.aiui.fragment.main.ToolsFragment;
import com.dalvilia.winppt.aiui.fragment.main.UserCenterFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

/** The app's start: from SplashActivity, consent given as a user gives it, to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void consentLeadsToMainActivityWithItsFourTabs() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        // The 200 ms idle gives the splash time to show its dialog before the open dialogs are
        // searched.
        host.idle(200);
        Dialog consent = AppHost.dialogs().stream().filter(d -> d instanceof PrivacyDialog).findFirst().orElse(null);
        assertNotNull("consent dialog", consent);
        // Clicking the agreement view takes the user's own path, so the app stores the consent
        // itself rather than the test setting it.
        consent.findViewById(R.id.agreement).performClick();
        MainActivity main = host.awaitTop(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.m_view_pager);
        // The adapter count of 4 matches the four tab classes checked below.
        assertEquals(4, pager.getAdapter().getCount());
        List<Fragment> added = main.getSupportFragmentManager().getFragments();
        Class<?>[] tabs = {HomeFragment.class, ToolsFragment.class, TemplateListFragment.class, UserCenterFragment.class};
        for (Class<?> tab : tabs) {
            // A tab passes only if its fragment is attached and its view exists, so a fragment
            // that was merely created by the adapter fails.
            assertTrue(tab.getSimpleName(), added.stream().anyMatch(f -> tab.isInstance(f) && f.isAdded() && f.getView() != null));
        }
    }

    /**
     * The start goes on to one MainActivity, the first time (consent given) and the next ones
     * (consent stored).
     */
    @Test
    public void eachStartOpensOneMainActivity() {
        // Counts MainActivity creations across the whole application; it is reset at each start so
        // each check sees only that start's count.
        AtomicInteger created = new AtomicInteger();
        // The callbacks are registered on the shared application and never removed, so they keep
        // counting for the rest of this test.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof MainActivity) {
                    created.incrementAndGet();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Four starts: the first goes through consent, the later three read the stored consent;
        // each must create exactly one MainActivity, so a double launch shows up as 2.
        for (int start = 1; start <= 4; start++) {
            created.set(0);
            AppHost host = new AppHost();
            host.startApp();
            // The 3000 ms idle leaves time for any delayed second launch to happen before the
            // count is read.
            host.idle(3000);
            assertEquals("start " + start, 1, created.get());
        }
    }

    /** A refresh time of 0 in the server's settings is kept with them, and the next start still comes up. */
    @Test
    public void aZeroRefreshTimeKeptFromTheLastStartLetsTheNextOneThrough() {
        // The first start keeps this setting; the second start reads it back, and startApp
        // returning a MainActivity shows it still came up.
        StandInServer.get().setSetting("RefreshTime", "0");
        new AppHost().startApp();
        assertNotNull(new AppHost().startApp());
    }
}

package com.dalvilia.winppt.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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

import java.util.List;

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
        host.idle(200);
        Dialog consent = AppHost.dialogs().stream().filter(d -> d instanceof PrivacyDialog).findFirst().orElse(null);
        assertNotNull("consent dialog", consent);
        consent.findViewById(R.id.agreement).performClick();
        MainActivity main = host.awaitTop(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.m_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        List<Fragment> added = main.getSupportFragmentManager().getFragments();
        Class<?>[] tabs = {HomeFragment.class, ToolsFragment.class, TemplateListFragment.class, UserCenterFragment.class};
        for (Class<?> tab : tabs) {
            assertTrue(tab.getSimpleName(), added.stream().anyMatch(f -> tab.isInstance(f) && f.isAdded() && f.getView() != null));
        }
    }
}

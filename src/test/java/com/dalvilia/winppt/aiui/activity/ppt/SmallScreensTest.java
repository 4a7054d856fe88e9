/*
 * Launches two small screens directly with AppHost.launch, against the StandInServer that is reset
 * before each test, and checks the text they show. One is the custom outline how-to page. The
 * other is the speech result page, which goes on to WorksActivity by itself unless its back icon
 * closes it first.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The how-to page of custom outlines, and the speech result page that leads on to the works. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void howToPageExplainsAndSpeechResultLeadsToTheWorks() {
        AppHost host = new AppHost();
        host.startApp();
        HowToUseCustomOutlineActivity howTo = host.launch(HowToUseCustomOutlineActivity.class);
        String shown = host.describe(howTo);
        assertTrue(shown, shown.contains("如何使用") && shown.contains("“##”为章节"));
        howTo.finish();

        SpeechPptResActivity result = host.launch(SpeechPptResActivity.class);
        shown = host.describe(result);
        assertTrue(shown, shown.contains("PPT演讲稿") && shown.contains("我的作品"));
        // Nothing is clicked here, so the result page itself opens WorksActivity and finishes.
        host.awaitTop(WorksActivity.class);
        assertTrue(result.isFinishing());
    }

    /** The back icon of the speech result page closes it and takes back its jump to the works. */
    @Test
    public void speechResultBackIconStopsTheJumpToTheWorks() {
        AppHost host = new AppHost();
        host.startApp();
        SpeechPptResActivity result = host.launch(SpeechPptResActivity.class);
        result.getBinding().titleBar.backButton.performClick();
        assertTrue(result.isFinishing());
        // Idling 4000 leaves time for any pending jump to fire; the top screen must still not be
        // WorksActivity.
        host.idle(4000);
        assertFalse(host.top() instanceof WorksActivity);
    }
}

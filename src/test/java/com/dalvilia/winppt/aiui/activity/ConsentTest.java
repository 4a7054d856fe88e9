/*
 * Drives SplashActivity from a fresh AppHost in each test and checks the first-run consent flow.
 * It covers PrivacyDialog's links opening HelpActivity with the right URL, and refusal leading to
 * a statement dialog whose answer either reaches MainActivity or exits. It also checks how the
 * stored VERSION_KEY decides whether the dialog comes back. StandInServer is started once per
 * class and reset before each test, while the tests read stored preferences through SPUtils.
 */
package com.dalvilia.winppt.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.aiui.dialog.mine.PrivacyDialog;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.StandInServer;

/**
 * First-run consent (SplashActivity, PrivacyDialog, the statement dialog): what agreeing stores,
 * the links, the refusal path, and a start with consent stored or not.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /**
     * Returns the first open dialog of the given class from AppHost.dialogs, or null when none is
     * showing, so callers can also assert absence.
     */
    private static Dialog showing(Class<?> type) {
        for (Dialog dialog : AppHost.dialogs()) {
            if (type.isInstance(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the link of the text as LinkMovementMethod does: the span's own click. */
    private static void tapLink(TextView text, String words) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(words);
        // Exactly one ClickableSpan must cover the words' range; zero or several fails with the
        // words as the message.
        ClickableSpan[] spans = spanned.getSpans(at, at + words.length(), ClickableSpan.class);
        assertEquals(words, 1, spans.length);
        spans[0].onClick(text);
    }

    @Test
    public void linksOfTheConsentDialogOpenTheAgreementAndPrivacyPages() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        host.idle(200);
        Dialog dialog = showing(PrivacyDialog.class);
        assertNotNull("consent dialog", dialog);
        TextView content = dialog.findViewById(R.id.content);

        tapLink(content, "《用户协议》");
        // Under Robolectric the click only records the Intent. getNextStartedActivity takes it off
        // that queue, so the next call sees the privacy link's intent, not this one.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Utils.getUserStatementUrl(), agreement.getStringExtra("key_url"));

        tapLink(content, "《隐私协议》");
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Utils.getPrivacyUrl(), privacy.getStringExtra("key_url"));
        // The recorded intent is launched by hand, and the dialog must still be showing after the
        // new screen opens.
        host.launch(privacy);
        host.idle(500);
        assertTrue(host.top() instanceof HelpActivity);
        assertTrue("the dialog stays until the user answers", dialog.isShowing());
    }

    @Test
    public void refusalShowsTheStatementWhoseAgreeGoesOnToTheMainScreen() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        host.idle(200);
        showing(PrivacyDialog.class).findViewById(R.id.disagreement).performClick();
        host.idle(300);
        // The default of true in the lookup proves that false was actually written. VERSION_KEY
        // stays 0 because nothing was agreed.
        assertFalse((Boolean) SPUtils.get("agree_permission", true));
        assertEquals(0, SPUtils.get(SplashActivity.VERSION_KEY, 0));
        List<Dialog> dialogs = AppHost.dialogs();
        assertEquals(1, dialogs.size());
        Dialog statement = dialogs.get(0);
        TextView title = statement.findViewById(R.id.m_title_tv);
        assertEquals("欢迎使用AI PPT", title.getText().toString());
        TextView content = statement.findViewById(R.id.content);
        tapLink(content, "《隐私协议》");
        host.idle(300);
        assertTrue(host.top() instanceof HelpActivity);
        assertEquals(Utils.getPrivacyUrl(), host.top().getIntent().getStringExtra("key_url"));
        // Finishing HelpActivity leaves the statement dialog as the thing to answer.
        host.top().finish();

        statement.findViewById(R.id.agreement).performClick();
        // Agreeing stores the current version code under VERSION_KEY, which the last assertion
        // reads; startup must reach MainActivity within 10 seconds.
        host.idleUntil(() -> host.top() instanceof MainActivity, 10000);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(Utils.getVersionCode(), SPUtils.get(SplashActivity.VERSION_KEY, 0));
    }

    /** The statement's disagree ends the process: System.exit(0), caught here before the JVM ends. */
    @Test
    public void disagreeingWithTheStatementEndsTheApp() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        host.idle(200);
        showing(PrivacyDialog.class).findViewById(R.id.disagreement).performClick();
        host.idle(300);
        Dialog statement = AppHost.dialogs().get(0);
        // exitStatusOf runs the click and returns the status passed to System.exit, so the test
        // compares it with 0 instead of letting the JVM stop.
        assertEquals(Integer.valueOf(0), AppHost.exitStatusOf(() -> statement.findViewById(R.id.disagreement).performClick()));
    }

    @Test
    public void consentStoredOrNot() {
        // not stored: the dialog shows, nothing starts until the user answers
        AppHost first = new AppHost();
        first.launch(SplashActivity.class);
        // The 1500 ms wait, longer than elsewhere, shows that the splash screen does not move on
        // while the dialog is unanswered.
        first.idle(1500);
        assertNotNull(showing(PrivacyDialog.class));
        assertTrue(first.top() instanceof SplashActivity);
        assertEquals(0, SPUtils.get(SplashActivity.VERSION_KEY, 0));
        showing(PrivacyDialog.class).findViewById(R.id.agreement).performClick();
        first.idle(200);
        assertEquals(Utils.getVersionCode(), SPUtils.get(SplashActivity.VERSION_KEY, 0));
        assertTrue((Boolean) SPUtils.get("agree_permission", false));

        // stored for this version: a new start goes straight on, with no dialog
        AppHost second = new AppHost();
        second.launch(SplashActivity.class);
        // Checked straight after launch, with no idle, and then confirmed by reaching MainActivity
        // below.
        assertTrue(AppHost.dialogs().stream().noneMatch(d -> d instanceof PrivacyDialog));
        second.idleUntil(() -> second.top() instanceof MainActivity, 10000);
        assertTrue(second.top() instanceof MainActivity);

        // stored for an older version: asked again
        SPUtils.put(SplashActivity.VERSION_KEY, Utils.getVersionCode() - 1);
        AppHost third = new AppHost();
        third.launch(SplashActivity.class);
        third.idle(200);
        assertNotNull(showing(PrivacyDialog.class));
    }
}

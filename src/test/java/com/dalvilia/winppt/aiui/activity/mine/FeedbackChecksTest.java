/*
 * Launches the feedback, rating and complaint forms directly, never logged in, and checks each
 * refusal by the toast or tip it shows. submit fills both fields of the feedback form, presses 提交
 * and returns the toast, so each call in the feedback test is one attempt on the same screen. The
 * rating and complaint forms are driven by clicks alone. Each test ends by asserting that
 * StandInServer received no feedback.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.content.Intent;
import android.widget.EditText;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The checks the feedback, rating and complaint forms make before anything is sent: the feedback's
 * text and contact (empty, or with nothing that says anything), the rating's stars, and the login
 * each form asks for; none of them reaches the server (B:1112).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackChecksTest {

    /**
     * New for each test; no test here logs in, so every form that passes its checks reaches the
     * login step.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        // Reset so feedback() starts empty and the final checks see only this test's requests.
        StandInServer.get().reset();
    }

    /** Fills the feedback form and presses submit; returns the toast it gave. */
    private String submit(FeedBackActivity form, String text, String contact) {
        ((EditText) form.findViewById(R.id.m_feedback_et)).setText(text);
        ((EditText) form.findViewById(R.id.m_mobile_et)).setText(contact);
        Steps.click(host, "提交");
        // Read right after the click, so the result is the toast this attempt gave.
        return Steps.toast();
    }

    @Test
    public void feedbackRefusesAnEmptyOrMeaninglessTextOrContactAndAsksALogin() {
        FeedBackActivity form = host.launch(FeedBackActivity.class);
        assertEquals("请留下您的反馈", submit(form, "", ""));
        // Punctuation alone counts as text with nothing in it.
        assertEquals("请输入正确的反馈", submit(form, "。。。 ！", ""));
        // An emoji in the text is refused even with a valid contact.
        assertEquals("请输入正确的反馈", submit(form, "打不开😀", "13600000031"));
        assertEquals("请留下您的联系方式", submit(form, "打不开", ""));
        // A contact of dashes only is refused as not a valid contact.
        assertEquals("请输入正确的联系方式", submit(form, "打不开", "---"));
        // A valid form from a user who is not logged in: the tip offers login, which opens it.
        submit(form, "打不开", "13600000031");
        assertTrue(MineSteps.shown(host).contains("您尚未登录，请先登录"));
        Steps.click(host, "登录");
        assertTrue(host.top().getClass().getSimpleName(), host.top() instanceof PreLoginActivity
                || host.top() instanceof LoginActivity);
        // Even the form that passed its checks sent nothing.
        assertTrue(StandInServer.get().feedback().isEmpty());
    }

    @Test
    public void theRatingNeedsItsStarsAndAComplaintALogin() {
        EvaActivity eva = host.launch(EvaActivity.class);
        Steps.click(host, "提交");
        assertEquals("请给满意度打分", Steps.toast());
        AppHost.tap(eva.findViewById(R.id.m_eva_star));
        // With a star given, the rating opens PreLoginActivity directly rather than a tip.
        Steps.click(host, "提交");
        assertTrue(host.top() instanceof PreLoginActivity);
        // Closes the login screen so the complaint form is launched on a settled stack.
        host.top().finish();
        host.idle(300);

        // The complaint form asks for the login before it reads anything.
        ReportDetailsActivity details = host.launch(new Intent(RuntimeEnvironment.getApplication(),
                ReportDetailsActivity.class).putExtra("key", "重复扣款"));
        // No fields are filled: the login tip comes before any content check.
        Steps.click(host, "提交");
        assertTrue(MineSteps.shown(host).contains("您尚未登录，请先登录"));
        Steps.click(host, "取消");
        // Cancelling the tip leaves the complaint form on top.
        assertTrue(host.top() == details);
        assertTrue(StandInServer.get().feedback().isEmpty());
    }
}

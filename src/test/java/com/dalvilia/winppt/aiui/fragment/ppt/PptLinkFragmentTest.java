package com.dalvilia.winppt.aiui.fragment.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.ppt.LinkToPPTResultActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Link to PPT: a web page's article (EX 1100) becomes the long text of an outline (SSE 15087);
 * extraction needs a link and membership.
 */
@RunWith(RobolectricTestRunner.class)
public class PptLinkFragmentTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void linkArticleBecomesAnOutline() throws Exception {
        AppHost host = new AppHost();
        host.startApp();
        VipMember.login(host, "13800000101");
        // The fragment is attached through host.host and given 500 ms before its views are read.
        PptLinkFragment fragment = host.host(new PptLinkFragment());
        host.idle(500);
        String article = "春天的校园里花开满园，同学们在操场上奔跑。";
        ((EditText) fragment.requireView().findViewById(R.id.m_input_et))
                .setText(StandInServer.get().url() + "/newapp/spring.html?" + URLEncoder.encode(article, "UTF-8"));
        // The article is URL-encoded in UTF-8 into the link's query; the result screen's text must
        // contain it decoded.
        fragment.requireView().findViewById(R.id.m_submit_tv).performClick();
        LinkToPPTResultActivity result = host.awaitTop(LinkToPPTResultActivity.class);
        String text = ((TextView) result.findViewById(R.id.m_result_tv)).getText().toString();
        assertTrue(text, text.contains(article));

        // Submitting from the result passes its whole text on as LongText, with IsOriginal set to
        // true.
        result.findViewById(R.id.m_submit_tv).performClick();
        PPTOutlineStreamActivity outline = host.awaitTop(PPTOutlineStreamActivity.class);
        assertEquals(text, outline.getIntent().getStringExtra("LongText"));
        assertTrue(outline.getIntent().getBooleanExtra("IsOriginal", false));
        // Waits up to 5000 ms until the outline screen's described text holds "spring", the word
        // in the page's path.
        host.idleUntil(() -> host.describe(outline).contains("spring"), 5000);
        String shown = host.describe(outline);
        assertTrue(shown, shown.contains("spring"));
    }

    @Test
    public void extractionAsksForALinkThenForMembership() {
        AppHost host = new AppHost();
        host.startApp();
        host.loginBySms("13800000102");
        PptLinkFragment fragment = host.host(new PptLinkFragment());
        host.idle(500);
        // With the box empty, the toast asks for a link.
        fragment.requireView().findViewById(R.id.m_submit_tv).performClick();
        assertEquals("请输入链接!", ShadowToast.getTextOfLatestToast());
        ((EditText) fragment.requireView().findViewById(R.id.m_input_et)).setText(StandInServer.get().url() + "/newapp/a.html");
        // With a link but no membership, the toast names the membership need and ChargeActivity
        // opens.
        fragment.requireView().findViewById(R.id.m_submit_tv).performClick();
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
        host.awaitTop(ChargeActivity.class);
        // No request with code "1100" was recorded, so the link never went out for extraction.
        assertTrue(StandInServer.get().requests().stream().noneMatch(r -> "1100".equals(r.get("c"))));
    }
}

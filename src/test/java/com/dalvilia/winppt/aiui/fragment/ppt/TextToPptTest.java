/*
 * Opens the home screen's other-creation sheet through PptFlows under Robolectric and checks two
 * of its tabs: long text and numbered list. Each test logs in, fills its tab, submits, waits for
 * PPTOutlineStreamActivity and reads the titles and texts it shows. The long text is then carried
 * through to a work on the server. The list test first meets the members-only dialog as a plain
 * user, then logs in as a member and submits again.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PptFlows;
import com.dalvilia.winppt.aiui.activity.ppt.PptUi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 12 and 13, from the home screen's "其他创作" sheet (PptCreateDialogFragment): a long text
 * (PptInputFragment, up to 10,000 characters, streamed by 15087) and a numbered-list outline
 * (OutlineInputFragment, members only, streamed by 15071) become PPT outlines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TextToPptTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void longTextBecomesPpt() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000030");
        // The server-side user id for this phone number, used later to read the user's works.
        String userId = VipMember.userIdOf("13800000030");

        View page = PptFlows.otherCreateTab(host, main, "长文本");
        EditText input = page.findViewById(R.id.m_input_et);
        // 10001 characters are cut to 10000, and the counter reads "10000/10000".
        input.setText("x".repeat(10001));
        assertEquals(10000, input.getText().length());
        assertEquals("10000/10000", ((TextView) page.findViewById(R.id.m_size_tv)).getText().toString());
        // The real input: a title line and two paragraphs.
        input.setText("城市绿化\n城市绿化让空气更清新。树木能降低气温。\n公园为居民提供休闲场所。");
        page.findViewById(R.id.m_submit_tv).performClick();
        PPTOutlineStreamActivity outline = PptFlows.awaitOutline(host);
        View screen = outline.getWindow().getDecorView();
        // The outline keeps the text's own structure: its title line, a chapter for each paragraph.
        assertEquals("城市绿化", PptUi.textsOf(screen, R.id.tv_title).get(0));
        assertFalse(PptUi.texts(screen, "城市绿化让空气更清新").isEmpty());
        assertFalse(PptUi.texts(screen, "公园为居民提供休闲场所").isEmpty());

        // makePpt picks "商务办公1" and finishes the job. The server then holds one work, named after
        // the title line.
        PptFlows.makePpt(host, outline, "商务办公1");
        List<Map<String, Object>> works = StandInServer.get().works(userId);
        assertEquals(1, works.size());
        assertEquals("城市绿化", works.get(0).get("name"));
    }

    @Test
    public void listOutlineIsForMembersAndKeepsItsLevels() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000031");
        View page = PptFlows.otherCreateTab(host, main, "多级列表");
        // The example button fills the box with a ready list, so no typing is needed.
        page.findViewById(R.id.m_example_tv).performClick();
        page.findViewById(R.id.m_submit_tv).performClick();
        host.idle(300);
        // Not a member: the members-only dialog; its button leads to the membership page.
        assertTrue(PptUi.dialogWith("会员专属功能，开通会员后使用") != null);
        // "立即开通" opens ChargeActivity, which is finished to return to MainActivity.
        PptUi.tapInDialog("立即开通");
        host.awaitTop(ChargeActivity.class).finish();
        host.idle(300);
        assertTrue(host.top() instanceof MainActivity);
        // Every open dialog is backed out so the next otherCreateTab starts from the main screen.
        for (android.app.Dialog d : AppHost.dialogs()) {
            d.onBackPressed();
        }
        host.idle(300);

        // As a member, the same example now passes the check and streams an outline.
        VipMember.login(host, "13800000032");
        page = PptFlows.otherCreateTab(host, (MainActivity) host.top(), "多级列表");
        page.findViewById(R.id.m_example_tv).performClick();
        page.findViewById(R.id.m_submit_tv).performClick();
        PPTOutlineStreamActivity outline = PptFlows.awaitOutline(host);
        View screen = outline.getWindow().getDecorView();
        // The first titles are the example's top line and its first chapter. A sub-level title and
        // deeper body text show that the list's levels survive.
        List<String> titles = PptUi.textsOf(screen, R.id.tv_title);
        assertEquals("生态环境保护倡议", titles.get(0));
        assertEquals("生态环境现状与挑战", titles.get(1));
        assertTrue(titles.contains("温室气体排放的影响"));
        assertFalse(PptUi.texts(screen, "全球气候变化").isEmpty());
    }
}

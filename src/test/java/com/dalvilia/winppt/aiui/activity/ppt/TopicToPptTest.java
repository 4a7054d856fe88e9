/*
 * Drives topic-to-PPT from MainActivity's home screen, on a fixed w411dp-h891dp screen, against
 * the StandInServer that is reset before each test. The main test sets options in ThemeSetDialog,
 * which stores them under SPUtils keys. It then enters a topic and waits for the outline to stream
 * into PPTOutlineStreamActivity. Next it picks a template in SelectTemplateActivity and plays the
 * preview WebView's side through PreviewPage until the server holds the work. The other tests
 * cover the dialog's scroll-linked tabs, the rule on topic length and the messages for a spent
 * quota, with outlineOf typing a topic and waiting for the outline screen.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.dialog.ppt.ThemeSetDialog;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 10, topic to PPT: the home screen's topic with the theme settings (ThemeSetDialog), the
 * outline streamed in PPTOutlineStreamActivity, a template chosen in SelectTemplateActivity and the
 * PPT made in PPTPreviewActivity's page; and the rule on the topic's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TopicToPptTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void topicBecomesOutlineThenPptWithChosenTemplate() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000010");
        // The server's user id for this number is kept so that this user's works can be read at
        // the end.
        String userId = com.dalvilia.winppt.VipMember.userIdOf("13800000010");

        // Theme settings: 20-25 pages, English; confirmed, they are stored and shown on the home screen.
        main.findViewById(R.id.m_model_ll).performClick();
        // The dialog's lists show once the models the server offers (B:1169) are in.
        host.idleUntil(() -> PptUi.dialog(ThemeSetDialog.class) != null
                && !PptUi.texts(PptUi.dialog(ThemeSetDialog.class).getWindow().getDecorView(), "20-25页").isEmpty(), 5000);
        ThemeSetDialog theme = PptUi.dialog(ThemeSetDialog.class);
        assertNotNull("the theme dialog shows", theme);
        PptUi.tap(theme.getWindow().getDecorView(), "20-25页");
        RecyclerView right = theme.findViewById(R.id.m_right_rv);
        // A RecyclerView only holds views for items on screen, so the language section is scrolled
        // into view first, or the tap on "英文" would find nothing.
        right.scrollToPosition(3);
        host.idle(200);
        PptUi.tap(theme.getWindow().getDecorView(), "英文");
        theme.findViewById(R.id.m_sure_tv).performClick();
        host.idle(200);
        // The page range "20-25页" is stored as "lengthy", and English as "en".
        assertEquals("lengthy", SPUtils.get("Sheet", ""));
        assertEquals("en", SPUtils.get("Language", ""));
        assertEquals("20-25页", ((TextView) main.findViewById(R.id.m_size_tv)).getText().toString());

        ((EditText) main.findViewById(R.id.m_input_et)).setText("Solar energy");
        main.findViewById(R.id.m_create_ppt_tv).performClick();
        PPTOutlineStreamActivity outline = host.awaitTop(PPTOutlineStreamActivity.class);
        // A chapter title found as its own text means the finished outline has been built as the
        // editable list.
        host.idleUntil(() -> !PptUi.texts(outline.getWindow().getDecorView(), "Background of Solar energy").isEmpty(), 5000);
        // The streamed lines were shown as Markdown as they came; the finished outline is a list to edit.
        assertTrue(((TextView) outline.findViewById(R.id.m_result_tv)).getText().toString().contains("Current state of Solar energy"));
        List<String> chapters = PptUi.textsOf(outline.getWindow().getDecorView(), R.id.tv_title);
        // The first title is the topic itself; the chapters follow it.
        assertEquals("Solar energy", chapters.get(0));
        assertEquals("Background of Solar energy", chapters.get(1));
        assertEquals("下一步：选择模板", ((TextView) outline.findViewById(R.id.m_next_tv)).getText().toString());

        outline.findViewById(R.id.m_next_tv).performClick();
        SelectTemplateActivity select = host.awaitTop(SelectTemplateActivity.class);
        // Templates load asynchronously, and the tap only searches the pager's current page, so
        // awaitText waits until the named template is there.
        PptFlows.awaitText(host, select, "培训教学2");
        PptUi.tap(PptUi.currentPage(select.findViewById(R.id.m_view_pager)), "培训教学2");
        host.idle(100);
        select.findViewById(R.id.m_submit_tv).performClick();
        PPTPreviewActivity preview = host.awaitTop(PPTPreviewActivity.class);
        host.idle(300);

        // The preview page makes the PPT from the outline with the chosen template.
        PreviewPage page = new PreviewPage(preview.findViewById(R.id.m_wv));
        // The preview WebView loads the server's preview page with platform, app id and type 2 as
        // its query.
        assertEquals(StandInServer.get().url() + "/preview/?platform=android&appid=andwnppt&type=2", page.loadedUrl());
        // load and then answerApp play the page's part of the exchange; after them the server
        // holds one work, named after the topic.
        page.load();
        host.idle(200);
        page.answerApp();
        host.idle(300);
        List<Map<String, Object>> works = StandInServer.get().works(userId);
        assertEquals(1, works.size());
        assertEquals("Solar energy", works.get(0).get("name"));
        assertTrue(preview.findViewById(R.id.m_bottom_ll).isShown());
        assertTrue(preview.findViewById(R.id.m_download_tv).isShown());
        assertEquals("Solar energy", ((TextView) preview.findViewById(R.id.m_title_tv)).getText().toString());
        // The chosen template is recorded under id 1005 in the used-template list kept in SPUtils.
        assertTrue(((String) SPUtils.get("USED_TEMP_LIST", "")).contains("\"id\":\"1005\""));
    }

    /** The theme settings scrolled by hand: the tab list marks the section that is now at the top. */
    @Test
    public void themeSettingsScrolledByHandMarkTheTabShownOnTop() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000014");
        main.findViewById(R.id.m_model_ll).performClick();
        host.idleUntil(() -> PptUi.dialog(ThemeSetDialog.class) != null
                && !PptUi.texts(PptUi.dialog(ThemeSetDialog.class).getWindow().getDecorView(), "20-25页").isEmpty(), 5000);
        ThemeSetDialog theme = PptUi.dialog(ThemeSetDialog.class);
        RecyclerView right = theme.findViewById(R.id.m_right_rv);
        // Scrolling one pixel past the first child's height pushes it fully off screen, so item 1
        // becomes the first one visible.
        right.scrollBy(0, right.getChildAt(0).getHeight() + 1);
        host.idle(500);
        int top = ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(1, top);
        RecyclerView tabs = theme.findViewById(R.id.m_left_rv);
        // The marker view is visible only on tab 1 and gone on tab 0, so the tab list follows the
        // scroll.
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_view).getVisibility());
        assertEquals(View.GONE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_view).getVisibility());
    }

    /** A topic is refused, with the code's own message, when empty, longer than 50 or shorter than 4 characters. */
    @Test
    public void topicOutsideFourToFiftyCharactersIsRefused() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000011");
        EditText input = main.findViewById(R.id.m_input_et);
        // Each case pairs a topic with the toast it must raise; lengths 0, 3 and 51 all fall
        // outside the 4 to 50 rule.
        String[][] cases = {
                {"", "请输入主题"},
                {"abc", "请输入4字以上的主题！"},
                {"a".repeat(51), "请输入50字以内的主题！"},
        };
        for (String[] c : cases) {
            input.setText(c[0]);
            main.findViewById(R.id.m_create_ppt_tv).performClick();
            host.idle(200);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A refused topic never leaves the home screen.
            assertTrue(host.top() instanceof MainActivity);
        }
        // The bounds themselves, 4 and 50 characters, are both accepted; each opens the outline
        // screen, which is finished before the next try.
        input.setText("abcd");
        main.findViewById(R.id.m_create_ppt_tv).performClick();
        host.awaitTop(PPTOutlineStreamActivity.class);
        host.top().finish();
        host.idle(200);
        input.setText("a".repeat(50));
        main.findViewById(R.id.m_create_ppt_tv).performClick();
        // The accepted topic reaches the outline screen unchanged, in its "MainIdea" extra.
        assertEquals("a".repeat(50), host.awaitTop(PPTOutlineStreamActivity.class).getIntent().getStringExtra("MainIdea"));
    }

    /**
     * A spent quota ends the outline's stream with code 420 or 421: a non-member is offered
     * membership, a member is told the points are spent; the reason shows below the outline.
     */
    @Test
    public void spentQuotaOffersMembershipOrPoints() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000012");
        // With zero free uses, this non-member's stream ends in the membership offer.
        StandInServer.get().setFreeUses(com.dalvilia.winppt.VipMember.userIdOf("13800000012"), 0);
        PPTOutlineStreamActivity outline = outlineOf(host, main, "节约用水");
        assertTrue(host.idleUntil(() -> PptUi.dialogWith("会员专属功能，开通会员后使用") != null, 5000));
        // The result text under the outline shows the reason the stream ended.
        assertEquals("会员专享，请开通会员再使用", ((TextView) outline.findViewById(R.id.m_result_tv)).getText().toString());

        // A new AppHost and a new app start give the member a session of its own.
        host = new AppHost();
        main = host.startApp();
        String member = com.dalvilia.winppt.VipMember.login(host, "13800000013");
        // The member has zero points, so the points message shows instead of the membership offer.
        StandInServer.get().setPoints(member, 0);
        outline = outlineOf(host, main, "节约用水");
        assertTrue(host.idleUntil(() -> PptUi.dialogWith("积分不足，请充值") != null, 5000));
        assertEquals("积分已用完", ((TextView) outline.findViewById(R.id.m_result_tv)).getText().toString());
    }

    /**
     * Types the topic, taps create and returns the outline screen as soon as it is on top, without
     * waiting for the stream.
     */
    private static PPTOutlineStreamActivity outlineOf(AppHost host, MainActivity main, String topic) {
        ((EditText) main.findViewById(R.id.m_input_et)).setText(topic);
        main.findViewById(R.id.m_create_ppt_tv).performClick();
        return host.awaitTop(PPTOutlineStreamActivity.class);
    }
}

package com.dalvilia.winppt.aiui.fragment.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Topic outline: an example topic and the chosen settings go to the outline stream (SSE 15055). */
@RunWith(RobolectricTestRunner.class)
public class ThemeOutlineFragmentTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void exampleTopicAndChosenSceneStreamAnOutline() {
        AppHost host = new AppHost();
        host.startApp();
        host.loginBySms("13800000301");
        ThemeOutlineFragment fragment = host.host(new ThemeOutlineFragment());
        host.idle(500);
        RecyclerView examples = fragment.requireView().findViewById(R.id.m_theme_rv);
        // getChildAt(0) is the first laid-out row, here the first example topic, which fills the
        // input box.
        examples.getChildAt(0).performClick();
        EditText input = fragment.requireView().findViewById(R.id.m_input_et);
        assertEquals("个人成长与品牌故事", input.getText().toString());
        RecyclerView settings = fragment.requireView().findViewById(R.id.m_set_rv);
        // The first settings row opens the settings dialog; 300 ms lets it show.
        settings.getChildAt(0).performClick();
        host.idle(300);
        // The newest dialog is the last one in the list.
        Dialog dialog = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        RecyclerView scenes = dialog.findViewById(R.id.m_scene_rv);
        // Picks the scene at adapter position 1, which arrives as "公众演讲". Sheet is left alone and
        // arrives as "standard".
        scenes.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.m_sure_tv).performClick();
        host.idle(300);
        fragment.requireView().findViewById(R.id.m_submit_tv).performClick();
        PPTOutlineStreamActivity outline = host.awaitTop(PPTOutlineStreamActivity.class);
        assertEquals("个人成长与品牌故事", outline.getIntent().getStringExtra("MainIdea"));
        assertEquals("standard", outline.getIntent().getStringExtra("Sheet"));
        assertEquals("公众演讲", outline.getIntent().getStringExtra("Scene"));
        // Waits up to 5000 ms for the streamed outline to show the topic.
        host.idleUntil(() -> host.describe(outline).contains("个人成长与品牌故事"), 5000);
        String shown = host.describe(outline);
        assertTrue(shown, shown.contains("个人成长与品牌故事"));
    }

    /** A custom audience confirmed in an earlier session is kept and sent when the settings are confirmed again. */
    @Test
    public void savedCustomAudienceIsKeptOnConfirm() {
        AppHost host = new AppHost();
        host.startApp();
        host.loginBySms("13800000302");
        // Written before the fragment is created, so the settings dialog already has it when it
        // opens.
        SPUtils.put("Audience", "律师");
        ThemeOutlineFragment fragment = host.host(new ThemeOutlineFragment());
        host.idle(500);
        RecyclerView examples = fragment.requireView().findViewById(R.id.m_theme_rv);
        examples.getChildAt(0).performClick();
        RecyclerView settings = fragment.requireView().findViewById(R.id.m_set_rv);
        settings.getChildAt(0).performClick();
        host.idle(300);
        Dialog dialog = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        // The dialog's audience box shows the saved value without any typing.
        assertEquals("律师", ((EditText) dialog.findViewById(R.id.m_audience_et)).getText().toString());
        dialog.findViewById(R.id.m_sure_tv).performClick();
        host.idle(300);
        // Confirming without edits keeps "律师" in SPUtils, and submit sends it as the Audience
        // extra.
        assertEquals("律师", SPUtils.get("Audience", ""));
        fragment.requireView().findViewById(R.id.m_submit_tv).performClick();
        PPTOutlineStreamActivity outline = host.awaitTop(PPTOutlineStreamActivity.class);
        assertEquals("律师", outline.getIntent().getStringExtra("Audience"));
    }
}

/*
 * Drives two creation screens that both hand off to CreateResultActivity: AIOutlineActivity fills
 * its input from a theme row, and AIOriginalActivity sends a text with an intensity. Each request
 * travels in the result screen's intent, with the command under "key" and the parameters under
 * "key2"; the test then waits for the streamed answer to appear in the result screen's views. A
 * member account is logged in first.
 */
package com.dalvilia.winppt.aiui.activity.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.server.StandInServer;

/** AI outline and AI rewrite: the request goes to the result screen, which streams the answer (CH). */
@RunWith(RobolectricTestRunner.class)
public class AIOutlineActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void outlineRequestAndRewriteStreamTheirAnswers() {
        AppHost host = new AppHost();
        host.startApp();
        VipMember.login(host, "13800000601");
        AIOutlineActivity outline = host.launch(AIOutlineActivity.class);
        host.idle(300);
        ((RecyclerView) outline.findViewById(R.id.m_theme_rv)).getChildAt(2).performClick();
        assertEquals("中国传统文化艺术之美", ((EditText) outline.findViewById(R.id.m_input_et)).getText().toString());
        outline.findViewById(R.id.m_create_tv).performClick();
        CreateResultActivity result = host.awaitTop(CreateResultActivity.class);
        // The outline request reaches the result screen as command 14038.
        assertEquals("14038", result.getIntent().getStringExtra("key"));
        // describe renders the screen's views as text; waiting up to 5000 ms lets the stream
        // deliver before asserting.
        host.idleUntil(() -> host.describe(result).contains("中国传统文化艺术之美"), 5000);
        String shown = host.describe(result);
        assertTrue(shown, shown.contains("中国传统文化艺术之美"));
        // Both screens are finished and the looper idled so the rewrite screen starts on a cleared
        // stack.
        result.finish();
        outline.finish();
        host.idle(300);

        AIOriginalActivity rewrite = host.launch(AIOriginalActivity.class);
        host.idle(300);
        String text = "春天来了，公园里的花都开了，孩子们在草地上放风筝，老人们在树下下棋，湖面上有几只小船慢慢划过，到处都是欢声笑语。";
        ((EditText) rewrite.findViewById(R.id.m_input_et)).setText(text);
        ((SeekBar) rewrite.findViewById(R.id.m_intensity_sb)).setProgress(60);
        rewrite.findViewById(R.id.m_create_tv).performClick();
        CreateResultActivity rewritten = host.awaitTop(CreateResultActivity.class);
        assertEquals("14019", rewritten.getIntent().getStringExtra("key"));
        @SuppressWarnings("unchecked")
        HashMap<String, Object> sent = (HashMap<String, Object>) rewritten.getIntent().getSerializableExtra("key2");
        // Compared with the Integer 60, so a value sent as a string or a long would fail.
        assertEquals(60, sent.get("intensity"));
        host.idleUntil(() -> host.describe(rewritten).contains("春天来了"), 5000);
        shown = host.describe(rewritten);
        assertTrue(shown, shown.contains("春天来了"));
    }
}

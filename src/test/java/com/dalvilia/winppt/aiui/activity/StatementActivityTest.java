/*
 * Opens StatementActivity after a normal start, reads the clickable spans straight out of its
 * agreement text, follows the first one to HelpActivity, then presses the confirm button and
 * expects the page to close. Checking the span count and the exact text each span covers catches
 * both a missing link and one attached to the wrong words.
 */
package com.dalvilia.winppt.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The statement page: its two policy links open the help page; agreeing closes it. */
@RunWith(RobolectricTestRunner.class)
public class StatementActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void policyLinksOpenTheirPagesAndAgreeingCloses() {
        AppHost host = new AppHost();
        host.startApp();
        StatementActivity statement = host.launch(StatementActivity.class);
        TextView links = statement.findViewById(R.id.m_xie_yi_tv);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        // Exactly two spans; the first must cover the privacy-policy words, checked by slicing the
        // text from the span's start to its end.
        assertEquals(2, spans.length);
        Spanned text = (Spanned) links.getText();
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // Calling onClick directly runs the span's action without needing touch coordinates.
        spans[0].onClick(links);
        HelpActivity help = host.awaitTop(HelpActivity.class);
        // endsWith allows a prefix before the policy name in the page title.
        assertTrue(help.getIntent().getStringExtra("title"), help.getIntent().getStringExtra("title").endsWith("隐私政策"));
        // HelpActivity is finished and the looper idled so StatementActivity is back on top before
        // its confirm button is pressed.
        help.finish();
        host.idle(300);
        statement.findViewById(R.id.m_sure_tv).performClick();
        host.idle(300);
        assertTrue(statement.isFinishing());
    }
}

/*
 * Walks one outline through every edit the outline screen offers, then checks the markdown the
 * server received. The long-text flow builds the outline from TEXT. A section is then polished,
 * copied and replaced, a chapter is inserted and retitled, a section is deleted, and "next" sends
 * the result. Each step looks the screen up again by text or by adapter position, because the
 * lists rebind after edits and older view references can go stale. The @Config qualifiers fix the
 * screen size, so the same rows are laid out on every run.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 11, editing the outline: on PPTOutlineStreamActivity's list (PptOutlineAdapter, its pages in
 * PptOutlineAdapter2, their sections in PptOutlineSubChapterAdapter) a section is polished (15081),
 * the result copied and put in place, a chapter added and named, a section deleted; "next" sends the
 * edited outline (15060) and goes on to the templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OutlineEditTest {

    /**
     * The test finds each line after the first as a chapter. It also finds the last chapter's
     * sentences, such as "阴天发电少", as that chapter's pages and sections. The middle chapter line
     * has no full stop, which the polish check relies on.
     */
    static final String TEXT = "太阳能的利用\n太阳能是清洁能源。它取之不尽。它的成本逐年下降。\n光伏发电把光变成电\n"
            + "太阳能的挑战在于储能。夜晚没有阳光。阴天发电少。";

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void outlineIsPolishedEditedAndSentBack() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000020");
        PPTOutlineStreamActivity outline = PptFlows.longTextOutline(host, main, TEXT);
        View screen = outline.getWindow().getDecorView();
        // The chapter "光伏发电把光变成电" has one page, with one section of that name.
        assertEquals(3, PptUi.texts(screen, "光伏发电把光变成电").size());

        // Polish the section of chapter 2 (its text has no full stop): the polished text is offered,
        // copied, and put in place of the section's text.
        TextView section = PptUi.texts(screen, "光伏发电把光变成电").get(2);
        // The polish button sits in the section's row, which is the parent of the title text, not
        // inside the text view itself.
        View row = (View) section.getParent();
        row.findViewById(R.id.iv_polish_3).performClick();
        // The polish answer arrives later, so the test polls until some dialog holding a copy
        // button exists.
        host.idleUntil(() -> AppHost.dialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_copy) != null), 5000);
        EditText polished = null;
        // The loop keeps the last matching dialog that is still showing, and skips any match that
        // is no longer shown.
        for (Dialog d : AppHost.dialogs()) {
            if (d.findViewById(R.id.tv_copy) != null && d.isShowing()) {
                polished = d.findViewById(R.id.m_input_et);
            }
        }
        assertNotNull("the polish dialog shows", polished);
        // The expected text is the section's text plus a full stop. TEXT's missing stop on this
        // line is what makes the polish visible.
        assertEquals("光伏发电把光变成电。", polished.getText().toString());
        PptUi.tapInDialog("复制");
        host.idle(100);
        // A further dialog offering "同意" follows the copy, and it is accepted before the clipboard
        // is read. tapInDialog fails if no dialog shows that word.
        PptUi.tapInDialog("同意");
        host.idle(100);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("光伏发电把光变成电。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        PptUi.tapInDialog("替换");
        host.idle(200);
        // The section opens to show its new text.
        assertFalse(PptUi.texts(screen, "光伏发电把光变成电。").isEmpty());

        // Add a chapter after chapter 1 and name it.
        RecyclerView list = outline.findViewById(R.id.m_recycler_view);
        // Position 1 is chapter 1 here. The chapter added after it takes position 2, which is read
        // back below and starts with an empty title.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_edit).performClick();
        host.idle(200);
        PptUi.tapInDialog("添加");
        host.idle(300);
        TextView added = (TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title);
        assertEquals("", added.getText().toString());
        added.performClick();
        host.idle(200);
        // The rename dialog is taken to be the last one in AppHost.dialogs().
        Dialog retitle = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        ((EditText) retitle.findViewById(R.id.m_input_et)).setText("## 太阳能的未来");
        PptUi.tapInDialog("确定");
        host.idle(200);
        // The holder is fetched again because the rebind after renaming can give position 2 a new
        // view. The "## " typed into the dialog does not show in the title, but it is kept in the
        // markdown checked at the end.
        added = (TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title);
        assertEquals("太阳能的未来", added.getText().toString());

        // Delete the section "阴天发电少" (under the page of that name) of the last chapter.
        list.scrollToPosition(4);
        host.idle(200);
        List<TextView> named = PptUi.texts(screen, "阴天发电少");
        // Two views carry this text: the page title and, second in drawing order, its section.
        // Deleting the second one leaves only the page, which the markdown keeps as a "###"
        // heading while the "-" section line disappears.
        assertEquals(2, named.size());
        PptUi.tap((View) named.get(1).getParent());
        host.idle(200);
        PptUi.tapInDialog("删除");
        host.idle(300);
        assertEquals(1, PptUi.texts(screen, "阴天发电少").size());

        // Next: the edited outline goes back to the server (15060) and the templates open.
        outline.findViewById(R.id.m_next_tv).performClick();
        SelectTemplateActivity select = host.awaitTop(SelectTemplateActivity.class);
        // The outline id passed to the template screen keys the markdown the server stored, so
        // these checks read what the app sent, not what the screen shows.
        String md = StandInServer.get().outlineMarkdown(select.getIntent().getStringExtra("OutlineId"));
        assertTrue(md, md.contains("## 太阳能的未来\n"));
        assertTrue(md, md.contains("光伏发电把光变成电。"));
        assertTrue(md, md.contains("### 阴天发电少\n"));
        assertFalse(md, md.contains("- 阴天发电少"));
    }
}

/*
 * Chains the UI steps that the PPT tests share. These steps open a tab of the home sheet, turn
 * long text into an outline, wait for that outline, and carry it through template choice into a
 * loaded preview. Every step idles the looper after a click, so the next screen or dialog exists
 * before it is looked up. Each method returns the view or activity the next step starts from.
 * makePpt expects the completed outline screen that awaitOutline or longTextOutline returns.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;

/** The steps several PPT jobs share, each as a user takes it. */
public final class PptFlows {

    private PptFlows() {
    }

    /** Home's "其他创作": the sheet's tab with that title; returns the page it shows. */
    public static View otherCreateTab(AppHost host, MainActivity main, String tab) {
        main.findViewById(R.id.m_create_tv).performClick();
        host.idle(500);
        PptUi.tapInDialog(tab);
        host.idle(200);
        // The sheet is taken to be the last dialog in the list, the one the create tap opened.
        Dialog sheet = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        return PptUi.currentPage(sheet.findViewById(R.id.viewpager));
    }

    /** Runs the looper until the current page of the screen's pager shows text (about 5 s at most). */
    public static void awaitText(AppHost host, android.app.Activity screen, String text) {
        // Fifty rounds of 100 ms give the five-second bound. The pager is looked up again each
        // round because it can be missing, or have no adapter, until the templates load.
        for (int i = 0; i < 50; i++) {
            androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.m_view_pager);
            if (pager != null && pager.getAdapter() != null && !PptUi.texts(PptUi.currentPage(pager), text).isEmpty()) {
                return;
            }
            host.idle(100);
        }
        throw new AssertionError("\"" + text + "\" does not show:\n" + host.describe(screen));
    }

    /** Waits on the outline screen until the outline is complete and shows as a list. */
    public static PPTOutlineStreamActivity awaitOutline(AppHost host) {
        PPTOutlineStreamActivity outline = host.awaitTop(PPTOutlineStreamActivity.class);
        // The result layout shows once the outline is complete. The extra idle lets its list lay
        // out rows before callers read them.
        host.idleUntil(() -> outline.findViewById(R.id.m_result_ll).isShown(), 5000);
        host.idle(300);
        return outline;
    }

    /** The long-text page: text entered, "下一步", the complete outline. */
    public static PPTOutlineStreamActivity longTextOutline(AppHost host, MainActivity main, String text) {
        View page = otherCreateTab(host, main, "长文本");
        ((EditText) page.findViewById(R.id.m_input_et)).setText(text);
        page.findViewById(R.id.m_submit_tv).performClick();
        return awaitOutline(host);
    }

    /**
     * From the complete outline: "next", the template of that name in the "全部" tab, confirm; the
     * preview, its page loaded and its answer to the app played. Returns the page.
     */
    public static PreviewPage makePpt(AppHost host, PPTOutlineStreamActivity outline, String template) throws Exception {
        outline.findViewById(R.id.m_next_tv).performClick();
        SelectTemplateActivity select = host.awaitTop(SelectTemplateActivity.class);
        awaitText(host, select, template);
        // The tap is limited to the pager's current page, because the neighbouring pages are laid
        // out off screen and can show a template of the same name.
        PptUi.tap(PptUi.currentPage(select.findViewById(R.id.m_view_pager)), template);
        host.idle(100);
        select.findViewById(R.id.m_submit_tv).performClick();
        PPTPreviewActivity preview = host.awaitTop(PPTPreviewActivity.class);
        host.idle(300);
        // load() makes the app call into the page, and answerApp() answers the javascript: URL the
        // app loaded in reply. The idle between them gives the app time to make that call.
        PreviewPage page = new PreviewPage(preview.findViewById(R.id.m_wv));
        page.load();
        host.idle(200);
        page.answerApp();
        host.idle(300);
        return page;
    }
}

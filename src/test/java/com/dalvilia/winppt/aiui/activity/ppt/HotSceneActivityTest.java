/*
 * Each test logs in a member, loads the AI models through the home screen's theme dialog, opens
 * HotSceneActivity, taps a grid item, and checks the form fragment that HotSceneSortActivity
 * resumes for that scene. The courseware and workplace forms hand their input to
 * PPTOutlineStreamActivity as a serializable map in the intent, and the test waits until the
 * streamed outline shows the typed text. The paper form instead uploads a picked file and passes
 * its tag and URL to SelectTemplateActivity. resumed() searches child fragment managers as well,
 * so a form nested inside another fragment is still found.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.fragment.ppt.CoursewareToPptFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.PptOutlineInputFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.UploadDocFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Hot scenes: a scene's grid item opens its tab of HotSceneSortActivity, whose page is the form
 * the scene needs (courseware SSE 15086, prompt from prompt_to_ppt.json SSE 15088, paper upload).
 */
@RunWith(RobolectricTestRunner.class)
public class HotSceneActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void coursewareSceneStreamsAnOutlineOfTheTopic() {
        AppHost host = memberOnHotScenes("13800000201");
        // The courseware test taps the second item, position 1; the other scenes tap their first.
        HotSceneSortActivity sort = tapScene(host, R.id.m_courseware_rv, 1);
        assertEquals("教学课件", ((android.widget.TextView) sort.findViewById(R.id.m_title_tv)).getText().toString());
        CoursewareToPptFragment form = resumed(sort.getSupportFragmentManager(), CoursewareToPptFragment.class);
        ((EditText) form.requireView().findViewById(R.id.m_input_et)).setText("认识四季");
        form.requireView().findViewById(R.id.m_submit_gv).performClick();
        PPTOutlineStreamActivity outline = host.awaitTop(PPTOutlineStreamActivity.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (HashMap<String, Object>) outline.getIntent().getSerializableExtra("CoursewareToPpt");
        assertEquals("认识四季", sent.get("topic"));
        // Grade and period were never entered, so these values come from the form's own defaults.
        assertEquals("一年级", sent.get("grade"));
        assertEquals("小学", sent.get("period"));
        // Waits up to 5 s for the streamed outline to reach the screen and show the topic.
        host.idleUntil(() -> host.describe(outline).contains("认识四季"), 5000);
        String shown = host.describe(outline);
        assertTrue(shown, shown.contains("认识四季"));
    }

    @Test
    public void workplaceSceneBuildsItsFormFromTheAssetAndStreams() {
        AppHost host = memberOnHotScenes("13800000202");
        HotSceneSortActivity sort = tapScene(host, R.id.m_workplace_rv, 0);
        assertEquals("职场培训", ((android.widget.TextView) sort.findViewById(R.id.m_title_tv)).getText().toString());
        PptOutlineInputFragment form = resumed(sort.getSupportFragmentManager(), PptOutlineInputFragment.class);
        String shown = host.describe(sort);
        // The field label must already be shown, proving the form was built from the asset before
        // any input.
        assertTrue(shown, shown.contains("总结的工作内容"));
        ((EditText) form.requireView().findViewById(R.id.m_input_et)).setText("第三季度销售工作");
        form.requireView().findViewById(R.id.m_submit_gv).performClick();
        PPTOutlineStreamActivity outline = host.awaitTop(PPTOutlineStreamActivity.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (HashMap<String, Object>) outline.getIntent().getSerializableExtra("PromptToPpt");
        assertEquals("工作总结", sent.get("type"));
        host.idleUntil(() -> host.describe(outline).contains("第三季度销售工作"), 5000);
        shown = host.describe(outline);
        assertTrue(shown, shown.contains("第三季度销售工作"));
    }

    @Test
    public void paperSceneUploadsTheChosenFileForTemplateChoice() throws Exception {
        AppHost host = memberOnHotScenes("13800000203");
        HotSceneSortActivity sort = tapScene(host, R.id.m_paper_rv, 0);
        UploadDocFragment form = resumed(sort.getSupportFragmentManager(), UploadDocFragment.class);
        // Storage access is granted first. The submit click with no file chosen then opens the
        // file picker.
        shadowOf(sort.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        form.requireView().findViewById(R.id.m_submit_gv).performClick();
        host.idle(200);
        // The file is written after the picker opens, into the activity's cache directory, as four
        // UTF-8 lines.
        File paper = new File(sort.getCacheDir(), "thesis.txt");
        Files.write(paper.toPath(), "论文题目\n研究背景与意义\n研究方法\n结论".getBytes(StandardCharsets.UTF_8));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        // The pick intent has to match the one the fragment started for a result; only then does
        // Robolectric deliver this result carrying the file's URI.
        shadowOf(sort).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(paper)));
        host.idle(200);
        String shown = host.describe(sort);
        assertTrue(shown, shown.contains("thesis.txt"));
        form.requireView().findViewById(R.id.m_submit_gv).performClick();
        SelectTemplateActivity select = host.awaitTop(SelectTemplateActivity.class);
        // The template screen gets "respondent" as TiradeType and content beginning with the
        // file's tag.
        assertEquals("respondent", select.getIntent().getStringExtra("TiradeType"));
        String content = select.getIntent().getStringExtra("CONTENT");
        assertTrue(content, content.startsWith("< file>thesis.txt< /file><url>"));
        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        assertEquals(1, uploads.size());
        // Exactly one upload happened, and its URL appears inside the content passed on.
        assertTrue(content, content.contains(String.valueOf(uploads.get(0).get("url"))));
    }

    /** The app started, a member logged in, and HotSceneActivity started by its intent. */
    private static AppHost memberOnHotScenes(String phone) {
        AppHost host = new AppHost();
        android.app.Activity main = host.startApp();
        VipMember.login(host, phone);
        // The AI models are loaded by the home screen's theme settings when first opened.
        main.findViewById(com.dalvilia.winppt.R.id.m_model_ll).performClick();
        host.idleUntil(() -> ((RecyclerView) PptUi.dialog(com.dalvilia.winppt.aiui.dialog.ppt.ThemeSetDialog.class)
                .findViewById(R.id.m_right_rv)).getAdapter() != null, 5000);
        PptUi.dialog(com.dalvilia.winppt.aiui.dialog.ppt.ThemeSetDialog.class).dismiss();
        host.launch(HotSceneActivity.class);
        host.idle(300);
        return host;
    }

    private static HotSceneSortActivity tapScene(AppHost host, int grid, int position) {
        RecyclerView list = host.top().findViewById(grid);
        // The position indexes laid-out children. The 1000 ms idle lets the sort screen settle
        // before its fragments are searched.
        list.getChildAt(position).performClick();
        HotSceneSortActivity sort = host.awaitTop(HotSceneSortActivity.class);
        host.idle(1000);
        return sort;
    }

    /** The resumed fragment of that type among the manager's fragments and their children. */
    private static <F extends Fragment> F resumed(FragmentManager manager, Class<F> type) {
        // Depth-first: the first resumed fragment of the type wins, whether it sits at this level
        // or under an earlier fragment.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            // Only added fragments are searched for children, since a fragment that is not
            // attached cannot hand out its child manager.
            F child = f.isAdded() ? resumed(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        // Null when no resumed fragment of the type exists; callers call requireView() on the
        // result directly.
        return null;
    }
}

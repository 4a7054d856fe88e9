/*
 * Collects a presentation topic plus four generation settings (page range, audience, scene,
 * language) and opens PPTOutlineStreamActivity with them. initViews only wires the submit button.
 * loadData builds the example-topic grid, the settings chip row and the settings dialog, and then
 * restores saved settings from SPUtils. Confirming the dialog replaces all four ThemeSetInfo
 * fields, updates the first two chip labels and stores each setting as JSON under the keys that
 * loadSavedSelections reads. setupTextRecycler has to run before loadSavedSelections, because
 * restoring writes into textItems.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.ThemeToPptBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.ThemeExamplesAdapter;
import com.dalvilia.winppt.aiui.adapter.ppt.ThemeSetAdapter2;
import com.dalvilia.winppt.aiui.dialog.ppt.ThemeToPptSetDialog;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.dalvilia.winppt.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ThemeOutlineFragment extends LazyLoadFragment<ThemeToPptBinding> {
    private ThemeExamplesAdapter outlineAdapter;
    private ThemeSetAdapter2 textAdapter;

    private ThemeToPptSetDialog settingsDialog;
    private List<TextBean> outlineList = new ArrayList<>();
    /**
     * Chip items from PPTDataManager. Index 0 shows the page-range text and index 1 shows the
     * scene text. Audience and language have no chip.
     */
    private List<TextBean> textItems;

    /**
     * These defaults stay in effect until saved settings load or the dialog is confirmed, and
     * loadSavedSelections falls back to the same values.
     */
    private ThemeSetInfo sheetInfo = new ThemeSetInfo("15-20页", "standard");
    private ThemeSetInfo audienceInfo = new ThemeSetInfo("大众", "大众");
    private ThemeSetInfo sceneInfo = new ThemeSetInfo("通用", "通用");
    private ThemeSetInfo languageInfo = new ThemeSetInfo("中文", "zh_hans");

    @Override
    protected void initViews() {
        setupButtonListeners();
    }

    @Override
    protected void loadData() {
        initViews2();
    }

    // ============ 开始生成大纲 ============
    private void startOutlineStream(String topic) {
        // Every extra comes from the four setting fields or from SPUtils values, with a fallback
        // given in each get call. The casts expect the stored values to be a String, a String and
        // a boolean.
        Intent intent = new Intent();
        intent.putExtra("MainIdea", topic);
        intent.putExtra("Sheet", sheetInfo.getSheet());
        intent.putExtra("Language", languageInfo.getLanguage());
        intent.putExtra("Audience", audienceInfo.getAudience());
        intent.putExtra("Scene", sceneInfo.getScene());
        intent.putExtra("REPORTER", (String) SPUtils.get("REPORTER", "WinPPT"));
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        intent.putExtra("IsInputAll", (boolean) SPUtils.get("INPUT_ALL", false));
        intent.setClass(requireContext(), PPTOutlineStreamActivity.class);
        startActivity(intent);
    }


    // ============ 统一初始化入口 ============
    private void initViews2() {
        // Order matters: textItems must exist (setupTextRecycler) before loadSavedSelections
        // writes labels into it.
        setupEditTouch();
        setupOutlineList();
        setupTextRecycler();
        initSettingsDialog();
        loadSavedSelections();
    }

    // ============ 加载本地保存的选择信息 ============
    private void loadSavedSelections() {
        // Sheet
        String sheet = (String) SPUtils.get("SHEET_SELECTED_INFO", "");
        // A missing or empty stored value, or any exception while parsing, leaves the default. The
        // label write is inside the try, so a failure there also resets sheetInfo to the default.
        if (!StringUtil.isEmpty(sheet)) {
            try {
                sheetInfo = GsonUtils.jsonToBean(sheet, ThemeSetInfo.class);
                textItems.get(0).text = sheetInfo.getText();
            } catch (Exception e) {
                e.printStackTrace();
                sheetInfo = new ThemeSetInfo("15-20页", "standard");
            }
        } else {
            sheetInfo = new ThemeSetInfo("15-20页", "standard");
        }

        // Audience
        String audience = (String) SPUtils.get("AUDIENCE_SELECTED_INFO", "");
        // Audience is restored like sheet but updates no chip label.
        if (!StringUtil.isEmpty(audience)) {
            try {
                audienceInfo = GsonUtils.jsonToBean(audience, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                audienceInfo = new ThemeSetInfo("大众", "大众");
            }
        } else {
            audienceInfo = new ThemeSetInfo("大众", "大众");
        }

        // Scene
        String scene = (String) SPUtils.get("SCENE_SELECTED_INFO", "");
        // Scene restores into chip index 1, the same way sheet uses index 0.
        if (!StringUtil.isEmpty(scene)) {
            try {
                sceneInfo = GsonUtils.jsonToBean(scene, ThemeSetInfo.class);
                textItems.get(1).text = sceneInfo.getText();
            } catch (Exception e) {
                e.printStackTrace();
                sceneInfo = new ThemeSetInfo("通用", "通用");
            }
        } else {
            sceneInfo = new ThemeSetInfo("通用", "通用");
        }

        // Language
        String language = (String) SPUtils.get("LANGUAGE_SELECTED_INFO", "");
        // Language is restored like audience, with no chip label to update.
        if (!StringUtil.isEmpty(language)) {
            try {
                languageInfo = GsonUtils.jsonToBean(language, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                languageInfo = new ThemeSetInfo("中文", "zh_hans");
            }
        } else {
            languageInfo = new ThemeSetInfo("中文", "zh_hans");
        }
    }

    // ============ 大纲列表初始化 ============
    private void setupOutlineList() {
        // The field is replaced by the manager's list, so the initial empty ArrayList is
        // discarded.
        outlineList = PPTDataManager.getInstance().getPersonalTitles();
        outlineAdapter = new ThemeExamplesAdapter();
        outlineAdapter.setNewInstance(outlineList);
        outlineAdapter.setOnItemClickListener((adapter, view, position) ->
                onOutlineItemClick(adapter, view, position));
        // RecyclerView布局
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL);
        // Two spans with horizontal orientation lay the examples out in two rows that scroll
        // sideways.
        getBinding().themeRv.setLayoutManager(manager);
        getBinding().themeRv.setAdapter(outlineAdapter);
    }

    // ============ 大纲条目点击事件 ============
    private void onOutlineItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Copies the tapped example title into the input and puts the cursor at the end of the
        // text.
        TextBean bean = outlineAdapter.getItem(position);
        getBinding().inputEt.setText(bean.title);
        getBinding().inputEt.setSelection(getBinding().inputEt.getText().length());
    }


    // ============ 提交主题 ============
    private void submitTopic() {
        // When canBindVisitor returns true, submission stops here without any message. Otherwise a
        // user who is not logged in is sent to login.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }

        // Checks run in order: empty, isValidTopic, more than 50 characters, fewer than 4. Only 4
        // to 50 characters pass. For example, a valid 3-character topic passes the first three
        // checks and is rejected by the last. length() counts UTF-16 units.
        String topic = getBinding().inputEt.getText().toString();
        if (StringUtil.isEmpty(topic)) {
            showToast("请输入主题");
            return;
        }
        if (!PhoneUtils.isValidTopic(topic)) {
            showToast("请输入正确的主题！");
            return;
        }
        if (topic.length() > 50) {
            showToast("请输入50字以内的主题！");
            return;
        }
        if (topic.length() < 4) {
            showToast("请输入4字以上的主题！");
            return;
        }
        startOutlineStream(topic);
    }

    // ============ 按钮点击监听 ============
    private void setupButtonListeners() {
        getBinding().submitTv.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        submitTopic();
        // The click is tracked after submitTopic returns, whether or not a screen was started.
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    // ============ EditText触摸控制 ============
    @SuppressLint("ClickableViewAccessibility")
    private void setupEditTouch() {
        // Lets the input scroll its own text inside a scrolling parent instead of the parent
        // taking the gesture.
        getBinding().inputEt.setOnTouchListener((v, event) ->
                disallowParentIntercept(v, event));
    }

    private static boolean disallowParentIntercept(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the EditText still handles focus, cursor
        // and scrolling as usual.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    // ============ 文本选择项初始化 ============
    @SuppressLint("NotifyDataSetChanged")
    private void setupTextRecycler() {
        textItems = PPTDataManager.getInstance().getPageSettingItems();
        textAdapter = new ThemeSetAdapter2();
        textAdapter.setNewInstance(textItems);
        // 13dp of spacing between chips, converted to pixels for the decoration.
        getBinding().setRv.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(requireContext(), 13)));
        // RecyclerView布局
        getBinding().setRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        getBinding().setRv.setAdapter(textAdapter);

        textAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTextItemClick(adapter, view, position);
        });
    }

    // ============ 文本选择项点击事件 ============
    private void onTextItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Every chip opens the same dialog, whatever its position.
        showSettingsDialog();
    }


    // ============ 设置弹窗初始化 ============
    @SuppressLint("NotifyDataSetChanged")
    private void initSettingsDialog() {
        settingsDialog = new ThemeToPptSetDialog(requireContext());
        // The dialog reports all four settings at once, and onSettingsChanged copies them.
        settingsDialog.setOnConfirmListener((sheet, audience, scene, language, buyMember) -> {
            onSettingsChanged(sheet, audience, scene, language, buyMember);
        });
    }

    // ============ 设置变化回调 ============
    private void onSettingsChanged(ThemeSetInfo sheet, ThemeSetInfo audience, ThemeSetInfo scene,
                                   ThemeSetInfo language, boolean buyMember) {
        this.sheetInfo = sheet;
        this.audienceInfo = audience;
        this.sceneInfo = scene;
        this.languageInfo = language;

        // Only the page-range and scene labels are shown, and notifyDataSetChanged redraws the
        // row.
        textItems.get(0).text = sheetInfo.getText();
        textItems.get(1).text = sceneInfo.getText();
        textAdapter.notifyDataSetChanged();


        // Saves each setting as JSON under the keys loadSavedSelections reads, so the choices
        // persist across visits.
        SPUtils.put("SHEET_SELECTED_INFO", GsonUtils.beanToJson(sheetInfo));
        SPUtils.put("AUDIENCE_SELECTED_INFO", GsonUtils.beanToJson(audienceInfo));
        SPUtils.put("SCENE_SELECTED_INFO", GsonUtils.beanToJson(sceneInfo));
        SPUtils.put("LANGUAGE_SELECTED_INFO", GsonUtils.beanToJson(languageInfo));
    }

    // ============ 显示设置弹窗 ============
    @SuppressLint("NotifyDataSetChanged")
    private void showSettingsDialog() {
        // Rebuilds the dialog if it was never made, since loadData is what normally creates it.
        if (settingsDialog == null) {
            initSettingsDialog();
        }
        settingsDialog.show();
        // refresh is called after show, on the dialog that is already showing.
        settingsDialog.refresh();
    }

    // ============ 生命周期 ============
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still open when the fragment is destroyed.
        if (settingsDialog != null) settingsDialog.dismiss();
    }

}

/*
 * Shows a bottom-anchored settings dialog with a category list on the left and option sections on
 * the right, which stay in step while either side moves. onCreate binds views and starts an
 * asynchronous model fetch. Only that fetch's success callback fills themeSetInfos, builds the
 * five rows of tabBeans and creates both adapters, so tabBeans is empty until then. Confirming
 * writes the selected values to SPUtils and passes them to the listener, resetting selects the
 * first option of every tab, and cancelling restores the saved selections before dismissing. The
 * scrolling flag is shared by the left-list click handler and the right-list scroll listener so
 * that the two lists do not drive each other.
 */
package com.dalvilia.winppt.aiui.dialog.ppt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.CategoryAdapter;
import com.dalvilia.winppt.aiui.adapter.SetUpDialogAdapter;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.winppt.network.interfaces.OnDataListener;
import com.dalvilia.winppt.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ConsumeCallback;

/**
 * Bottom-sheet dialog that edits the PPT generation settings (model, page range, style, language,
 * reporter) and persists them through SPUtils. Tab rows are built only after the model list loads,
 * so the buttons only act on the settings once tabBeans is filled in.
 */
public class ThemeSetDialog extends Dialog implements ConsumeCallback {

    /**
     * Receives the chosen option of tabs 0 to 3, the model, page range, style and language tabs;
     * onSureClick and resetSelections call it.
     */
    public interface ThemeSelectListener {
        void onThemeSelected(ThemeSetInfo model, ThemeSetInfo sheet,
                             ThemeSetInfo scene, ThemeSetInfo language);
    }

    private ImageView cancelImage;
    private TextView resetText;
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private TextView sureText;
    private CategoryAdapter categoryAdapter;
    /**
     * Holds one row per tab in buildTabs order, with the inner TextBean carrying the tab id (0 to
     * 4) and that tab's options; confirm, reset and restore read rows 0 to 3 by index, so this
     * order must not change.
     */
    private List<TextBean> tabBeans = new ArrayList<>();
    /**
     * Holds the fetched models wrapped as ThemeSetInfo; buildTabs passes this same list object as
     * tab 0's options, so its entries are what the model tab shows.
     */
    private List<ThemeSetInfo> themeSetInfos = new ArrayList<>();
    /**
     * Holds copies of the fetched models; restoreSelections uses the code at index 0 as the
     * default when no model code is saved.
     */
    private List<PPTModelInfo> pptModelInfos = new ArrayList<>();
    private SetUpDialogAdapter rightAdapter;
    private ThemeSelectListener themeListener;
    private Context context;

    /**
     * Uses DialogStyle, and with outside-touch and back-press cancelling turned off the user
     * closes it through the cancel, reset or confirm controls, each of which calls dismiss.
     */
    public ThemeSetDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ThemeSelectListener listener = themeListener;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ThemeSelectListener listener = themeListener;
            }
        });
    }

    /**
     * Does nothing until the models have loaded, because resetSelections reads tabBeans rows 0 to
     * 3 directly.
     */
    private void onResetClick(View v) {
        if (tabBeans.isEmpty()) {
            return;
        }
        resetSelections();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tabs 0 to 3 each get the same scan: find the first selected option, save its value under
     * that tab's SPUtils key and keep its index. If nothing is selected, no value is saved for
     * that key, but the index stays 0 and option 0 still goes to the listener.
     */
    private void onSureClick(View v) {
        if (tabBeans.isEmpty()) {
            return;
        }
        // Model options keep their selected flag on the wrapped PPTModelInfo, not on the
        // ThemeSetInfo itself as the other tabs do.
        List<ThemeSetInfo> modelList = tabBeans.get(0).mTextBean.themeSetInfos;
        int selectedModelIdx = 0;
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).getModelInfo().isSelect()) {
                selectedModelIdx = i;
                SPUtils.put("ModelCode",modelList.get(i).getModelInfo().code);
                break;
            }
        }

        // Saves the option's code rather than its label, for example "lengthy" when the second
        // page-range option is selected.
        List<ThemeSetInfo> sheetList = tabBeans.get(1).mTextBean.themeSetInfos;
        int selectedSheetIdx = 0;
        for (int i = 0; i < sheetList.size(); i++) {
            if (sheetList.get(i).isSelect()) {
                selectedSheetIdx = i;
                SPUtils.put("Sheet",sheetList.get(i).getSheet());
                break;
            }
        }

        List<ThemeSetInfo> sceneList = tabBeans.get(2).mTextBean.themeSetInfos;
        int selectedSceneIdx = 0;
        for (int i = 0; i < sceneList.size(); i++) {
            if (sceneList.get(i).isSelect()) {
                selectedSceneIdx = i;
                SPUtils.put("Scene",sceneList.get(i).getStyle());
                break;
            }
        }

        List<ThemeSetInfo> languageList = tabBeans.get(3).mTextBean.themeSetInfos;
        int selectedLanguageIdx = 0;
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).isSelect()) {
                selectedLanguageIdx = i;
                SPUtils.put("Language",languageList.get(i).getLanguage());
                break;
            }
        }

        // The reporter text comes from rightAdapter and not from tabBeans; a null or empty value
        // is saved as a fixed default name.
        String reporterName = rightAdapter.getReporterName();
        if (reporterName == null || reporterName.isEmpty()) {
            SPUtils.put("REPORTER", "WinPPT");

        } else {
            SPUtils.put("REPORTER", reporterName);
        }

        if (themeListener != null) {
            // Passes the same ThemeSetInfo objects held in tabBeans, so any change the receiver
            // makes to them shows up in this dialog.
            themeListener.onThemeSelected(
                    modelList.get(selectedModelIdx),
                    sheetList.get(selectedSheetIdx),
                    sceneList.get(selectedSceneIdx),
                    languageList.get(selectedLanguageIdx));
        }

        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Titles for the left list; their positions must match the tab ids 0 to 4, because scrollToTab
     * treats a clicked position as a tab id and syncLeftListPosition selects by id.
     */
    List<String> tabTitles = Arrays.asList("模型", "页数", "风格", "语言", "汇报人");

    @SuppressLint({"NotifyDataSetChanged", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_to_ppt_set_2);
        Window window = getWindow();
        if (window != null) {
            // Full width and wrapped height, with bottom gravity set below, make the dialog sit as
            // a sheet along the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        leftRecyclerView = findViewById(R.id.m_left_rv);
        rightRecyclerView = findViewById(R.id.m_right_rv);
        cancelImage = findViewById(R.id.m_cancel_iv);
        resetText = findViewById(R.id.m_reset_tv);
        sureText = findViewById(R.id.m_sure_tv);

        // The fetch completes later, so clicks can arrive while tabBeans is still empty; the
        // handlers bound next check for that.
        loadModels();

        bindClickListeners();

        // Nested scrolling is off so the right list's drags are not shared with an enclosing
        // scrolling parent.
        rightRecyclerView.setNestedScrollingEnabled(false);
        // Keep the parent from stealing touches while the right list is being dragged
        rightRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        rv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false never claims the gesture, so the RecyclerView still handles item
                // taps and scrolling itself.
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    private void bindClickListeners() {
        cancelImage.setOnClickListener(v -> restoreSelections(v));
        resetText.setOnClickListener(this::onResetClick);
        sureText.setOnClickListener(this::onSureClick);
    }

    /**
     * The success callback copies each model, marks the one whose name equals a fixed string as
     * selected, and wraps every copy into themeSetInfos. If no name matches, no model starts
     * selected, and if several match, onSureClick takes the first. buildTabs must run before the
     * two setup calls, because both adapters are given tabBeans.
     */
    private void loadModels() {
        PPTDataManager.getInstance().fetchAiModels(new OnDataListener<List<PPTModelInfo>>() {
            @Override
            public void onSuccess(List<PPTModelInfo> data) {
                for (PPTModelInfo info : data) {
                    pptModelInfos.add(new PPTModelInfo(info));
                }
                for (PPTModelInfo info : pptModelInfos) {
                    if ("DeepSeek".equals(info.name)) {
                        info.setSelect(true);
                    }
                    themeSetInfos.add(new ThemeSetInfo(info));
                }
                buildTabs();
                setupLeftList();
                setupRightList();
            }
        });
    }

    /**
     * The right list shows every tab row with SetUpDialogAdapter, and a scroll listener keeps the
     * left highlight on the topmost section.
     */
    private void setupRightList() {
        rightAdapter = new SetUpDialogAdapter(context);
        rightAdapter.setItems(tabBeans);
        rightRecyclerView.setAdapter(rightAdapter);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An idle state ends a click-driven scroll early, before the delayed reset in
                // scrollToTab runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Syncs only during user scrolling with real vertical movement; while a category
                // click is animating the list, the flag keeps the left highlight from jumping
                // through sections on the way.
                if (!scrolling && dy != 0) {
                    syncLeftListPosition();
                }
            }
        });
    }

    // True while a category click drives the right list, so scroll syncing is skipped
    private boolean scrolling = false;

    /**
     * The flag is set before the scroll starts, so the onScrolled calls that the programmatic
     * scroll causes are ignored.
     */
    private void setupLeftList() {
        categoryAdapter = new CategoryAdapter(tabTitles);
        leftRecyclerView.setAdapter(categoryAdapter);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        categoryAdapter.setOnCategoryClickListener(position -> {
            scrolling = true;
            scrollToTab(position);
        });
    }

    /**
     * Treats right-list positions as tabBeans indexes and maps the topmost row through its tab id
     * to a left position. For example, if the style row (index 2) is at the top, category 2 is
     * highlighted and scrolled into view.
     */
    private void syncLeftListPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rightRecyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        if (firstVisible != RecyclerView.NO_POSITION) {
            int position = tabBeans.get(firstVisible).mTextBean.id;
            categoryAdapter.setSelectedPosition(position);
            leftRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Finds the row whose tab id equals the clicked position, or row 0 if none does, then
     * smooth-scrolls it so its top lines up with the top of the list (SNAP_TO_START). For example,
     * clicking language (3) targets row 3.
     */
    private void scrollToTab(int position) {
        int targetPosition = 0;
        for (int i = 0; i < tabBeans.size(); i++) {
            TextBean textBean = tabBeans.get(i);
            if (textBean.mTextBean.id == position) {
                targetPosition = i;
            }
        }
        RecyclerView.LayoutManager layoutManager = rightRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(targetPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        }
        // Clears the flag after 500 ms whether or not an idle state arrives first.
        rightRecyclerView.postDelayed(() -> scrolling = false, 500);
    }

    /**
     * Runs on cancel; before loading there is nothing to restore, so it only dismisses. Otherwise,
     * in each of tabs 0 to 3 it marks selected only the options whose value equals the saved one,
     * which drops any unconfirmed changes. The defaults ("standard", "通用", "zh_hans" and the first
     * fetched model's code) are the first options of their lists. The reporter text is not
     * touched.
     */
    private void restoreSelections(View v) {
        if (tabBeans.isEmpty()) {
            dismiss();
            return;
        }
        String selectedModelCode = SPUtils.get("ModelCode", pptModelInfos.get(0).code).toString();
        List<ThemeSetInfo> modelTabs = tabBeans.get(0).mTextBean.themeSetInfos;
        for (int i = 0; i < modelTabs.size(); i++) {
            if (selectedModelCode.equals(modelTabs.get(i).getModelInfo().code)) {
                modelTabs.get(i).getModelInfo().setSelect(true);
            } else {
                modelTabs.get(i).getModelInfo().setSelect(false);
            }
        }

        String selectedSheet = SPUtils.get("Sheet", "standard").toString();
        List<ThemeSetInfo> sheetTabs = tabBeans.get(1).mTextBean.themeSetInfos;
        for (int i = 0; i < sheetTabs.size(); i++) {
            if (selectedSheet.equals(sheetTabs.get(i).getSheet())) {
                sheetTabs.get(i).setSelect(true);
            } else {
                sheetTabs.get(i).setSelect(false);
            }
        }

        String selectedScene = SPUtils.get("Scene", "通用").toString();
        List<ThemeSetInfo> sceneTabs = tabBeans.get(2).mTextBean.themeSetInfos;
        for (int i = 0; i < sceneTabs.size(); i++) {
            if (selectedScene.equals(sceneTabs.get(i).getStyle())) {
                sceneTabs.get(i).setSelect(true);
            } else {
                sceneTabs.get(i).setSelect(false);
            }
        }

        String selectedLanguage = SPUtils.get("Language", "zh_hans").toString();
        List<ThemeSetInfo> languageTabs = tabBeans.get(3).mTextBean.themeSetInfos;
        for (int i = 0; i < languageTabs.size(); i++) {
            if (selectedLanguage.equals(languageTabs.get(i).getLanguage())) {
                languageTabs.get(i).setSelect(true);
            } else {
                languageTabs.get(i).setSelect(false);
            }
        }

        // The option lists remain in this dialog instance after dismiss, so the adapter is
        // refreshed to show the restored flags the next time the dialog is shown.
        rightAdapter.notifyDataSetChanged();
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Selects option 0 in tabs 0 to 3 and saves those values together with the default reporter
     * name. Option 0 of the model tab is the first model in fetch order, which need not be the one
     * loadModels preselected by name.
     */
    private void resetSelections() {
        List<ThemeSetInfo> modelTabs = tabBeans.get(0).mTextBean.themeSetInfos;
        for (int i = 0; i < modelTabs.size(); i++) {
            if (i == 0) {
                modelTabs.get(i).getModelInfo().setSelect(true);
            } else {
                modelTabs.get(i).getModelInfo().setSelect(false);
            }
        }
        SPUtils.put("ModelCode",modelTabs.get(0).getModelInfo().code);

        List<ThemeSetInfo> sheetTabs = tabBeans.get(1).mTextBean.themeSetInfos;
        for (int i = 0; i < sheetTabs.size(); i++) {
            if (i == 0) {
                sheetTabs.get(i).setSelect(true);
            } else {
                sheetTabs.get(i).setSelect(false);
            }
        }
        SPUtils.put("Sheet",sheetTabs.get(0).getSheet());

        List<ThemeSetInfo> sceneTabs = tabBeans.get(2).mTextBean.themeSetInfos;
        for (int i = 0; i < sceneTabs.size(); i++) {
            if (i == 0) {
                sceneTabs.get(i).setSelect(true);
            } else {
                sceneTabs.get(i).setSelect(false);
            }
        }
        SPUtils.put("Scene",sceneTabs.get(0).getStyle());

        List<ThemeSetInfo> languageTabs = tabBeans.get(3).mTextBean.themeSetInfos;
        for (int i = 0; i < languageTabs.size(); i++) {
            if (i == 0) {
                languageTabs.get(i).setSelect(true);
            } else {
                languageTabs.get(i).setSelect(false);
            }
        }
        SPUtils.put("Language",languageTabs.get(0).getLanguage());

        SPUtils.put("REPORTER", "WinPPT");

        // Reports the option-0 objects just saved, so the receiver gets the same values as
        // SPUtils.
        if (themeListener != null) {
            themeListener.onThemeSelected(
                    modelTabs.get(0),
                    sheetTabs.get(0),
                    sceneTabs.get(0),
                    languageTabs.get(0));
        }

        rightAdapter.notifyDataSetChanged();
        dismiss();
    }

    /**
     * Each style's stored value equals its label; the three-argument constructor marks the first
     * entry as the default selection.
     */
    private List<ThemeSetInfo> buildStyleOptions() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("通用", "通用", true));
        list.add(new ThemeSetInfo("简约", "简约"));
        list.add(new ThemeSetInfo("商务", "商务"));
        list.add(new ThemeSetInfo("中国风", "中国风"));
        list.add(new ThemeSetInfo("清新", "清新"));
        list.add(new ThemeSetInfo("卡通", "卡通"));
        list.add(new ThemeSetInfo("科技", "科技"));
        list.add(new ThemeSetInfo("政务", "政务"));
        return list;
    }

    /**
     * Labels show page ranges, and the second argument is the code that onSureClick saves under
     * "Sheet".
     */
    private List<ThemeSetInfo> buildPageRangeOptions() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("15-20页", "standard", true));
        list.add(new ThemeSetInfo("20-25页", "lengthy"));
        list.add(new ThemeSetInfo("25-30页", "superLengthy"));
        return list;
    }

    /**
     * The second argument is the language code saved under "Language"; the first entry is the
     * default.
     */
    private List<ThemeSetInfo> buildLanguageOptions() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("中文", "zh_hans", true));
        list.add(new ThemeSetInfo("英文", "en"));
        return list;
    }

    /**
     * Ids 0 to 4 follow the tabTitles order. Tab 0 uses themeSetInfos itself, and tab 4 has no
     * options because the reporter is read from rightAdapter.getReporterName instead.
     */
    public void buildTabs() {
        tabBeans.add(new TextBean("模型", new TextBean(0, themeSetInfos)));
        tabBeans.add(new TextBean("页数", new TextBean(1, buildPageRangeOptions())));
        tabBeans.add(new TextBean("风格", new TextBean(2, buildStyleOptions())));
        tabBeans.add(new TextBean("语言", new TextBean(3, buildLanguageOptions())));
        tabBeans.add(new TextBean("汇报人", new TextBean(4, new ArrayList<ThemeSetInfo>())));
    }

    /**
     * With no listener, confirm and reset still save to SPUtils and dismiss; only the callback is
     * skipped.
     */
    public void setThemeListener(ThemeSelectListener listener) {
        this.themeListener = listener;
    }
}

/*
 * Presents a bottom-sheet dialog of generation options: page range, audience, scene, language,
 * reporter name and an all-text-input switch. Their values are read from SPUtils and written back
 * there. Each option list keeps a working index that item clicks move and a saved index that only
 * confirm or reset change; the close icon always snaps the highlights back to the saved indices,
 * and cancel and dismiss do so when a confirm listener is set. Confirming checks the reporter and
 * any custom audience or scene, stores each choice, and passes the highlighted items to the
 * ConfirmListener before dismissing. The init methods must run inside onCreate before the section
 * list is collected, and refresh re-reads the reporter and switch from storage.
 */
package com.dalvilia.winppt.aiui.dialog.ppt;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.ppt.ThemeSetInfoAdapter;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.dalvilia.winppt.widget.SpaceItemDecoration;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import callback.ConsumeCallback;

/**
 * 使用主题生成PPT的设置界面
 */
public class ThemeToPptSetDialog extends Dialog implements ConsumeCallback {

    /**
     * Kept for the dp-to-pixel conversions and the layout managers built in the init methods.
     */
    private Context context;
    /**
     * Besides receiving results, whether this is set decides if the cancel and dismiss listeners
     * restore the highlights.
     */
    private ConfirmListener confirmListener;

    private RecyclerView sheetRecycler;
    private RecyclerView audienceRecycler;
    private EditText audienceEdit;
    private RecyclerView sceneRecycler;
    private EditText sceneEdit;
    private RecyclerView languageRecycler;
    private EditText reporterEdit;
    private SwitchButton inputAllSwitch;
    private LinearLayout sheetContainer;
    private LinearLayout audienceContainer;
    private LinearLayout sceneContainer;
    private LinearLayout languageContainer;
    private LinearLayout reporterContainer;
    private LinearLayout inputWayContainer;
    private NestedScrollView audienceScroll;
    private NestedScrollView sceneScroll;
    /**
     * Filled by collectSectionContainers in the order sheet, scene, audience, language, reporter,
     * input way; scene comes before audience here, unlike the init order in onCreate.
     */
    private List<LinearLayout> sectionContainers = new ArrayList<>();

    private ThemeSetInfoAdapter sheetAdapter;
    private ThemeSetInfoAdapter audienceAdapter;
    private ThemeSetInfoAdapter sceneAdapter;
    private ThemeSetInfoAdapter languageAdapter;

    /**
     * Each option has a pair: the plain index is the current highlight that clicks move, the saved
     * index is the last confirmed or reset choice that cancel and dismiss restore. Both start at
     * 0, the first entry of each list, and the init methods overwrite them when a stored value
     * matches.
     */
    private int savedSheetIndex = 0;
    private int sheetIndex = 0;
    private int savedAudienceIndex = 0;
    private int audienceIndex = 0;
    private int savedSceneIndex = 0;
    private int sceneIndex = 0;
    private int savedLanguageIndex = 0;
    private int languageIndex = 0;
    boolean[] inputAll = new boolean[]{false}; // 是否全部使用文本输入

    public ThemeToPptSetDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Fires on an outside tap or back press. Only the list highlights are restored; the custom
        // text boxes, reporter text and switch keep whatever the user changed until refresh
        // reloads them.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (confirmListener != null) {
                    selectSheet(savedSheetIndex);
                    selectAudience(savedAudienceIndex);
                    selectScene(savedSceneIndex);
                    selectLanguage(savedLanguageIndex);
                }
            }
        });
        // Android also dismisses after a cancel, and confirm and reset end with dismiss(). In
        // those paths the saved indices already equal the working ones, so this pass changes
        // nothing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (confirmListener != null) {
                    selectSheet(savedSheetIndex);
                    selectAudience(savedAudienceIndex);
                    selectScene(savedSceneIndex);
                    selectLanguage(savedLanguageIndex);
                }
            }
        });
    }

    /**
     * Each of the four click listeners only forwards the tapped position to its select method.
     * Field initializers run before onCreate, so the listeners exist when the init methods attach
     * them.
     */
    OnItemClickListener sheetClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectSheet(position);
        }
    };

    OnItemClickListener audienceClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectAudience(position);
        }
    };

    OnItemClickListener sceneClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectScene(position);
        }
    };

    OnItemClickListener languageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectLanguage(position);
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init methods look up views in this layout, so it must be set before they run.
        setContentView(R.layout.dialog_theme_to_ppt_set);
        Window window = getWindow();
        if (window != null) {
            // Full-width window with content height, pinned to the bottom edge, so the dialog sits
            // as a sheet along the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        initSheet();
        initAudience();
        initScene();
        initLanguage();
        initReporter();
        initInputAll();
        // Must follow every init method, because those assign the container fields; called
        // earlier, it would add nulls.
        collectSectionContainers();

        ((TextView) findViewById(R.id.m_sure_tv)).setOnClickListener(view -> onSureClick(view));
        ((TextView) findViewById(R.id.m_reset_tv)).setOnClickListener(view -> onResetClick(view));
        ((ImageView) findViewById(R.id.m_cancel_iv)).setOnClickListener(view -> onCancelClick(view));
    }

    private void collectSectionContainers() {
        sectionContainers.add(sheetContainer);
        sectionContainers.add(sceneContainer);
        sectionContainers.add(audienceContainer);
        sectionContainers.add(languageContainer);
        sectionContainers.add(reporterContainer);
        sectionContainers.add(inputWayContainer);
    }

    /**
     * Each scroll helper moves its list to the current working index. The init methods post them
     * so they run after the RecyclerView has been laid out.
     */
    private void scrollSheetToSelected() {
        sheetRecycler.smoothScrollToPosition(sheetIndex);
    }

    private void scrollAudienceToSelected() {
        audienceRecycler.smoothScrollToPosition(audienceIndex);
    }

    private void scrollSceneToSelected() {
        sceneRecycler.smoothScrollToPosition(sceneIndex);
    }

    private void scrollLanguageToSelected() {
        languageRecycler.smoothScrollToPosition(languageIndex);
    }

    /**
     * Scrolls the audience section to its end. selectAudience posts it after showing the custom
     * box, so the box comes into view.
     */
    private void scrollAudienceDown() {
        audienceScroll.fullScroll(130);
    }

    private void scrollSceneDown() {
        sceneScroll.fullScroll(130);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initSheet() {
        sheetContainer = findViewById(R.id.m_sheep_ll);
        sheetRecycler = findViewById(R.id.m_sheep_rv);
        List<ThemeSetInfo> sheetList = new ArrayList<>();
        // The third argument marks the first entry as the default highlight; the matching loop
        // below then sets every flag again.
        sheetList.add(new ThemeSetInfo("15-20页", "standard", true));
        sheetList.add(new ThemeSetInfo("20-25页", "lengthy"));
        sheetList.add(new ThemeSetInfo("25-30页", "superLengthy"));
        sheetAdapter = new ThemeSetInfoAdapter();
        sheetAdapter.setOnItemClickListener(sheetClickListener);
        sheetAdapter.setList(sheetList);
        sheetRecycler.setAdapter(sheetAdapter);
        sheetRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5.0F)));
        sheetRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Reads the last confirmed value, defaulting to standard. The loop has no break, so it
        // visits every entry and clears all non-matching flags. If nothing matches, every entry
        // ends unselected while both indices stay 0.
        String savedSheet = (String) SPUtils.get("Sheet", "standard");
        for (int i = 0; i < sheetList.size(); i++) {
            ThemeSetInfo sheetInfo = sheetList.get(i);
            if (sheetInfo.getSheet().equals(savedSheet)) {
                sheetInfo.setSelect(true);
                sheetIndex = i;
                savedSheetIndex = i;
            } else {
                sheetInfo.setSelect(false);
            }
        }
        sheetRecycler.post(() -> scrollSheetToSelected());
        // The flags were changed on items already handed to the adapter, so a full refresh is
        // needed to redraw them.
        sheetAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initAudience() {
        audienceContainer = findViewById(R.id.m_audience_ll);
        audienceRecycler = findViewById(R.id.m_audience_rv);
        audienceEdit = findViewById(R.id.m_audience_et);
        audienceScroll = findViewById(R.id.m_audience_sv);
        List<ThemeSetInfo> audienceList = new ArrayList<>();
        audienceList.add(new ThemeSetInfo("大众", "大众", true));
        audienceList.add(new ThemeSetInfo("医护", "医护"));
        audienceList.add(new ThemeSetInfo("教师", "教师"));
        audienceList.add(new ThemeSetInfo("学生", "学生"));
        audienceList.add(new ThemeSetInfo("员工", "员工"));
        audienceList.add(new ThemeSetInfo("老板", "老板"));
        audienceList.add(new ThemeSetInfo("投资者", "投资者"));
        audienceList.add(new ThemeSetInfo("面试官", "面试官"));
        audienceList.add(new ThemeSetInfo("同事", "同事"));
        audienceList.add(new ThemeSetInfo("商业", "商业"));
        audienceList.add(new ThemeSetInfo("公务", "公务"));
        // The custom entry must stay last. The matching loop uses it as the fallback, and the text
        // watcher finds it by comparing the index with size - 1.
        audienceList.add(new ThemeSetInfo("自定义", "自定义"));
        audienceAdapter = new ThemeSetInfoAdapter();
        audienceAdapter.setOnItemClickListener(audienceClickListener);
        audienceAdapter.setList(audienceList);
        audienceRecycler.setAdapter(audienceAdapter);
        audienceRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5.0F)));
        audienceRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        String savedAudience = (String) SPUtils.get("Audience", "大众");
        for (int i = 0; i < audienceList.size(); i++) {
            ThemeSetInfo audienceInfo = audienceList.get(i);
            // Stops at the first hit. A stored value equal to a preset selects that preset; any
            // other string reaches the custom entry, which is then selected. Example: stored 医护
            // clears index 0 and selects index 1; stored 志愿者 clears indices 0 to 10 and selects
            // index 11. Entries after the hit are not touched.
            if (audienceInfo.getAudience().equals(savedAudience) || "自定义".equals(audienceInfo.getText())) {
                audienceInfo.setSelect(true);
                audienceIndex = i;
                savedAudienceIndex = i;
                if ("自定义".equals(audienceInfo.getText())) {
                    audienceEdit.setVisibility(View.VISIBLE);
                    // The watcher is attached only after this, so loading the stored text here
                    // does not fire it. Setting the key as well keeps it in step with the box
                    // before any typing.
                    audienceEdit.setText(savedAudience);
                    audienceInfo.setKey(savedAudience);
                }
                break;
            } else {
                audienceInfo.setSelect(false);
            }
        }
        audienceRecycler.post(() -> scrollAudienceToSelected());
        audienceAdapter.notifyDataSetChanged();

        audienceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies typed text into the custom entry's key only while that entry is
                // highlighted, meaning index 11 of 12. resetAll clears the box after moving the
                // index to 0, so that clearing leaves the key unchanged.
                if (audienceIndex == audienceAdapter.getData().size() - 1) {
                    for (ThemeSetInfo audienceInfo : audienceAdapter.getData()) {
                        if ("自定义".equals(audienceInfo.getText())) {
                            audienceInfo.setKey(editable.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initScene() {
        sceneContainer = findViewById(R.id.m_scene_ll);
        sceneRecycler = findViewById(R.id.m_scene_rv);
        sceneEdit = findViewById(R.id.m_scene_et);
        sceneScroll = findViewById(R.id.m_scene_sv);
        List<ThemeSetInfo> sceneList = new ArrayList<>();
        sceneList.add(new ThemeSetInfo("通用", "通用", true));
        sceneList.add(new ThemeSetInfo("公众演讲", "公众演讲"));
        sceneList.add(new ThemeSetInfo("个人介绍", "个人介绍"));
        sceneList.add(new ThemeSetInfo("公告", "公告"));
        sceneList.add(new ThemeSetInfo("产品介绍", "产品介绍"));
        sceneList.add(new ThemeSetInfo("分析报告", "分析报告"));
        sceneList.add(new ThemeSetInfo("解决方案", "解决方案"));
        sceneList.add(new ThemeSetInfo("会议流程", "会议流程"));
        // Same shape as the audience list: the custom entry is last (index 8 of 9), and both the
        // fallback match and the watcher depend on that.
        sceneList.add(new ThemeSetInfo("自定义", "自定义"));
        sceneAdapter = new ThemeSetInfoAdapter();
        sceneAdapter.setOnItemClickListener(sceneClickListener);
        sceneAdapter.setList(sceneList);
        sceneRecycler.setAdapter(sceneAdapter);
        sceneRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5.0F)));
        sceneRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        String savedScene = (String) SPUtils.get("Scene", "通用");
        for (int i = 0; i < sceneList.size(); i++) {
            ThemeSetInfo sceneInfo = sceneList.get(i);
            // Same first-hit matching as for audience. A preset name selects that preset; anything
            // else selects the custom entry, shows its box and restores the stored text into the
            // box and the key.
            if (sceneInfo.getScene().equals(savedScene) || "自定义".equals(sceneInfo.getText())) {
                sceneInfo.setSelect(true);
                sceneIndex = i;
                savedSceneIndex = i;
                if ("自定义".equals(sceneInfo.getText())) {
                    sceneEdit.setVisibility(View.VISIBLE);
                    sceneEdit.setText(savedScene);
                    sceneInfo.setKey(savedScene);
                }
                break;
            } else {
                sceneInfo.setSelect(false);
            }
        }
        sceneRecycler.post(() -> scrollSceneToSelected());
        sceneAdapter.notifyDataSetChanged();

        sceneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only while the custom entry at index 8 is highlighted does typed text reach its
                // key.
                if (sceneIndex == sceneAdapter.getData().size() - 1) {
                    for (ThemeSetInfo sceneInfo : sceneAdapter.getData()) {
                        if ("自定义".equals(sceneInfo.getText())) {
                            sceneInfo.setKey(editable.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    private void initLanguage() {
        languageContainer = findViewById(R.id.m_language_ll);
        languageRecycler = findViewById(R.id.m_language_rv);
        List<ThemeSetInfo> languageList = new ArrayList<>();
        languageList.add(new ThemeSetInfo("中文", "zh_hans", true));
        languageList.add(new ThemeSetInfo("英文", "en"));
        languageAdapter = new ThemeSetInfoAdapter();
        languageAdapter.setOnItemClickListener(languageClickListener);
        languageAdapter.setList(languageList);
        languageRecycler.setAdapter(languageAdapter);
        languageRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5.0F)));
        languageRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Exact match with a break and no fallback entry. An unknown stored value leaves every
        // visited entry unselected and the indices at their prior values.
        String savedLanguage = (String) SPUtils.get("Language", "zh_hans");
        for (int i = 0; i < languageList.size(); i++) {
            ThemeSetInfo languageInfo = languageList.get(i);
            if (languageInfo.getLanguage().equals(savedLanguage)) {
                languageInfo.setSelect(true);
                languageIndex = i;
                savedLanguageIndex = i;
                break;
            } else {
                languageInfo.setSelect(false);
            }
        }
        languageRecycler.post(() -> scrollLanguageToSelected());
        languageAdapter.notifyDataSetChanged();
    }

    private void initReporter() {
        reporterContainer = findViewById(R.id.m_reporter_ll);
        reporterEdit = findViewById(R.id.m_reporter_et);
        // Defaults to WinPPT when nothing is stored. The cursor is then placed at the end of the
        // text, and refresh repeats these two steps.
        String savedReporter = (String) SPUtils.get("REPORTER", "WinPPT");
        reporterEdit.setText(savedReporter);
        reporterEdit.setSelection(savedReporter.length());
    }

    private void initInputAll() {
        inputWayContainer = findViewById(R.id.m_input_way_ll);
        inputAllSwitch = findViewById(R.id.m_input_way_btn);
        // The listener only updates the in-memory flag; the value reaches storage only on confirm.
        inputAll[0] = (boolean) SPUtils.get("INPUT_ALL", false);
        inputAllSwitch.setChecked(inputAll[0]);
        inputAllSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                inputAll[0] = isChecked;
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectSheet(int index) {
        sheetIndex = index;
        ThemeSetInfo setInfo = sheetAdapter.getItem(index);
        setInfo.setSelect(true);
        for (int i = 0; i < sheetAdapter.getData().size(); i++) {
            if (i != index)
                sheetAdapter.getItem(i).setSelect(false);
        }
        sheetAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectAudience(int index) {
        audienceIndex = index;
        ThemeSetInfo setInfo = audienceAdapter.getItem(index);
        if (setInfo.getText().equals("自定义")) {
            audienceEdit.setVisibility(View.VISIBLE);
            audienceScroll.post(() -> scrollAudienceDown());
        } else {
            audienceEdit.setVisibility(View.GONE);
        }
        setInfo.setSelect(true);
        for (int i = 0; i < audienceAdapter.getData().size(); i++) {
            if (i != index)
                audienceAdapter.getItem(i).setSelect(false);
        }
        audienceAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectScene(int index) {
        sceneIndex = index;
        ThemeSetInfo setInfo = sceneAdapter.getItem(index);
        if (setInfo.getText().equals("自定义")) {
            sceneEdit.setVisibility(View.VISIBLE);
            sceneScroll.post(() -> scrollSceneDown());
        } else {
            sceneEdit.setVisibility(View.GONE);
        }
        setInfo.setSelect(true);
        for (int i = 0; i < sceneAdapter.getData().size(); i++) {
            if (i != index)
                sceneAdapter.getItem(i).setSelect(false);
        }
        sceneAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectLanguage(int index) {
        languageIndex = index;
        ThemeSetInfo setInfo = languageAdapter.getItem(index);
        setInfo.setSelect(true);
        for (int i = 0; i < languageAdapter.getData().size(); i++) {
            if (i != index)
                languageAdapter.getItem(i).setSelect(false);
        }
        languageAdapter.notifyDataSetChanged();
    }

    /**
     * Restores defaults: every index goes to 0, both custom boxes are emptied and default values
     * are written to storage. The listener is then told about the first entries with false before
     * the dialog dismisses, so reset also acts as a confirm. Reporter and switch are written only
     * to storage, not to their widgets or to inputAll[0]; refresh reads them back.
     */
    private void resetAll() {
        sheetIndex = 0;
        savedSheetIndex = 0;
        selectSheet(sheetIndex);
        SPUtils.put("Sheet", "standard");

        audienceIndex = 0;
        savedAudienceIndex = 0;
        // Cleared after the index is set to 0, so the watcher's last-index check fails and the
        // custom key is left as it was.
        audienceEdit.setText("");
        selectAudience(audienceIndex);
        SPUtils.put("Audience", "大众");

        sceneIndex = 0;
        savedSceneIndex = 0;
        sceneEdit.setText("");
        selectScene(sceneIndex);
        SPUtils.put("Scene", "通用");

        languageIndex = 0;
        savedLanguageIndex = 0;
        selectLanguage(languageIndex);
        SPUtils.put("Language", "zh_hans");

        SPUtils.put("REPORTER", "WinPPT");

        SPUtils.put("INPUT_ALL", false);

        if (confirmListener != null) {
            ThemeSetInfo sheet = sheetAdapter.getItem(sheetIndex);
            ThemeSetInfo audience = audienceAdapter.getItem(audienceIndex);
            ThemeSetInfo scene = sceneAdapter.getItem(sceneIndex);
            ThemeSetInfo language = languageAdapter.getItem(languageIndex);
            confirmListener.onConfirm(sheet, audience, scene, language, false);
        }
        dismiss();
    }

    /**
     * Checks and stores in a fixed order: reporter check, sheet, audience, scene, language,
     * reporter text, switch. Each failed check shows a toast, logs the click and returns, but
     * writes made by earlier steps stay. Example: a custom audience with an empty box returns
     * after Sheet was stored and savedSheetIndex updated, while Scene and Language keep their old
     * values.
     */
    private void onSureClick(View view) {
        if (reporterEdit.getText().toString().trim().isEmpty()) {
            showToast("请输入汇报人");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Works as a plain assignment. From here the saved index follows the confirmed choice, so
        // later restores go back to it.
        if (sheetIndex != savedSheetIndex) {
            savedSheetIndex = sheetIndex;
        }
        SPUtils.put("Sheet", sheetAdapter.getItem(sheetIndex).getSheet());

        if (audienceIndex != savedAudienceIndex) {
            savedAudienceIndex = audienceIndex;
        }
        // Applies only when the custom entry is highlighted; text of only spaces counts as empty.
        if (audienceEdit.getText().toString().trim().equals("") && audienceAdapter.getItem(audienceIndex).getText().equals("自定义")) {
            showToast("请输入自定义受众");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SPUtils.put("Audience", audienceAdapter.getItem(audienceIndex).getAudience());

        if (sceneIndex != savedSceneIndex) {
            savedSceneIndex = sceneIndex;
        }
        if (sceneEdit.getText().toString().trim().equals("") && sceneAdapter.getItem(sceneIndex).getText().equals("自定义")) {
            showToast("请输入自定义场景");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SPUtils.put("Scene", sceneAdapter.getItem(sceneIndex).getScene());

        if (languageIndex != savedLanguageIndex) {
            savedLanguageIndex = languageIndex;
        }
        SPUtils.put("Language", languageAdapter.getItem(languageIndex).getLanguage());

        // Stores the untrimmed text even though the check above trims it.
        SPUtils.put("REPORTER", reporterEdit.getText().toString());

        SPUtils.put("INPUT_ALL", inputAll[0]);

        if (confirmListener != null) {
            ThemeSetInfo sheet = sheetAdapter.getItem(sheetIndex);
            ThemeSetInfo audience = audienceAdapter.getItem(audienceIndex);
            ThemeSetInfo scene = sceneAdapter.getItem(sceneIndex);
            ThemeSetInfo language = languageAdapter.getItem(languageIndex);
            // Passes the highlighted items themselves; for a custom audience or scene that is the
            // entry whose key the watcher filled with the typed text.
            confirmListener.onConfirm(sheet, audience, scene, language, inputAll[0]);
        }
        // The dismiss listener then reapplies the indices just saved, which changes nothing.
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onResetClick(View view) {
        resetAll();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Restores the highlights even when no listener is set, unlike the cancel and dismiss
     * listeners. The dismiss that follows triggers the dismiss listener's restore a second time.
     */
    private void onCancelClick(View view) {
        selectSheet(savedSheetIndex);
        selectAudience(savedAudienceIndex);
        selectScene(savedSceneIndex);
        selectLanguage(savedLanguageIndex);
        dismiss();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With no listener, confirm and reset still write to storage but notify no one, and cancel and
     * dismiss skip restoring highlights.
     */
    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void refresh() {
        // Drops unconfirmed reporter and switch edits from an earlier showing. It touches views
        // assigned in onCreate, so before onCreate runs reporterEdit is still null.
        String savedReporter = (String) SPUtils.get("REPORTER", "WinPPT");
        reporterEdit.setText(savedReporter);
        reporterEdit.setSelection(savedReporter.length());

        inputAll[0] = (boolean) SPUtils.get("INPUT_ALL", false);
        inputAllSwitch.setChecked(inputAll[0]);
    }

    /**
     * Receives the highlighted entry of each list plus the all-text flag; reset always passes
     * false for the flag.
     */
    public interface ConfirmListener {
        void onConfirm(ThemeSetInfo sheet, ThemeSetInfo audience, ThemeSetInfo scene, ThemeSetInfo language, boolean isAllText);
    }
}

/*
 * Screen for choosing a PPT template from a tabbed pager of template lists. initData reads the
 * request fields from the launching Intent, then fetches template categories; both fetch callbacks
 * rebuild the tabs, with three fixed tabs first and one tab per category after them. The chosen
 * template arrives only through the RxBus "refresh" subscriber and is kept in selectedTemplate. On
 * confirm, an empty content opens the preview screen, while non-empty content first asks the
 * server whether an async task is already running and only then submits a new task, whose response
 * decides between success, a sensitive-word toast and a membership or points dialog.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.SelectTemplateBinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.TempSubIndicatorNavigator;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.fragment.ppt.PptTemplateFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.ppt.IllegalBean;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.bean.ppt.StreamPPTOutlineInfo;
import com.dalvilia.winppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import DebugLogs.AppLogger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONObject;

//选择模版
public class SelectTemplateActivity extends BaseVBActivity<SelectTemplateBinding> {
    /**
     * Filled from Intent extras in initData and only read afterwards; tiradeType and modelCode are
     * sent only in submitTemplate, while reporter, sheet, audience, scene and mainIdea go only
     * into the preview Intent.
     */
    private String language;
    private String content;
    private String tiradeType;
    private String modelCode;
    /**
     * Null until an RxBus "refresh_template" event supplies it in onRefresh; goToPreview refuses
     * to continue while it is still null.
     */
    private ListPptTemplateItemBean selectedTemplate;
    private String reporter;
    private String sheet;
    private String audience;
    private String scene;
    private String mainIdea;
    private String outlineId;
    /**
     * Defaults to 0 when the extra is missing; a value above 0 is used directly as the pager index
     * in setupPager, otherwise index 2 is shown.
     */
    private int templateType;
    private PagerAdapter pagerAdapter;
    private MyCommonNavigator commonNavigator;
    /**
     * Debounce state for goToPreview: a click at 5000 ms stores 5000, one at 5600 ms is dropped
     * (600 < 1000) without updating the stamp, and one at 6100 ms passes (1100 ≥ 1000).
     */
    private long lastClickTime = 0;
    private static final long clickIntervalMs = 1000;

    /**
     * Parallel lists: titles.get(i) labels fragments.get(i), so both must be cleared and appended
     * together, as each fetch callback does.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().titleLayout.titleBar);
        setTitleText("选择模板");
        Intent intent = this.getIntent();
        // These fields must be set before loadTemplateCategories, because the fragments built in
        // its callbacks read outlineId, language and content from them.
        outlineId = intent.getStringExtra("OutlineId");
        mainIdea = intent.getStringExtra("MainIdea");
        language = intent.getStringExtra("Language");
        content = intent.getStringExtra("CONTENT");
        tiradeType = intent.getStringExtra("TiradeType");
        modelCode = intent.getStringExtra("ModelCode");
        reporter = intent.getStringExtra("REPORTER");
        sheet = intent.getStringExtra("Sheet");
        audience = intent.getStringExtra("Audience");
        scene = intent.getStringExtra("Scene");
        templateType = intent.getIntExtra("TemplateType", 0);

        loadTemplateCategories();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 从后台获取PPT模版分类数据
     */
    private void loadTemplateCategories() {
        HashMap<String, Object> body = new HashMap<>();
        // The request body is sent empty; whichever callback fires, the pager ends up built, with
        // categories or with only the default tabs.
        PPTDataManager.getInstance().fetchTemplateCategories(body, new PPTDataManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess2(List<TemplateCategoryBean.Data.Record> list) {
                // An empty or null list falls back to the three default tabs alone, as onFailed
                // does.
                if (list != null && list.size() > 0) {
                    // Clearing first keeps a repeated callback from appending duplicate tabs;
                    // default tabs are added before categories, so with two categories the tab
                    // count is 5 and the categories sit at indices 3 and 4.
                    fragments.clear();
                    titles.clear();
                    addDefaultTabs();
                    for (TemplateCategoryBean.Data.Record item : list) {
                        titles.add(item.getName());
                        // Category tabs pass 0 and the category code as the last two arguments,
                        // where the fixed tabs pass (1, 0), (0, -1) and (0, 0).
                        PptTemplateFragment fragment = PptTemplateFragment.newInstance(outlineId, language, content, 0, item.getCode());
                        fragments.add(fragment);
                    }
                    setupPager();
                } else {
                    onFailed();
                }
            }

            @Override
            public void onFailed() {
                // Also reached from onSuccess2 when the list is null or empty, so the screen
                // always shows at least the three fixed tabs.
                fragments.clear();
                titles.clear();
                addDefaultTabs();
                setupPager();
            }
        });
    }

    /**
     * 添加模版列表主tab
     */
    private void addDefaultTabs() {
        //收藏夹tab
        titles.add("收藏");
        fragments.add(PptTemplateFragment.newInstance(outlineId, language, content, 1, 0));
        //最近使用tab
        titles.add("最近使用");
        fragments.add(PptTemplateFragment.newInstance(outlineId, language, content, 0, -1));
        //全部tab
        titles.add("全部");
        fragments.add(PptTemplateFragment.newInstance(outlineId, language, content, 0, 0));
    }

    /**
     * 初始化模版列表内容
     */
    private void setupPager() {
        // A fresh adapter and navigator are created on each call; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is moved to the
        // resumed state.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the fragment count keeps every tab's page alive, for example a
        // limit of 5 for three fixed tabs plus two categories.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());//fragment缓存页数
        commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        TempSubIndicatorNavigator adapter = new TempSubIndicatorNavigator();
        adapter.setViewPager(getBinding().viewPager);
        adapter.addTitles(titles);
        commonNavigator.setAdapter(adapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        //默认选中第三个tab
        if (templateType > 0) {
            getBinding().viewPager.setCurrentItem(templateType);
            getBinding().magicIndicator.onPageSelected(templateType);
        } else {
            getBinding().viewPager.setCurrentItem(2);
        }
    }

    /**
     * Called once from initData; the tabMore and tabFold buttons swap visibility so only one of
     * them shows at a time.
     */
    private void bindClickListeners() {
        getBinding().submitTv.setOnClickListener(this::onConfirmClick);
        getBinding().tabMore.setOnClickListener(this::expandNavigator);
        getBinding().tabFold.setOnClickListener(this::collapseNavigator);
        getBinding().cancelTv.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * tab展开
     */
    private void expandNavigator(View view) {
        // commonNavigator stays null until setupPager runs in a fetch callback, so an earlier tap
        // changes nothing and is only tracked.
        if (commonNavigator != null) {
            commonNavigator.setMultiLineMode(true);
            getBinding().tabMore.setVisibility(View.GONE);
            getBinding().tabFold.setVisibility(View.VISIBLE);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * tab折叠
     */
    private void collapseNavigator(View view) {
        if (commonNavigator != null) {
            commonNavigator.setMultiLineMode(false);
            getBinding().tabMore.setVisibility(View.VISIBLE);
            getBinding().tabFold.setVisibility(View.GONE);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onConfirmClick(View view) {
        goToPreview();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void goToPreview() {
        //防止快速提交多次
        long currentTime = System.currentTimeMillis();
        // Early clicks return before lastClickTime is updated, so the 1000 ms window is counted
        // from the last accepted click.
        if (currentTime - lastClickTime < clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(this, PPTPreviewActivity.class);
        if (selectedTemplate != null) {
            // Non-empty content goes down the async task path, whose result arrives in
            // checkTaskListener; the Intent built above is filled and started only when content is
            // empty.
            if (!com.huaweicloud.sdk.core.utils.StringUtils.isEmpty(content)) {
                //根据模板生成PPT
                checkTaskStatus(selectedTemplate);
            } else {
                //生成PPT大纲
                intent.putExtra("MainIdea", mainIdea);//生成大纲主题内容
                intent.putExtra("TemplateId", selectedTemplate.getId());
                intent.putExtra("TemplateCover", selectedTemplate.getCover());
                intent.putExtra("OutlineId", outlineId);
                intent.putExtra("Language", language);
                intent.putExtra("CONTENT", content);
                intent.putExtra("REPORTER", reporter);
                intent.putExtra("Sheet", sheet);
                intent.putExtra("Audience", audience);
                intent.putExtra("Scene", scene);
                // The preview screen receives RemarkStage "0" on this path every time.
                intent.putExtra("RemarkStage", "0");
                startActivity(intent);

                // RESULT_OK tells the calling screen that a template was accepted before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }
            //保存最近使用模版
            Utils.saveUsedTemp(selectedTemplate);
        } else {
            showToast("请选择模板");
        }
    }

    /**
     * 提交是否有进行中的任务
     */
    private void checkTaskStatus(ListPptTemplateItemBean item) {
        HashMap<String, Object> body = new HashMap<>();
        UserInfoCache.getInstance();
        // The body carries only userId, taken from a static field on UserInfoCache.
        body.put("userId", UserInfoCache.userId);
        PPTManager.getInstance().checkAsyncTask(body, checkTaskListener);
    }

    /**
     * Expects a JSON reply with code, message and a boolean data; code 200 with data true means a
     * task is already running, code 200 with data false submits selectedTemplate as it stands when
     * the reply arrives.
     */
    private OnPPTListener checkTaskListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String response) {
            AppLogger.debug(GsonUtils.beanToJson(response));
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // getInt, getString and getBoolean throw when a key is missing or of the wrong
                // type, which lands in the catch below, where the loading dialog is dismissed
                // without a toast.
                boolean data = jsonObject.getBoolean("data");
                if (code == 200) {
                    if (data) {
                        showToast("有异步任务正在进行中...");
                        dismissLoadingDialog();
                    } else {
                        submitTemplate(selectedTemplate);
                    }
                } else {
                    dismissLoadingDialog();
                    showToast(message);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                dismissLoadingDialog();
            }
        }
    };

    private void submitTemplate(ListPptTemplateItemBean template) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("language", language);
        body.put("content", content);
        // The reporter sent here is read from SPUtils under "REPORTER" with "WinPPT" as the
        // default, not taken from the reporter field.
        body.put("reporter", (String) SPUtils.get("REPORTER", "WinPPT"));
        body.put("tiradeType", tiradeType);
        body.put("modelCode", modelCode);
        body.put("templateId", template.getId());

        // isCustomCover is sent as true on every submission.
        body.put("isCustomCover", true);
        PPTManager.getInstance().submitAsyncPptTask(body, createTaskListener);
    }

    /**
     * Handles the task-creation reply: a sensitive-word rejection, a success that opens the works
     * list, a membership or points problem shown as a dialog, or any other failure shown as a
     * toast.
     */
    private OnPPTListener createTaskListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String response) {
            AppLogger.debug(response);
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // getString throws when data is absent, so such a reply goes to the catch block
                // and shows the generic failure toast.
                String data = object.getString("data");
                //敏感词检测不通过
                if (code == 417 && data != null && !data.isEmpty()) {
                    IllegalBean illegalBean = GsonUtils.jsonToBean(data, IllegalBean.class);
                    List<String> illists = illegalBean.getIllegalTexts();
                    // Only the first flagged text is shown: for illegalTexts ["a", "b"] the toast
                    // names "a"; a null or empty list gives the generic sensitive-word message.
                    String checkFailedTxt = (illists == null || illists.isEmpty()) ? "内容包含敏感词，文本检测不通过！" : String.format("检测到敏感词[%s]，请修改后重试", illists.get(0));
                    showToast(checkFailedTxt);
                } else {
                    // The TypeToken subclass keeps the generic argument, so Gson parses the whole
                    // response as StreamPPTOutlineInfo<Object>.
                    Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                    }.getType();
                    StreamPPTOutlineInfo<Object> outlineInfo = GsonUtils.buildGson().fromJson(response, type);
                    // Success is decided by the message being exactly "SUCCESS"; the code is not
                    // checked on this branch.
                    if (outlineInfo != null && "SUCCESS".equals(outlineInfo.message)) {
                        startActivity(new Intent(SelectTemplateActivity.this, WorksActivity.class));
                        showToast("任务创建成功！请稍后刷新列表");
                        finish();
                    } else {
                        if (outlineInfo.code == 420 || outlineInfo.code == 421) {
                            // Non-members get dialog type 0 and the VIP centre opened with 0;
                            // members get dialog type 2 and the VIP centre opened with 1; both
                            // buttons of either dialog close this screen.
                            if (!ChargeManager.getInstance().isVip()) {
                                DialogHelper.showMemberEquityDialog(SelectTemplateActivity.this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onDialogConfirm() {
                                        Utils.goVipCenter(SelectTemplateActivity.this, 0);
                                        finish();
                                    }
                                });

                            } else {
                                DialogHelper.showMemberEquityDialog(SelectTemplateActivity.this, 2, getString(R.string.积分消耗不足_), new CommonTipsDialog.ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onDialogConfirm() {
                                        Utils.goVipCenter(SelectTemplateActivity.this, 1);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            // A null server message falls back to the generic failure text.
                            String msgTip = outlineInfo.message;
                            if (msgTip == null) {
                                msgTip = "操作失败，请稍后重试";
                            }
                            showToast(msgTip);
                            dismissLoadingDialog();
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.error("解析编辑大纲响应失败", e);
                showToast("操作失败，请稍后重试");
                dismissLoadingDialog();
            }
        }
    };

    /**
     * Runs on the main thread for events posted with the "refresh" tag; only eventType
     * "refresh_template" replaces the selection, and other event types leave selectedTemplate
     * unchanged.
     */
    @Subscribe(tags = {@Tag(value = "refresh")}, thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState event) {
        if (event.eventType.equals("refresh_template")) {
            this.selectedTemplate = event.getTemplate();
        }
    }

}

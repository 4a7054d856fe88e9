/*
 * Shows the output of a streamed text-generation request and lets the user copy it, export it, or
 * pass it on to the PPT outline screen. initData sets up the bars and the word counter, then
 * parseIntent reads the extras, echoes any text passed in, and one second later opens a
 * server-sent-event stream chosen by the "key" extra. Each event reaches streamListener, which
 * marks the screen as generating and hands the JSON to handleStreamResponse. That method either
 * routes error codes to showErrorSafely or posts text to appendResult or appendStreamChunk on the
 * UI thread. The generating and hasError flags set along this path gate copy, export, PPT and
 * back, and requestCall holds the live call so back, the loading dialog and onDestroy can cancel
 * it.
 */
package com.dalvilia.winppt.aiui.activity.create;

import app.tools.ToolsRepository;

import com.dalvilia.winppt.network.chat.ChatRequest;

import app.ui.binding.CreateResultBinding;

import DebugLogs.AppLogger;

import okhttp3.sse.EventSource;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.ClipboardHelper;
import com.dalvilia.winppt.network.bean.create.StreamChatInfo;
import com.dalvilia.winppt.network.bean.create.StreamInfo;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.interfaces.chat.OnStreamChatListener;
import com.dalvilia.winppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CreateResultActivity extends BaseVBActivity<CreateResultBinding> {

    /**
     * mKey picks the stream endpoint in startRequest; initialContent is text handed in by the
     * caller and shown before any stream output.
     */
    private String mKey, initialContent;

    /**
     * Request body for the stream call; after parseIntent it is never null, because an extra that
     * is not a map is replaced by an empty map.
     */
    private HashMap<String, Object> mParams;
    /**
     * Holds either the stream's EventSource or the export call's return value; streamListener
     * reassigns it on every event and clears it on close, failure or error.
     */
    private EventSource requestCall;  // 当前请求，用于取消

    /**
     * Set by the loading dialog's cancel button so toolsListener.onFailed skips its failure toast
     * for a cancelled export; reset after each tool callback.
     */
    private boolean requestCancelled = false;
    /**
     * True from the first stream event until an end chunk, close, failure, clear or error arrives;
     * copy, export, PPT and back all check it.
     */
    private boolean generating = false;
    //结果
    private StringBuilder resultBuffer = new StringBuilder();
    //思考
    private StringBuilder thinkingBuffer = new StringBuilder();
    /**
     * Follows the user's scroll position, so new output only pulls the view down while the user is
     * near the bottom.
     */
    private boolean autoScroll = true;
    private boolean thinkingStarted = false;   // 是否开始过思考
    /**
     * Set on the first non-empty answer chunk, so the thinking label switches to done only once.
     */
    private boolean thinkingFinished = false;  // 是否首次输出答案
    /**
     * Set by showError and cleared whenever an event with code "0" arrives.
     */
    private boolean hasError = false;   // 结果是不是错误的
    private long lastClickTime = 0;                 // 上次点击时间，用于防止快速连续点击
    private static final long CLICK_INTERVAL_MS = 1000L;   // 点击间隔，单位为毫秒

    @Override
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    protected void initData() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the editable result
        // stays visible above it.
        ImmersionBar.with(this).titleBar(getBinding().includeTitle.titleBar).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();

        // The returned task is not kept; the call only starts loading the Lottie asset into the
        // library's cache before the animation is needed.
        LottieCompositionFactory.fromAsset(this, "lanse.json");

        setTitleText("创作结果");
        // 监听文本变化，更新字数
        getBinding().contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including programmatic setText, so streamed text updates
                // the count too; e.g. 12 characters gives "12字".
                getBinding().countText.setText(s.length() + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        parseIntent();

        bindClickListeners();
    }

    private void parseIntent() {
        mKey = getIntent().getStringExtra("key");

        Serializable paramObj = getIntent().getSerializableExtra("key2");
        // The instanceof check guards the unchecked cast, but the types of the map's values are
        // not checked.
        if (paramObj instanceof HashMap) {
            mParams = (HashMap<String, Object>) paramObj;
        } else {
            AppLogger.warn("参数类型不匹配，无法转换为 HashMap<String, Object>");
            mParams = new HashMap<>();  // 初始化为空 Map，防止后续空指针
        }

        // titleText is inherited; it drives updateActionButtons, the outline extras and the
        // analytics labels, so it must be read before updateActionButtons runs.
        titleText = getIntent().getStringExtra("key3");

        initialContent = getIntent().getStringExtra("key4");

        updateActionButtons();

        AppLogger.debug(initialContent);

        // 回显已有内容
        if (!StringUtil.isEmpty(initialContent)) {
            // setText triggers the watcher, which writes "N字"; the next line then overwrites it
            // with "共N字".
            getBinding().contentText.setText(initialContent);
            getBinding().countText.setText("共" + initialContent.length() + "字");

            getBinding().resultLayout.setVisibility(View.VISIBLE);
            getBinding().animationView.setVisibility(View.GONE);
        }

        // mParams cannot be null at this point, so only an empty key skips the request; the screen
        // then shows only initialContent.
        if (StringUtil.isEmpty(mKey) || mParams == null) {
            AppLogger.debug("mKey or mParams is null??");
        } else {
            // showAnimation hides resultLayout again, so echoed content is hidden until the first
            // stream event hides the animation.
            showAnimationSafely();

            // The request starts one second after the animation is shown.
            postDelayed(this::startRequest, 1000L); // 再启动请求
        }

        // 监听滑动定是否滑到底部
        bindScrollListener();

        bindTextWatcher();
    }

    private void startRequest() {
        // mKey was checked non-empty before this is scheduled, so the string switch gets no null;
        // for any other key no request is made and requestCall stays null.
        switch (mKey) {
            case "14012":
                requestCall = ChatRequest.getInstance().requestBdStream(mParams, streamListener);
                break;
            case "14038":
                requestCall = ChatRequest.getInstance().requestMagicChatStream(mParams, streamListener);
                break;
            case "14019":
                requestCall = ChatRequest.getInstance().requestPseudoMaxBd(mParams, streamListener);
                break;
        }
    }

    private void bindTextWatcher() {
        getBinding().contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void bindScrollListener() {
        // The cast selects NestedScrollView's own listener type for the method reference rather
        // than the View-level overload.
        getBinding().scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    // 滑到底部时恢复自动滚动，否则暂停
    private void onScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Runs on every scroll, including the ones scrollToBottom causes, so programmatic
        // scrolling keeps autoScroll true.
        if (isAtBottom()) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }
    }

    private void updateActionButtons() {
        // With no title the layout keeps its default button state.
        if (StringUtil.isEmpty(titleText)) {
            return;
        }

        // These five titles show the PPT button and turn copy into an outlined button; every other
        // title hides PPT and makes copy the filled primary button.
        switch (titleText) {
            case "发言稿":
            case "述职汇报":
            case "生成大纲":
            case "会议纪要":
            case "文章改写":
                getBinding().createPptText.setVisibility(View.VISIBLE);
                getBinding().copyText.setBackgroundResource(R.drawable.stroke_theme_r10);
                getBinding().copyText.setTextColor(ContextCompat.getColor(CreateResultActivity.this, R.color.theme_color));
                break;

            default:
                getBinding().createPptText.setVisibility(View.GONE);
                getBinding().copyText.setBackgroundResource(R.drawable.rect_theme_10);
                getBinding().copyText.setTextColor(ContextCompat.getColor(CreateResultActivity.this, R.color.white));
                break;
        }
    }

    private void bindClickListeners() {
        getBinding().includeTitle.backButton.setOnClickListener(this::onBackClick);

        getBinding().copyText.setOnClickListener(this::onCopyClick);
        getBinding().exportText.setOnClickListener(this::onExportClick);
        getBinding().thinkingExpand.setOnClickListener(this::onThinkingExpandClick);
        getBinding().createPptText.setOnClickListener(this::onPptClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCopyClick(View view) {
        copyResult();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    //导出按钮点击事件
    private void onExportClick(View view) {
        startExport();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    //大纲/PPT按钮点击事件
    private void onPptClick(View view) {
        goToPptOutline();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onThinkingExpandClick(View view) {
        toggleThinkingPanel();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // 判释是否在生成内容，如果是提示
        if (generating || getBinding().animationView.getVisibility() == View.VISIBLE) {
            DialogHelper.showTipDialog(this,
                    "提示",
                    "正在思考中，确认退出？",
                    "取消",
                    "确定",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int which) {
                            // Only which == 1 cancels the stream and closes; any other choice
                            // leaves the screen as it is.
                            if (which == 1) {
                                if (requestCall != null) {
                                    requestCall.cancel();
                                    requestCall = null;
                                }

                                finish();
                            }
                        }
                    });

        } else {
            finish();
        }
    }

    private void copyResult() {
        if (generating) {
            showToast("思考中，请稍后尝试！");
            return;
        }

        // showError writes the error text into contentText, so without this check the non-empty
        // test below would let the error message be copied.
        if (hasError) {
            showToast("发生错误，无法复制！");
            return;
        }

        if (StringUtil.isEmpty(getBinding().contentText.getText().toString())) {
            showToast("复制的内容为空！");
            return;
        }

        // Analytics label is the title plus the action, e.g. "发言稿,复制结果".
        UmengUtil.saveEvent(titleText + ",复制结果");
        ClipboardHelper.getInstance().copyText(this, getBinding().contentText.getText().toString());
    }

    private void startExport() {
        // 先判是否是会员
        if (!ChargeManager.getInstance().isVip()) {
            DialogHelper.showMemberEquityDialog(
                    CreateResultActivity.this,
                    0,
                    getString(R.string.会员专属功能_),
                    new CommonTipsDialog.ConfirmListener() {
                        @Override
                        public void onDialogConfirm() {
                            Utils.goVipCenter(CreateResultActivity.this, 0);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

            return;
        }

        // 存储权限
        if (!PermissionUtils.checkPermission(CreateResultActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> explainArray = new ArrayList<>();
            explainArray.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissionsArray = new ArrayList<>();
            permissionsArray.add("android.permission.MANAGE_EXTERNAL_STORAGE");

            Utils.goPermission(CreateResultActivity.this, explainArray, permissionsArray);
            return;
        }

        // 判是否快速连续点击（防抖）
        long currentTime = System.currentTimeMillis();
        // Example: a tap at 5000 ms is stored; a tap at 5600 gives 600 < 1000 and is ignored; a
        // tap at 6100 passes and becomes the new mark.
        if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = currentTime;

        if (generating) {
            showToast("思考中，请稍后尝试！");
            return;
        }

        if (hasError) {
            showToast("发生错误，无法导出！");
            return;
        }

        if (StringUtil.isEmpty(getBinding().contentText.getText().toString())) {
            showToast("导出的内容为空！");
            return;
        }

        // The dialog stays up until a toolsListener callback or its own cancel button dismisses
        // it.
        showLoadingDialog("请稍后...");

        HashMap<String, Object> params = new HashMap<>();

        // Replaces requestCall with the export call so the loading dialog's cancel and onDestroy
        // can cancel it.
        requestCall = ToolsRepository.getInstance().aigcText(params, toolsListener);
    }

    private void goToPptOutline() {
        // 思考中判释
        if (generating) {
            showToast("思考中，请稍后尝试！");
            return;
        }

        if (hasError) {
            showToast("发生错误，无法生成PPT！");
            return;
        }

        // Checks run in order: busy, error, blank, then the PhoneUtils validity test on the
        // trimmed text.
        if (getBinding().contentText.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }

        if (!PhoneUtils.isValid(getBinding().contentText.getText().toString().trim())) {
            showToast("请输入正确的文本!");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(CreateResultActivity.this, PPTOutlineStreamActivity.class);

        // The outline title sends the text as a ready outline with HasContent false; every other
        // title sends it as long source text with IsInputAll and IsOriginal set. ModelCode comes
        // from preferences, "10002" when unset.
        if ("生成大纲".equals(titleText)) {
            intent.putExtra("CustomOutline", getBinding().contentText.getText().toString().trim());
            intent.putExtra("HasContent", false);
            intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        } else {
            intent.putExtra("LongText", getBinding().contentText.getText().toString().trim());
            intent.putExtra("IsInputAll", true);
            intent.putExtra("IsOriginal", true);
            intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        }

        startActivity(intent);
    }

    private void toggleThinkingPanel() {
        if (getBinding().thinkingText.getVisibility() == View.VISIBLE) {
            getBinding().thinkingText.setVisibility(View.GONE);
            getBinding().thinkingExpand.setImageResource(R.mipmap.icon_thinking_expand_more);  // 收起时
        } else {
            getBinding().thinkingText.setVisibility(View.VISIBLE);
            getBinding().thinkingExpand.setImageResource(R.mipmap.icon_thinking_expand_less); // 展开时
        }
    }

    /**
     * Left empty; the back button's listener is set in bindClickListeners, which routes it through
     * the confirm logic in onBackPressed.
     */
    @Override
    protected void bindBackButton() {

    }

    @Override
    public void showLoadingDialog(String title) {
        // Posts to the UI thread so it can be called from any thread; one dialog instance is
        // reused and only retitled on later calls.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(CreateResultActivity.this, title, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            // 用户点了取消按钮，这个回调才会被触发
                            requestCancelled = true;

                            if (requestCall != null) {
                                requestCall.cancel();
                                requestCall = null;
                            }

                            // 关闭 LoadingDialog
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }

                loadingDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps callbacks from the live stream or export call from reaching a
        // destroyed screen.
        if (requestCall != null) {
            requestCall.cancel();  // 取消正在执行的请求
            requestCall = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    private void handleStreamResponse(EventSource eventSource, String id, String data) {
        try {

            // A missing "code" makes get return null and getAsString throw, which the catch below
            // turns into the parse-failure message.
            JsonObject resultObj = JsonParser.parseString(data).getAsJsonObject();
            String code = resultObj.get("code").getAsString();

            // "0" marks a normal chunk; any other code is reparsed as StreamChatInfo to read msg.
            if (!"0".equals(code)) {
                // 解析错误信息
                StreamChatInfo entity = GsonUtils.jsonToBean(data, StreamChatInfo.class);

                // For this code a non-member sees the error text plus the membership dialog, where
                // both buttons close the screen; a member gets a toast and the screen closes.
                if ("200303".equals(code)) {

                    if (!ChargeManager.getInstance().isVip()) {
                        showErrorSafely("试用次数已用尽！");

                        DialogHelper.showMemberEquityDialog(
                                CreateResultActivity.this,
                                1,
                                getString(R.string.试用已结束_),
                                new CommonTipsDialog.ConfirmListener() {
                                    @Override
                                    public void onDialogConfirm() {
                                        Utils.goVipCenter(CreateResultActivity.this, 0);
                                        CreateResultActivity.this.finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        CreateResultActivity.this.finish();
                                    }
                                });

                    } else {
                        showToast("今日次数已用尽，请明日再用！");
                        finish();
                    }

                } else if ("AW-200100".equals(code)) {
                    // 拼接第一个违规词
                    StringBuilder illMsg = new StringBuilder(entity.msg);
                    // Appends only the first flagged text to msg; e.g. msg "M" with list ["x","y"]
                    // shows "Mx".
                    if (entity.data != null && entity.data.getIllegalTexts() != null &&!entity.data.getIllegalTexts().isEmpty()) {
                        illMsg.append(entity.data.getIllegalTexts().get(0));
                    }

                    showErrorSafely(illMsg.toString());
                } else {
                    // 默认显示
                    showErrorSafely(entity.msg);
                }

            } else {
                // Any success event clears an earlier error flag.
                hasError = false;

                JsonElement elem = resultObj.get("data");

                // data 为字符串时直接追加，否则按 StreamChatInfo 解析
                if (elem != null && elem.isJsonPrimitive()) {
                    // A primitive data field is a plain text delta; e.g. {"code":"0","data":"Hi"}
                    // appends "Hi". Object data carries answer, reasoning and end flag instead.
                    final String delta = elem.getAsString();
                    runOnUiThread(() -> appendResult(delta));
                } else {
                    StreamChatInfo entity = GsonUtils.jsonToBean(data, StreamChatInfo.class);

                    if (entity != null && entity.data != null) {
                        final String answer = entity.data.getResult();
                        final String rawThink = entity.data.getReasoningResult();
                        final boolean isFinished = entity.data.isIsEnd();

                        // The values are taken into finals here so the posted task uses this
                        // event's data.
                        runOnUiThread(() -> appendStreamChunk(rawThink, answer, isFinished));
                    }
                }

            }
        } catch (Exception e) {
            // Any failure in parsing, including non-JSON data or missing fields, ends up as red
            // error text on screen.
            Log.e("HomeFragment", "解析响应失败", e);
            showErrorSafely("解析响应失败");
        }
    }

    private void appendResult(String text) {
        // Posted tasks can run after the screen starts finishing; this drops them.
        if (isFinishing() || getBinding() == null) return;

        // An empty delta adds nothing but still requests a scroll.
        if (!StringUtil.isEmpty(text)) {
            resultBuffer.append(text);
            getBinding().contentText.setVisibility(View.VISIBLE);
            // The whole buffer is set each time, not just the delta; the watcher recounts and the
            // next lines set the same count again.
            getBinding().contentText.setText(resultBuffer.toString());
            getBinding().countLayout.setVisibility(View.VISIBLE);
            getBinding().countText.setText(resultBuffer.length() + "字");
        }

        scheduleScrollToBottom();
    }

    /**
     * Per chunk, reasoning is handled first, then answer, then the end flag, so a chunk carrying
     * both shows the reasoning before the thinking label changes to done.
     */
    private void appendStreamChunk(String rawThink, String answer, boolean isFinished) {
        if (isFinishing() || getBinding() == null) return;

        // 1. 处理思考内容
        if (!StringUtil.isEmpty(rawThink)) {
            // 首次接收到思考内容时显示思考区域
            if (!thinkingStarted) {
                // The thinking panel and "思考中..." label are set up only on the first non-empty
                // reasoning chunk.
                thinkingStarted = true;
                getBinding().thinkingLayout.setVisibility(View.VISIBLE);
                getBinding().thinkingStateText.setText("思考中...");
            }

            // 追加思考内容
            thinkingBuffer.append(rawThink);
            getBinding().thinkingText.setText(thinkingBuffer.toString()); // 直接显示所有内容
        }

        // 2. 处理回答内容
        if (!StringUtil.isEmpty(answer)) {
            if (!thinkingFinished) {
                thinkingFinished = true;

                // If no reasoning ever arrived, the panel stays hidden and its label is not
                // touched.
                if (thinkingStarted) {
                    getBinding().thinkingStateText.setText("思考完成"); // 更新思考状态
                }
            }

            // 回答内容追加到结果区域
            resultBuffer.append(answer);
            getBinding().contentText.setVisibility(View.VISIBLE);
            getBinding().contentText.setText(resultBuffer.toString());
            getBinding().countLayout.setVisibility(View.VISIBLE);
            getBinding().countText.setText(resultBuffer.length() + "字");
        }

        // 3. 处理结束状态
        if (isFinished) {
            // Only an end chunk clears generating here; the answer already shown stays.
            generating = false;
        }

        scheduleScrollToBottom();
    }


    /**
     * The error replaces the displayed text and turns it red; hasError then blocks copy, export
     * and PPT until a success event arrives.
     */
    private void showError(String error) {
        if (isFinishing() || getBinding() == null) return;

        // 错误标记
        hasError = true;

        hideAnimationSafely();
        getBinding().contentText.setText(error);
        getBinding().contentText.setTextColor(getResources().getColor(R.color.red));
        requestCall = null;
        generating = false;
        scheduleScrollToBottom();
    }

    private void showAnimation() {
        if (isFinishing() || getBinding() == null) return;

        getBinding().animationView.setVisibility(View.VISIBLE);
        getBinding().resultLayout.setVisibility(View.GONE);

        // The progress reset and play only happen if the animation is not already running, so
        // repeat calls don't restart it.
        if (!getBinding().animationView.isAnimating()) {
            getBinding().animationView.setProgress(0f);
            getBinding().animationView.playAnimation();
        }
    }

    private void showAnimationSafely() {
        runSafely(this::showAnimation);
    }

    private void hideAnimation() {
        if (isFinishing() || getBinding() == null) return;

        // Called on every stream event; after the first, the animation is no longer running and
        // only the visibility is set again.
        if (getBinding().animationView.isAnimating()) {
            AppLogger.debug("currentThread = " + Thread.currentThread().getName());
            getBinding().animationView.cancelAnimation();
        }

        getBinding().animationView.setVisibility(View.GONE);
        getBinding().resultLayout.setVisibility(View.VISIBLE);
    }

    private void hideAnimationSafely() {
        runSafely(this::hideAnimation);
    }

    private void scheduleScrollToBottom() {
        if (isFinishing() || getBinding() == null) return;

        if (autoScroll) {
            // Posting lets the scroll run after the view lays out the new text, so the child's
            // bottom already includes it.
            getBinding().scrollView.post(this::scrollToBottom);
        }
    }

    private void scrollToBottom() {
        NestedScrollView scrollView = getBinding().scrollView;
        View child = scrollView.getChildAt(0);

        if (child != null) {
            // The child's bottom edge is the full content height, so this scrolls to the end of
            // the content.
            scrollView.smoothScrollTo(0, child.getBottom());
        }
    }

    private boolean isAtBottom() {
        NestedScrollView scrollView = getBinding().scrollView;
        View child = scrollView.getChildAt(0);

        if (child == null) return true;

        // Distance from the visible bottom to the content bottom; e.g. content 2000, height 800,
        // scrollY 1170 gives 30, within 50, so at bottom; scrollY 1000 gives 200, so not.
        int diff = (child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

        return diff <= 50;
    }

    @SuppressLint("SetTextI18n")
    private void showErrorSafely(String error) {
        // Posts to the UI thread so handleStreamResponse can call it straight from its callback.
        runOnUiThread(() -> showError(error));
    }

    // 工具回调
    private OnToolsListener toolsListener = new OnToolsListener() {
        // Expects a JSON object with an int "code"; on 200 the data's "aigcString" and the current
        // text are passed to FileUtil.exportTxt.
        @Override
        public void onSuccess(String result) {
            try {
                JsonObject rootObject = JsonParser.parseString(result).getAsJsonObject();
                int code = rootObject.get("code").getAsInt();

                if (code == 200) {
                    // 获取 data 字段
                    JsonObject dataObject = rootObject.getAsJsonObject("data");

                    if (dataObject != null && dataObject.has("aigcString")) {
                        String aigc = dataObject.get("aigcString").getAsString();

                        String content = getBinding().contentText.getText().toString();

                        UmengUtil.saveEvent(titleText + "," + "导出结果");

                        // 调用保存文件方法
                        FileUtil.exportTxt(content, aigc, CreateResultActivity.this);
                    }
                } else {
                    // 处理错误
                    String message = rootObject.get("message").getAsString();
                    // A missing "message" throws here and falls into the catch, giving the
                    // parse-failure toast instead.
                    AppLogger.warn("请求失败: code=" + code + ", message=" + message);
                    showToast("请求失败: " + message);
                }
            } catch (Exception e) {
                AppLogger.error("解析响应数据失败", e);
                showToast("数据解析失败");
            }

            // Every response, success or error, resets the cancel flag and closes the loading
            // dialog.
            requestCancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onFailed() {
            // A failure after the user pressed cancel stays silent.
            if (!requestCancelled) {
                showToast("请求失败，请稍后重试");
            }
            requestCancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onClose() {
            // Only closes the dialog; requestCancelled is left as it is.
            dismissLoadingDialog();
        }
    };

    private OnStreamChatListener streamListener = new OnStreamChatListener() {
        @Override
        public void onSuccess(EventSource eventSource, String id, String data) {
            // Stores the source and marks generating on every event, so back and the action
            // buttons see the stream as busy from the first chunk.
            requestCall = eventSource;
            generating = true;
            hideAnimationSafely();
            handleStreamResponse(eventSource, id, data);
        }

        @Override
        public void onFailed() {
            // Failure and close do the same cleanup and show no message; the text already shown
            // stays on screen.
            hideAnimationSafely();
            requestCall = null;
            generating = false;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClear() {
            // Only clears the busy flag; the animation and requestCall are left as they are.
            generating = false;
        }

        @Override
        public void onClose() {
            hideAnimationSafely();
            requestCall = null;
            generating = false;
        }

        @Override
        public void onRegenerate(StreamInfo item) {

        }

        @Override
        public void onFavoriteChanged(StreamInfo item, boolean isFav) {
            // Shows a toast for the new favourite state passed in by the caller.
            showToast(isFav ? "已收藏" : "已取消收藏");
        }
    };
}

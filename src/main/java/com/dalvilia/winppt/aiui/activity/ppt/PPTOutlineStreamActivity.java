/*
 * Streams a PPT outline from the server, renders it as markdown while it arrives, then loads the
 * finished outline tree into an editable list. startGenerate picks one streaming endpoint based on
 * the intent extras and passes streamChatListener the events. handleStreamResult parses each event
 * and sends error codes and sensitive-word replies to red error text; dispatchStreamType appends
 * stream chunks to streamBuffer, stores the outline id, or on terminate queries the full tree.
 * generateState (0 start, 1 streaming, 2 finished, 3 failed) controls which views updateStateViews
 * shows, and onBackPressed also reads it; requestHandle holds the live request so back, the
 * loading dialog and onDestroy can cancel it. The next button either sends the edited outline as
 * markdown to editOutline or goes straight to template selection or preview.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.PptOutlineStreamBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.mingyang.common.utils.TimeUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.PptOutlineAdapter;
import com.dalvilia.winppt.aiui.adapter.ppt.PptOutlineSubChapterAdapter;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.manager.ppt.PPTStreamManager;
import com.dalvilia.winppt.network.bean.ppt.IllegalBean;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.bean.ppt.PPTOutlineTreeInfo;
import com.dalvilia.winppt.network.bean.ppt.PptOutlineItemBean;
import com.dalvilia.winppt.network.bean.ppt.StreamPPTOutlineInfo;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTStreamChatListener;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.sse.EventSource;

/**
 * onCreate only registers the result launcher, while view setup and the first request happen in
 * initData. getContext and showLoadingDialog are the callback overrides shown here.
 */
public class PPTOutlineStreamActivity extends BaseVBActivity<PptOutlineStreamBinding> implements callback.CoinConsumer, callback.LoadingView {
    /**
     * Text from the CONTENT extra. When it is non-empty it has first priority in startGenerate,
     * and the request carries the ChatFile plugin.
     */
    private String content;
    private String templateId;
    /**
     * When no topic is passed in, this is filled from the first streamed level-1 line or from the
     * loaded tree's root title. It is also the last source startGenerate tries, and it is passed
     * on as MainIdea.
     */
    private String mainIdea;        // 主题
    /**
     * Selects the whole-text endpoints in startGenerate. Together with hasContent and isOriginal
     * it chooses headingPrefix over listPrefix and sends isTirade as true.
     */
    boolean isInputAll;
    /**
     * Only read when longText is the source; it takes priority over isInputAll there.
     */
    private boolean isOriginal;
    /**
     * Sent with the custom-outline request and copied into
     * PptOutlineSubChapterAdapter.globalEditable.
     */
    boolean hasContent;
    private int templateType;
    private String templateCover;
    private String templateName;
    private String longText;
    private String customOutline;
    /**
     * Parameters merged as they are into the request map. They are only used when content,
     * longText and customOutline are all empty, and coursewareMap is checked before promptMap.
     */
    private HashMap<String, Object> coursewareMap;
    private HashMap<String, Object> promptMap;
    /**
     * Passed to Utils.saveUsedTemp when the preview opens.
     */
    private ListPptTemplateItemBean templateItem;
    // 业务参数
    private PptOutlineAdapter outlineAdapter;
    /**
     * Holds the request currently running: the stream's EventSource (stored again on every event)
     * or the handle returned by queryOutline or editOutline. Back, the loading dialog and
     * onDestroy cancel work only through this field.
     */
    private EventSource requestHandle; // 请求句柄
    /**
     * Built on first use and reused for every row. Its buttons are rebound to the tapped position
     * each time it opens.
     */
    private AgreementDialog.Builder<AgreementDialog.Builder<?>> outlineEditDialog; // 大纲编辑对话框
    private Markwon markwon;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * A level-1 node that holds only the tree root's title. It sits at index 0 of outlineItems and
     * supplies the title and level when the outline is rebuilt for editing.
     */
    private PptOutlineItemBean rootOutline;               // 大纲根节点
    /**
     * Set before a request is cancelled, so the failure callback caused by the cancel returns
     * without marking the screen failed. startGenerate clears it.
     */
    private boolean generationCancelled = false;    // 是否已经取消生成
    // 流式输出内容缓冲区
    private StringBuilder streamBuffer = new StringBuilder();
    // 大纲数据列表
    private List<PptOutlineItemBean> outlineItems = new ArrayList<>();
    /**
     * Set by the stream's id event. onGenerateClick requires it, and the tree query, the edit
     * request and both next screens use it.
     */
    private String outlineId;               // 大纲信息ID
    private String outlineStatus;
    private String outlineTitle;
    // 加载文本提示
    private List<String> loadingTexts = new ArrayList<>();
    /**
     * Updated by onScrollChanged. While it is true, each text change in resultText scrolls down so
     * the stream stays in view; scrolling up by more than 100 px stops that.
     */
    private boolean isScrolledToBottom = true;
    /**
     * Written by the stream and query callbacks before they post UI work. It is read by
     * updateStateViews and onBackPressed.
     */
    private int generateState = 0;
    boolean isVip = true;
    /**
     * These defaults only last until readIntentExtras, which overwrites each of them with
     * getStringExtra. A missing extra therefore becomes null.
     */
    private String language = "zh_hans";
    private String sheet = "standard";
    private String audience = "大众";
    private String scene = "通用";
    private String reporter = String.valueOf(R.string.app_name);
    private String modelCode = "10002";
    // 回调接口：编辑大纲
    private OnPPTListener generateListener = new OnPPTListener() {
        // Failure of the editOutline call: refresh the views, show a toast and close the 编辑中
        // dialog opened by generatePptFromOutline.
        @Override
        public void onFailed() {
            PPTOutlineStreamActivity.this.updateStateViews();
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String result) {
            // The sensitive-word check runs first, so a 417 reply or a message mentioning
            // illegalTexts shows red text instead of a generic toast. Only message SUCCESS clears
            // the edited flag before moving on, so a later click does not resend the same edits.
            DebugLogs.AppLogger.d(result);
            PPTOutlineStreamActivity.this.updateStateViews();
            try {
                Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                }.getType();
                StreamPPTOutlineInfo response = GsonUtils.buildGson().fromJson(result, type);

                // 检查敏感词检测
                if (isSensitiveResponse(response)) {
                    showIllegalText(response);
                    return;
                }

                // 检查成功状态
                if (response != null && "SUCCESS".equals(response.message)) {
                    // With the flag cleared, returning to this screen and pressing next navigates
                    // without another edit request.
                    outlineAdapter.setEdited(false);
                    navigateNext();
                    dismissLoadingDialog();
                } else {
                    String errorMsg = extractErrorMessage(response);
                    showToast(errorMsg);
                    dismissLoadingDialog();
                }
            } catch (Exception e) {
                DebugLogs.AppLogger.e("解析编辑大纲响应失败", e);
                showToast("操作失败，请稍后重试");
                dismissLoadingDialog();
            }
        }
    };
    // 回调接口：流式对话
    private OnPPTStreamChatListener streamChatListener = new OnPPTStreamChatListener() {
        // Runs on the UI thread from onFailed. It writes 网络请求失败 in red into resultText, which also
        // holds the streamed markdown, so any partial outline shown there is replaced.
        private void showNetworkError() {
            PPTOutlineStreamActivity.this.hideLoadingOnUi();
            PPTOutlineStreamActivity.this.updateStateViews();
            if (getBinding() != null) {
                getBinding().resultText.setTextColor(getResources().getColor(R.color.red));
                getBinding().resultText.setText("网络请求失败");
            }
            PPTOutlineStreamActivity.this.scrollToBottom();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClear() {

        }

        // Drops the handle when the stream closes, so a later cancel has nothing stale to act on.
        @Override
        public void onClose() {
            requestHandle = null;
            PPTOutlineStreamActivity.this.scrollToBottom();
        }

        @Override
        public void onFailed() {
            // The handle is cleared before the cancellation check. A cancelled stream returns
            // quietly; a real failure sets state 3, which lets onBackPressed finish without
            // asking.
            requestHandle = null;
            if (generationCancelled) return;
            PPTOutlineStreamActivity.this.generateState = 3;
            PPTOutlineStreamActivity.this.runOnUiThread(() -> {
                showNetworkError();
            });
        }

        @Override
        public void onSuccess(EventSource eventSource, String id, String result) {
            // Each event carries its EventSource, and it replaces whatever handle startGenerate
            // stored.
            requestHandle = eventSource;
            handleStreamResult(eventSource, id, result);
        }
    };
    @NonNull
    private String headingPrefix(PptOutlineItemBean data) {
        if (data.getLevel() == 1) {
            return "# ";
        } else if (data.getLevel() == 2) {
            return "## ";
        } else if (data.getLevel() == 3) {
            return "### ";
        } else if (data.getLevel() == 4) {
            return "#### ";
        } else if (data.getLevel() == 5) {
            return "- ";
        }
        return "";
    }
    /**
     * Only reached for code-200 responses. A null type would throw inside the string switch, and
     * handleStreamResult would catch that as a parse error.
     */
    private void dispatchStreamType(StreamPPTOutlineInfo<Object> data) {
        switch (data.type) {
            case "stream":
                handleStreamChunk(data);
                break;

            case "id":
                handleIdEvent(data);
                break;

            case "terminate":
                handleTerminate();
                break;

            default:
                DebugLogs.AppLogger.d("未知的数据类型: " + data.type);
                break;
        }
    }
    /**
     * data.data arrives as a generic Gson structure, so it is written back to JSON and parsed
     * again as PptOutlineItemBean. Chunks with empty text are dropped without touching the UI.
     */
    private void handleStreamChunk(StreamPPTOutlineInfo<Object> data) {
        generateState = 1;
        PptOutlineItemBean item = GsonUtils.buildGson().fromJson(GsonUtils.beanToJson(data.data), PptOutlineItemBean.class);
        if (item != null && StringUtil.isNotEmpty(item.getText())) {
            runOnUiThread(() -> appendStreamItem(item));
        }
    }
    /**
     * The terminate event ends streaming. The state becomes 2, and then on the UI thread
     * retryLoadOutline fetches the full tree.
     */
    private void handleTerminate() {
        PPTOutlineStreamActivity.this.generateState = 2;
        PPTOutlineStreamActivity.this.runOnUiThread(() -> retryLoadOutline());
    }
    /**
     * Anything Gson can parse into an Object counts as valid, and a thrown exception means
     * invalid. This rejects a malformed outLineTree before it is turned into beans.
     */
    private boolean isValidJson(String json) {
        try {
            GsonUtils.buildGson().fromJson(json, Object.class); // 尝试解析为任意对象
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Skips the scroll once the activity is finishing or its views have no window token, because
     * the posted runnable can run after that.
     */
    private void scrollToBottomOnUi(PptOutlineStreamBinding binding) {
        if (!isFinishing() && binding.getRoot().getWindowToken() != null) {
            binding.nestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
    /**
     * The id event's data is cast straight to String. Any other type throws ClassCastException,
     * which handleStreamResult catches and shows as a parse error.
     */
    private void handleIdEvent(StreamPPTOutlineInfo<Object> data) {
        PPTOutlineStreamActivity.this.outlineId = (String) (data.data);
        PPTOutlineStreamActivity.this.generateState = 1;
        PPTOutlineStreamActivity.this.runOnUiThread(() -> refreshUiState());
    }

    /**
     * Used by generateListener for any reply that is neither sensitive nor SUCCESS. A null
     * response or message gives the generic text.
     */
    private String extractErrorMessage(StreamPPTOutlineInfo<Object> response) {
        if (response != null && response.message != null) {
            return response.message;
        }
        return "操作失败，请稍后重试";
    }
    /**
     * Runs on the UI thread. The first chunk hides the loading animation. Each chunk adds one
     * markdown line, and the whole buffer is rendered again, so the work grows with the outline
     * length.
     */
    private void appendStreamItem(PptOutlineItemBean item) {
        if (getBinding().animationView.getVisibility() == View.VISIBLE) {
            hideLoadingOnUi();
        }

        // Example in topic mode: a level-2 chunk 背景 appends "## 背景\n". In whole-text, content or
        // original mode a level-4 chunk becomes a #### heading instead of a bullet.
        String formattedText = (isInputAll || hasContent || isOriginal) ? headingPrefix(item) + item.getText() + "\n" : listPrefix(item) + item.getText() + "\n";
        streamBuffer.append(formattedText);
        markwon.setMarkdown(getBinding().resultText, streamBuffer.toString());
        // The first level-1 line names the deck when no topic was given. That name later goes to
        // the next screen as MainIdea.
        if (item.getLevel() == 1 && StringUtil.isEmpty(mainIdea)) {
            mainIdea = item.getText();
        }
    }
    @NonNull
    private String listPrefix(PptOutlineItemBean data) {
        if (data.getLevel() == 1) {
            return "# ";
        } else if (data.getLevel() == 2) {
            return "## ";
        } else if (data.getLevel() == 3) {
            return "### ";
        } else if (data.getLevel() == 4) {
            return "- ";
        }
        return "";
    }
    /**
     * Any exception from parsing or dispatching an event ends in state 3, with the exception
     * message shown in red.
     */
    private void handleStreamException(Exception e) {
        generateState = 3;
        Log.e("PPTOutlineStreamActivity", "解析响应失败", e);
        runOnUiThread(() -> showParseError(e));
    }
    /**
     * Error paths paint resultText red; regenerating restores the normal color before new text
     * streams in.
     */
    private void resetTitleColor() {
        if (getBinding() != null) {
            getBinding().resultText.setTextColor(getResources().getColor(R.color.title_color));
        }
    }
    /**
     * Both of these helpers post to the UI thread, so stream callbacks can call them directly.
     */
    private void hideLoadingOnUi() {
        runOnUiThread(this::dismissLoading);
    }
    private void postShowLoading() {
        runOnUiThread(this::showLoadingView);
    }
    /**
     * Runs on the UI thread for any code other than 200. Codes 420 and 421 also open a dialog in
     * which either button finishes the activity: non-members get dialog type 0 and goVipCenter
     * with 0, members get type 2 and goVipCenter with 1. The red text is still set behind the
     * dialog.
     */
    private void handleErrorCode(StreamPPTOutlineInfo<Object> response) {
        hideLoadingOnUi();
        updateStateViews();
        String msg = response.message;
        int code = response.code;

        if (code == 420 || code == 421) {
            if (!ChargeManager.getInstance().isVip()) {
                DialogHelper.showMemberEquityDialog(this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onDialogConfirm() {
                        Utils.goVipCenter(PPTOutlineStreamActivity.this, 0);
                        finish();
                    }
                });
            } else {
                DialogHelper.showMemberEquityDialog(this, 2, getString(R.string.积分消耗不足_), new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onDialogConfirm() {
                        Utils.goVipCenter(PPTOutlineStreamActivity.this, 1);
                        finish();
                    }
                });
            }
        }
        // A message containing 次数已用完 is replaced by text that depends on membership. Members see
        // that points are used up, others see a prompt to join; any other message is shown as it
        // is.
        if (getBinding() != null) {
            getBinding().resultText.setTextColor(getResources().getColor(R.color.red));
            // A null message with a non-200 code leaves the error text empty.
            if (msg != null && msg.contains("次数已用完")) {
                if (ChargeManager.getInstance().isVip()) {
                    getBinding().resultText.setText("积分已用完");
                } else {
                    getBinding().resultText.setText("会员专享，请开通会员再使用");
                }
            } else {
                getBinding().resultText.setText(msg);
            }
        }
    }
    private void handleStreamError(StreamPPTOutlineInfo<Object> response) {
        generateState = 3;
        runOnUiThread(() -> handleErrorCode(response));
    }
    /**
     * Entry point for every stream event. Order matters: a 417 with a message and chat info is
     * treated as sensitive before the generic non-200 check, which would otherwise show it as a
     * plain error. A null response, as Gson returns for empty input, throws inside the try and
     * becomes a parse error.
     */
    private void handleStreamResult(EventSource eventSource, String id, String result) {
        DebugLogs.AppLogger.d(result);
        try {
            Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
            }.getType();
            StreamPPTOutlineInfo<Object> response = GsonUtils.buildGson().fromJson(result, type);

            DebugLogs.AppLogger.d(GsonUtils.beanToJson(response));
            // 检查敏感词检测
            if (response.code == 417 && response.message != null && response.getChatInfo() != null) {
                handleSensitiveStream(response);
                return;
            }

            // 检查错误码
            if (response.code != 200) {
                handleStreamError(response);
                return;
            }
            dispatchStreamType(response);
        } catch (Exception e) {
            handleStreamException(e);
        }
    }
    /**
     * Sets the failed state before posting, so a back press that happens before the message
     * appears already exits without the dialog.
     */
    private void handleSensitiveStream(StreamPPTOutlineInfo<Object> response) {
        generateState = 3;
        runOnUiThread(() -> showSensitiveWordError(response));
    }
    /**
     * Reads IllegalBean from the response data and names only the first flagged text. If the data
     * is missing or fails to convert, the generic sensitive-content message is shown instead.
     */
    private void showSensitiveWordError(StreamPPTOutlineInfo<Object> response) {
        hideLoadingOnUi();
        updateStateViews();
        try {
            IllegalBean illegalBean = GsonUtils.jsonToBean(GsonUtils.beanToJson(response.data), IllegalBean.class);
            if (illegalBean != null) {
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                String errorText = "内容包含敏感词，文本检测不通过！";
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    errorText = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                }

                if (getBinding() != null) {
                    getBinding().resultText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    getBinding().resultText.setText(errorText);
                }
            } else {
                if (getBinding() != null) {
                    getBinding().resultText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    getBinding().resultText.setText("内容包含敏感词，文本检测不通过！");
                }
            }
        } catch (Exception e) {
            if (getBinding() != null) {
                getBinding().resultText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                getBinding().resultText.setText("内容包含敏感词，文本检测不通过！");
            }
        }
        scrollToBottom();
    }
    /**
     * Used for the editOutline reply. The flagged words may be JSON inside the message or inside
     * data, so message is tried first when it mentions illegalTexts. Parse errors are logged and
     * the generic text is kept; the text is also shown as a toast and the loading dialog closes.
     */
    private void showIllegalText(StreamPPTOutlineInfo<Object> response) {
        String errorText = "内容包含敏感词，文本检测不通过！";
        try {
            String message = response.message;
            IllegalBean illegalBean;
            // 敏感词信息可能在消息中，也可能在数据中
            if (message != null && message.contains("illegalTexts")) {
                illegalBean = GsonUtils.jsonToBean(response.message, IllegalBean.class);
            } else if (response.data != null) {
                illegalBean = GsonUtils.jsonToBean(GsonUtils.beanToJson(response.data), IllegalBean.class);
            } else {
                illegalBean = null;
            }
            if (illegalBean != null) {
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    errorText = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                }
            }
        } catch (Exception e) {
            DebugLogs.AppLogger.e("解析敏感词信息失败", e);
        }
        showErrorText(errorText);
        dismissLoadingDialog();
    }
    /**
     * True when the message mentions illegalTexts at any code, or when the code is 417 and a
     * message is present. A null response returns false, and generateListener's own null check
     * then reports the error.
     */
    private boolean isSensitiveResponse(StreamPPTOutlineInfo<Object> response) {
        if (response == null) return false;

        // 检查响应消息中是否包含敏感词信息
        String data = response.message;
        if (data != null && data.contains("illegalTexts")) {
            return true;
        }

        // 检查错误码
        return response.code == 417 && response.message != null;
    }
    /**
     * Shows the exception text in red in place of the streamed outline.
     */
    private void showParseError(Exception e) {
        hideLoadingOnUi();
        updateStateViews();
        if (getBinding() != null) {
            getBinding().resultText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            getBinding().resultText.setText("解析响应失败: " + e.getMessage());
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private void showEditDialog(int position) {
        if (outlineEditDialog != null) {
            outlineEditDialog.show();
        } else {
            (outlineEditDialog = new AgreementDialog.Builder<>(this))
                    .setLayout(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(anim.DialogAnimStyles.DIALOG_ANIM)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }

        // 绑定点击事件
        bindEditDialogButtons(position);

        outlineEditDialog.show();
    }
    /**
     * Regenerate button. The click is tracked after the confirmation dialog is requested.
     */
    private void onDiscardClick(View view) {
        confirmDiscard();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Index 1 is the 确定 button. Confirming clears the rendered stream and starts a new generation
     * with the same parameters. outlineId keeps its old value until a new id event replaces it.
     */
    private void confirmDiscard() {
        DialogHelper.showTipDialog(this, "提示", "确定要放弃本次生成的结果吗？", "取消", "确定",
                new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            resetTitleColor();
                            clearStreamBuffer();
                            postShowLoading();
                            startGenerate();
                        }
                    }
                });
    }

    /**
     * Both the buffer and the view must be cleared. Every chunk renders the full buffer again, so
     * leftover text would reappear.
     */
    private void clearStreamBuffer() {
        streamBuffer.setLength(0);
        getBinding().resultText.setText("");
    }

    private void onNextClick(View view) {
        onGenerateClick();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the animation, then queries the tree one second later. Without an outline id from the
     * stream nothing is queried, and the screen stays in state 2.
     */
    private void retryLoadOutline() {
        hideLoadingOnUi();
        if (outlineId != null) {
            runDelayed(() -> reloadOutline(), 1000L);
        }
    }
    /**
     * Sends the toolbar button through onBackPressed so it gets the same confirmation as the
     * system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Child-view clicks inside a row open the edit dialog for that row.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DebugLogs.AppLogger.d("position===  "+position);
        showEditDialog(position);
    }

    private void setupScrollListener() {
        getBinding().nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    /**
     * Every change to resultText, including each markdown render during streaming, calls
     * onEditTextChanged to keep the view scrolled down.
     */
    private void setupTextWatcher() {
        getBinding().resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onEditTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The adapter is given outlineItems, which parseOutlineResult later clears and refills before
     * calling notifyDataSetChanged.
     */
    private void setupOutlineList() {
        // 创建适配器
        outlineAdapter = new PptOutlineAdapter();
        // 设置监听器
        outlineAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        outlineAdapter.setNewInstance(outlineItems);
        getBinding().recyclerView.setAdapter(outlineAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingTexts.clear();
        loadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
    }

    /**
     * The dialog closes even when deleteSection refuses and only shows a toast.
     */
    private void onDeleteItemClick(int position, AgreementDialog dialog, View view) {
        DebugLogs.AppLogger.d("position3===  " + position);
        deleteSection(position);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Adds a blank child under the tapped row, then closes the dialog.
     */
    private void onEditAddChildClick(int position, AgreementDialog dialog, View view) {
        DebugLogs.AppLogger.d("position2===  "+position);
        addChildAt(position);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Adds a blank chapter after the tapped row, then closes the dialog.
     */
    private void onEditAddClick(int position, AgreementDialog dialog, View view) {
        DebugLogs.AppLogger.d("position1===  "+position);
        addSection(position);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Needs rootOutline, which comes from a loaded tree. A temporary root takes its title and
     * level from rootOutline and its children from outlineItems, which start with rootOutline
     * itself. Example: [root AI, chapter 背景 with child 现状] becomes "# AI\n## 背景\n### 现状\n". The
     * same text is sent as both markDownStr and outline, and generateListener handles the reply.
     */
    private void generatePptFromOutline() {
        showLoadingDialog("编辑中...");
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        PptOutlineItemBean outline = new PptOutlineItemBean();
        outline.setChildren(outlineItems);
        outline.setTitle(rootOutline.getTitle());
        outline.setLevel(rootOutline.getLevel());
        stringObjectHashMap.put("outlineId", outlineId);
        StringBuilder outBuilder = new StringBuilder();
        appendOutlineMarkdown(outline, outBuilder);
        DebugLogs.AppLogger.dFormat("markDownStr", outBuilder.toString());
        stringObjectHashMap.put("markDownStr", outBuilder.toString());
        stringObjectHashMap.put("outline", outBuilder.toString());
        // isTirade follows the same mode test as the prefix choice in appendStreamItem.
        if (isInputAll || hasContent || isOriginal) {
            stringObjectHashMap.put("isTirade", "true");
        } else {
            stringObjectHashMap.put("isTirade", "false");
        }
        // Writes the request map as JSON to the conf path through DebugLogs before sending.
        DebugLogs.AppLogger.writeFile(new File(CommonConfig.getConfPath()), GsonUtils.beanToJson(stringObjectHashMap));
        requestHandle = PPTManager.getInstance().editOutline(stringObjectHashMap, generateListener);
    }
    private void bindEditDialogButtons(int position) {
        // The position is captured in each lambda, which is why the buttons are rebound on every
        // dialog open.
        outlineEditDialog.setClickListener(R.id.ll_add, (dialog, v) -> onEditAddClick(position, dialog, v));
        outlineEditDialog.setClickListener(R.id.ll_add_item, (dialog, v) -> onEditAddChildClick(position, dialog, v));
        outlineEditDialog.setClickListener(R.id.ll_delete, (dialog, v) -> onDeleteItemClick(position, dialog, v));
    }

    private void bindClickListeners() {
        getBinding().titleInclude.backButton.setOnClickListener(this::onBackClick);
        getBinding().regenerateLayout.setOnClickListener(this::onDiscardClick);
        getBinding().nextText.setOnClickListener(this::onNextClick);
    }

    private void registerResultLauncher() {
        // When the template screen returns RESULT_OK, this screen closes too. Any other result
        // leaves it open for more editing.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    finish();
                }
            }
        });
    }

    private void initMarkwon() {
        // The GrayControlManager markdown flag is stored in isVip. Nothing in this class reads isVip
        // again.
        isVip = GrayControlManager.getInstance().isMarkdown();

        // A heading break height of 0 removes the line under headings, and a block margin of 16
        // sets the indent for blocks such as lists.
        markwon = Markwon.builder(PPTOutlineStreamActivity.this)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        builder.headingBreakHeight(0);
                        builder.blockMargin(16);
                    }
                })
                .build();
        streamBuffer.setLength(0);
    }

    private void initToolbar() {
        setupImmersionBar(getBinding().titleInclude.statusBarView, true, true);
        enableImmersiveMode(this);
        setTitleText(getString(R.string.PPT大纲));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is registered here and not in initData.
        registerResultLauncher();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void parseOutlineResult(String result) {
        try {
            Type type = new TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>>() {
            }.getType();
            StreamPPTOutlineInfo<PPTOutlineTreeInfo> response = GsonUtils.buildGson().fromJson(result, type);
            if (response != null && response.data != null) {
                String outLineTree = response.data.outLineTree;

                if (StringUtil.isEmpty(outLineTree)) {
                    showToast("大纲数据为空");
                    return;
                }

                // 检查JSON格式
                if (!isValidJson(outLineTree)) {
                    showToast("数据格式错误");
                    return;
                }

                // 解析为对象
                PptOutlineItemBean outlineItem = GsonUtils.buildGson().fromJson(outLineTree, PptOutlineItemBean.class);
                if (outlineItem == null) {
                    showToast("大纲解析失败");
                    return;
                }

                outlineItems.clear();
                rootOutline = new PptOutlineItemBean();
                rootOutline.setTitle(outlineItem.getTitle());
                rootOutline.setLevel(1);
                if (StringUtil.isEmpty(mainIdea)) {
                    mainIdea = rootOutline.getTitle();
                }
                // rootOutline goes at index 0, which the chapter limits in addSection and
                // deleteSection count on.
                outlineItems.add(rootOutline);
                outlineItems.addAll(outlineItem.getChildren());


                outlineAdapter.notifyDataSetChanged();

            } else {
                showToast("数据解析失败");
            }
        } catch (Exception e) {
            DebugLogs.AppLogger.e("解析大纲树失败", e);
            showToast("大纲解析失败，请重试");
        }
    }
    /**
     * The query handle replaces the finished stream's handle, so back and onDestroy can cancel the
     * query.
     */
    private void requestOutline(String outlineId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("outlineId", outlineId);

        requestHandle = PPTManager.getInstance().queryOutline(param, outlineTreeListener);
    }

    // 查询大纲树
    private OnPPTListener outlineTreeListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            // A failed query sets state 3 on the UI thread, so back exits without confirmation.
            showToast("操作失败，请稍后重试");
            runOnUiThread(this::onFailedUi);
        }

        private void onFailedUi() {
            generateState = 3;
            updateStateViews();
        }

        @Override
        public void onSuccess(String result) {
            Type type = new TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>>() {
            }.getType();
            StreamPPTOutlineInfo<PPTOutlineTreeInfo> response = GsonUtils.buildGson().fromJson(result, type);
            if (response.code == 420) {
                if (!ChargeManager.getInstance().isVip()) {
                    DialogHelper.showTipDialog(PPTOutlineStreamActivity.this, "提示", "剩余次数不足，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                // ChargeActivity is started without a result, so this screen does
                                // not react when it closes.
                                startActivity(new Intent(PPTOutlineStreamActivity.this, ChargeActivity.class));
                            }
                        }
                    });
                }else{
                    showToast(response.message);
                }
            }
            parseOutlineResult(result);
            runOnUiThread(this::refreshUi);
        }

        private void refreshUi() {
            updateStateViews();
        }
    };

    private void refreshUiState() {
        updateStateViews();
    }

    public void onEditTextChanged() {
        // Follows new text only while the user has not scrolled away from the bottom.
        if (!PPTOutlineStreamActivity.this.isScrolledToBottom) return;
        scrollToBottom();
    }
    /**
     * Distance to the bottom is the content height minus the viewport height minus scrollY.
     * Example: with content 3000, viewport 1800 and scrollY 1150 the distance is 50, so it counts
     * as bottom; at scrollY 1000 it is 200 and auto-scroll stops.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 距离底部不超过 100 像素视为在底部
        PPTOutlineStreamActivity.this.isScrolledToBottom = v.getChildAt(0).getHeight() - v.getHeight() - scrollY <= 100;
    }
    /**
     * Posted to the scroll view so it runs after the new text is laid out; scrolling earlier would
     * stop short of the real bottom.
     */
    private void scrollToBottom() {
        PptOutlineStreamBinding binding = getBinding();
        if (binding != null && binding.nestedScrollView != null) {
            binding.nestedScrollView.post(() -> scrollToBottomOnUi(binding));
        }
    }
    /**
     * readIntentExtras must run before startGenerate, which reads the extras. setupOutlineList and
     * initMarkwon must also come first, because a stream chunk can arrive at any time after the
     * request and appendStreamItem uses markwon.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        // 1. 初始化工具栏
        initToolbar();

        // 2. 读取并设置传入参数
        readIntentExtras();

        // 3. 初始化大纲列表
        setupOutlineList();

        // 4. 设置编辑框文本监听器
        setupTextWatcher();

        // 5. 设置滚动监听
        setupScrollListener();

        // 6. 初始化Markwon
        initMarkwon();

        // 7. 开始生成大纲
        startGenerate();

        // 8. 点击事件
        bindClickListeners();

        updateStateViews();
    }

    /**
     * Restarts the animation from frame 0 each time it is shown, and does nothing once the
     * activity is finishing.
     */
    private void showLoadingView() {
        if (isFinishing()) return;

        PptOutlineStreamBinding binding = getBinding();
        if (binding != null) {
            binding.animationView.setVisibility(View.VISIBLE);
            binding.animationView.setProgress(0f);
            binding.animationView.playAnimation();
        }
    }
    /**
     * Stops the animation only if it is running, then removes the view from layout.
     */
    private void dismissLoading() {
        if (isFinishing()) return;

        PptOutlineStreamBinding binding = getBinding();
        if (binding != null) {
            if (binding.animationView.isAnimating()) {
                binding.animationView.cancelAnimation();
            }
            binding.animationView.setVisibility(View.GONE);
        }
    }

    // 工具方法：取消请求
    private void cancelRequests() {
        // The launcher is unregistered so no result arrives after destroy. The cancellation flag
        // is set before the cancel so the stream's onFailed stays silent.
        if (resultLauncher != null) {
            resultLauncher.unregister();
            resultLauncher = null;
        }
        if (requestHandle != null) {
            generationCancelled = true;
            requestHandle.cancel();
            requestHandle = null;
        }
    }

    /**
     * Sources are tried in this order, and the first one present wins: content, then longText
     * (original, whole-text or summary mode), customOutline, coursewareMap, promptMap and finally
     * mainIdea. If none is set, no request is sent and the loading animation keeps playing.
     * needtree false and modelCode go with every request, and a usage event is logged for
     * non-members.
     */
    private void startGenerate() {
        generationCancelled = false;
        generateState = 0;
        updateStateViews();
        postShowLoading();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("needtree", false);
        stringObjectHashMap.put("modelCode", modelCode);
        // These are static fields, so every sub-chapter adapter created afterwards sees this
        // session's mode and language.
        PptOutlineSubChapterAdapter.editing = isInputAll;
        PptOutlineSubChapterAdapter.globalEditable = hasContent;
        PptOutlineSubChapterAdapter.language = language;
        if (StringUtil.isNotEmpty(content)) {
            stringObjectHashMap.put("language", language);
            stringObjectHashMap.put("content", content);
            stringObjectHashMap.put("plugins", Arrays.asList("ChatFile"));
            if (isInputAll) {
                requestHandle = PPTStreamManager.getInstance().streamOutlineByTirade(stringObjectHashMap, streamChatListener);
            } else {
                requestHandle = PPTStreamManager.getInstance().outlinePluginStream(stringObjectHashMap, streamChatListener);
            }
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "文件（总结生成） 生成ppt大纲");
            }
        } else if (StringUtil.isNotEmpty(longText)) {
            if (isOriginal) {
                stringObjectHashMap.put("longText", longText);
                requestHandle = PPTStreamManager.getInstance().streamOutlineIntegrationByOriginal(stringObjectHashMap, streamChatListener);
                if (!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "长文本 生成ppt大纲 原文结构");
                }
            } else if (isInputAll) {
                // In whole-text mode the long text is sent under the outlineText key, not
                // longText.
                stringObjectHashMap.put("outlineText", longText);
                requestHandle = PPTStreamManager.getInstance().streamOutlineByOutlineIntegration(stringObjectHashMap, streamChatListener);
                if (!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "长文本 生成ppt大纲 总结生成（全文输出）");
                }
            } else {
                stringObjectHashMap.put("longText", longText);
                requestHandle = PPTStreamManager.getInstance().streamOutlineByLongText(stringObjectHashMap, streamChatListener);
                if (!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "长文本 生成ppt大纲 总结生成");
                }
            }
        } else if (StringUtil.isNotEmpty(customOutline)) {
            stringObjectHashMap.put("outlineText", customOutline);
            stringObjectHashMap.put("hasContent", hasContent);
            requestHandle = PPTStreamManager.getInstance().streamOutlineByOutline(stringObjectHashMap, streamChatListener);
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "大纲生成 生成ppt大纲");
            }
        } else if (coursewareMap != null) {
            stringObjectHashMap.putAll(coursewareMap);
            requestHandle = PPTStreamManager.getInstance().streamOutlineIntegrationForCourseware(stringObjectHashMap, streamChatListener);
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "课件PPT 输入需求生成课件PPT");
            }
        } else if (promptMap != null) {
            stringObjectHashMap.putAll(promptMap);
            requestHandle = PPTStreamManager.getInstance().streamOutlineSpecialSubjectIntegration(stringObjectHashMap, streamChatListener);
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "职场PPT 输入需求生成职场PPT");
            }
        } else if (StringUtil.isNotEmpty(mainIdea)) {
            stringObjectHashMap.put("mainIdea", mainIdea);
            stringObjectHashMap.put("language", language);
            stringObjectHashMap.put("sheet", sheet);
            stringObjectHashMap.put("audience", audience);
            stringObjectHashMap.put("scene", scene);
            stringObjectHashMap.put("reporter", reporter);
            if (isInputAll) {
                requestHandle = PPTStreamManager.getInstance().streamOutlineIntegration(stringObjectHashMap, streamChatListener);
            } else {
                requestHandle = PPTStreamManager.getInstance().streamOutline(stringObjectHashMap, streamChatListener);
            }
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "主题 生成ppt大纲");
            }
        }
    }

    /**
     * Inserts a blank level-3 child at the top of the tapped row's children and creates the list
     * if it is absent. Both the row and the new child get the current time. setData replaces the
     * row so the adapter rebinds it, and the edited flag makes the next click send the outline
     * first.
     */
    private void addChildAt(int position) {
        PptOutlineItemBean item = outlineAdapter.getItem(position);
        PptOutlineItemBean newItem = new PptOutlineItemBean();
        newItem.setChildren(null);
        newItem.setLevel(3);
        newItem.setTime(String.valueOf(TimeUtils.currentTimeMillis()));
        if (item.getChildren() == null) {
            item.setChildren(new ArrayList<PptOutlineItemBean>());
        }
        item.setTime(String.valueOf(TimeUtils.currentTimeMillis()));
        item.getChildren().add(0, newItem);
        outlineAdapter.setData(position, item);
        outlineAdapter.setEdited(true);
    }

    private void addSection(int position) {
        // Data size minus one counts chapters without the root row at index 0. Example: root plus
        // 5 chapters gives size 6, and 6 - 1 = 5 is at least 5, so a sixth chapter is refused.
        if (outlineAdapter.getData().size() - 1 >= 5) {
            ToastUtil.show(this, "最多添加 5 个章节");
            return;
        }

        PptOutlineItemBean newItem = new PptOutlineItemBean();
        newItem.setChildren(null);
        newItem.setLevel(2);
        long time = TimeUtils.currentTimeMillis();
        newItem.setTime(String.valueOf(time));
        // The new blank level-2 row goes right after the tapped row. Rows after it are refreshed
        // because their positions moved.
        outlineAdapter.addData(position + 1, newItem);
        outlineAdapter.notifyItemRangeChanged(position + 1, outlineAdapter.getData().size() - (position + 1));
        outlineAdapter.setEdited(true);
    }

    /**
     * A row with any titled child is refused; blank children do not count. A list of size 4 or
     * less (root plus 3 chapters) is also refused. Example: root plus 4 chapters is size 5, so one
     * chapter may still be removed.
     */
    private void deleteSection(int position) {
        int i = 0;
        if (outlineAdapter.getItem(position).getChildren() != null) {
            for (PptOutlineItemBean children : outlineAdapter.getItem(position).getChildren()) {
                if (StringUtil.isNotEmpty(children.getTitle())) {
                    i++;
                }
            }
        }
        if (i > 0) {
            ToastUtil.show(this, "当前内容存在下属节点，无法删除");
            return;
        }
        if (outlineAdapter.getData().size() <= 4) {
            ToastUtil.show(this, "至少保留 3 个章节");
            return;
        }
        outlineAdapter.removeAt(position);
        outlineAdapter.setEdited(true);
    }
    /**
     * Depth-first: each titled item is written before its children. An untitled item is skipped
     * together with its whole subtree. listPrefix is used whatever the mode.
     */
    private void appendOutlineMarkdown(PptOutlineItemBean outline, StringBuilder sb) {
        if (outline == null || outline.getChildren() == null || outline.getChildren().isEmpty()) {
            return;
        }
        for (int i = 0; i < outline.getChildren().size(); i++) {
            PptOutlineItemBean item = outline.getChildren().get(i);
            if (StringUtil.isNotEmpty(item.getTitle())) {
                sb.append(listPrefix(item));
                sb.append(item.getTitle());
                sb.append("\n");
                appendOutlineMarkdown(item, sb);
            }
        }
    }

    /**
     * Shows the message both as a toast and as red text in place of the outline.
     */
    private void showErrorText(String text) {
        showToast(text);
        if (getBinding() != null) {
            getBinding().resultText.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            getBinding().resultText.setText(text);
        }
    }

    private void reloadOutline() {
        requestOutline(outlineId);
    }

    // 点击事件：下一步
    private void onGenerateClick() {
        // Without outlineId nothing was generated, so the method stops early. An edited outline is
        // saved first and generateListener navigates on success; an unedited one navigates
        // directly.
        if (outlineId == null) {
            showToastRes(R.string.生成失败_请稍后重试);
            return;
        }

        if (outlineAdapter.isEdited()) {
            generatePptFromOutline();
        } else {
            navigateNext();
        }
    }

    /**
     * With no template chosen, template selection opens and reports back through resultLauncher.
     * With a template id, the preview opens and this screen finishes.
     */
    private void navigateNext() {
        if (StringUtil.isEmpty(templateId)) {
            launchTemplateSelect();
        } else {
            goPreview();
        }
    }

    private void launchTemplateSelect() {
        Intent intent = new Intent(this, SelectTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("REPORTER", reporter);
        intent.putExtra("Language", language);
        intent.putExtra("Sheet", sheet);
        intent.putExtra("Audience", audience);
        intent.putExtra("Scene", scene);
        intent.putExtra("TemplateType", templateType);
        // launch can throw IllegalStateException, for example when the launcher is not registered.
        // It is caught and shown as a toast.
        try {
            resultLauncher.launch(intent);
        } catch (IllegalStateException e) {
            DebugLogs.AppLogger.w("Launch failed: " + e.getMessage());
            // 提供用户友好的反馈
            ToastUtil.show(this, "操作失败，请返回重试");
        }
    }

    /**
     * RemarkStage is passed as the string 0. The template item is recorded as used before this
     * screen finishes.
     */
    private void goPreview() {
        Intent intent = new Intent(this, PPTPreviewActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("TemplateId", templateId);
        intent.putExtra("TemplateCover", templateCover);
        intent.putExtra("RemarkStage", "0");
        startActivity(intent);
        Utils.saveUsedTemp(templateItem);
        finish();
    }

    /**
     * Overwrites the defaults for language, sheet, audience, scene, reporter and modelCode,
     * leaving null where an extra is missing. The next button label shows whether a template was
     * already chosen.
     */
    private void readIntentExtras() {
        templateItem = (ListPptTemplateItemBean) getIntent().getSerializableExtra("key");

        mainIdea = getIntent().getStringExtra("MainIdea");
        language = getIntent().getStringExtra("Language");
        sheet = getIntent().getStringExtra("Sheet");
        audience = getIntent().getStringExtra("Audience");
        scene = getIntent().getStringExtra("Scene");
        reporter = getIntent().getStringExtra("REPORTER");
        longText = getIntent().getStringExtra("LongText");
        customOutline = getIntent().getStringExtra("CustomOutline");
        templateId = getIntent().getStringExtra("TemplateId");
        templateCover = getIntent().getStringExtra("TemplateCover");
        templateName = getIntent().getStringExtra("TemplateName");
        content = getIntent().getStringExtra("CONTENT");
        modelCode = getIntent().getStringExtra("ModelCode");
        isInputAll = getIntent().getBooleanExtra("IsInputAll", false);
        isOriginal = getIntent().getBooleanExtra("IsOriginal", false);
        hasContent = getIntent().getBooleanExtra("HasContent", false);
        coursewareMap = (HashMap<String, Object>) getIntent().getSerializableExtra("CoursewareToPpt");
        promptMap = (HashMap<String, Object>) getIntent().getSerializableExtra("PromptToPpt");
        templateType = getIntent().getIntExtra("TemplateType", 0);
        if (StringUtil.isNotEmpty(templateId)) {
            getBinding().nextText.setText(this.getString(R.string.下一步_生成PPT));
        } else {
            getBinding().nextText.setText(this.getString(R.string.下一步_选择模板));
        }
    }

    /**
     * Touches views directly, so it must run on the UI thread. A state outside 0 to 3 leaves every
     * view as it is.
     */
    private void updateStateViews() {
        switch (generateState) {
            case 0:
                // 创建状态
                getBinding().outlineAdapterHost.setVisibility(View.VISIBLE);
                getBinding().resultLayout.setVisibility(View.GONE);
                getBinding().toastText.setVisibility(View.GONE);
                break;
            case 1:
                getBinding().outlineAdapterHost.setVisibility(View.VISIBLE);
                getBinding().resultLayout.setVisibility(View.GONE);
                getBinding().toastText.setVisibility(View.VISIBLE);
                getBinding().toastText.setText(this.getString(R.string.大纲生成中_));
                break;
            case 2:
                // 生成完成状态
                getBinding().outlineAdapterHost.setVisibility(View.GONE);
                getBinding().resultLayout.setVisibility(View.VISIBLE);
                getBinding().toastText.setVisibility(View.GONE);
                break;
            case 3:
                // 错误状态
                getBinding().outlineAdapterHost.setVisibility(View.VISIBLE);
                getBinding().resultLayout.setVisibility(View.GONE);
                getBinding().toastText.setVisibility(View.VISIBLE);
                getBinding().toastText.setText(this.getString(R.string.生成失败));
                break;

        }

    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // After a failure the screen closes at once. Otherwise a confirmation warns that leaving
        // forfeits the charged use, and confirming cancels the live request before finishing. Not
        // calling super keeps the system back key from bypassing the dialog.
        if (generateState == 3) {
            finish();
        } else {
            DialogHelper.showTipDialog(this, "提示", "退出后会导致PPT生成失败，已扣除次数不予返还。", "取消", "确定",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                generationCancelled = true;
                                if (requestHandle != null) {
                                    requestHandle.cancel();
                                    requestHandle = null;
                                }
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so no stream callback marks the screen failed while it is
        // being torn down.
        cancelRequests();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Creates the dialog once and afterwards only changes its title. Its cancel callback stops the
     * running request silently and closes the dialog.
     */
    @Override
    public void showLoadingDialog(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(PPTOutlineStreamActivity.this, message, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            generationCancelled = true;
                            if (requestHandle != null) {
                                requestHandle.cancel();
                                requestHandle = null;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(message);
                }
                loadingDialog.show();
            }
        });
    }
    /**
     * Overridden with an empty body. The toolbar back button is bound in bindClickListeners
     * instead.
     */
    @Override
    protected void bindBackButton() {

    }
}

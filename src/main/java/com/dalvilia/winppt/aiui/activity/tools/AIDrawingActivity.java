/*
 * Lets a user describe a picture, choose a drawing style and an output resolution, send them as an
 * AI drawing request, and open a result screen with the returned image link. The style and
 * resolution lists arrive asynchronously from MineDataManager and fill two three-column grids. The
 * generate button runs login, guest, VIP and text checks in that order before generateImage builds
 * the request body. The running EventSource is kept in pendingRequest so that the loading dialog's
 * cancel action and onDestroy can stop it, and requestCancelled marks such a cancel so the failure
 * callback stays silent.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import app.tools.ToolsRepository;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.AIDrawRatioRVAdapter;
import com.dalvilia.winppt.aiui.adapter.AIDrawStyleRVAdapter;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.MineDataManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.AICopyWritingStyleScaleExample;
import com.dalvilia.winppt.network.bean.AIDrawResultBean;
import com.dalvilia.winppt.network.bean.BaseNetBean2;
import com.dalvilia.winppt.network.bean.PaintingStyleBean;
import com.dalvilia.winppt.network.bean.create.StreamChatInfo;
import com.dalvilia.winppt.network.interfaces.OnDataListener;
import com.dalvilia.winppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.Utils;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import DebugLogs.AppLogger;
import okhttp3.sse.EventSource;
import app.ui.binding.AiDrawingBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 工具 - AI绘图
 */
public class AIDrawingActivity extends BaseVBActivity<AiDrawingBinding> {
    /**
     * Created only when the style config loads successfully; both adapters stay null until then,
     * and generateImage checks for that before reading any selection.
     */
    private AIDrawRatioRVAdapter ratioAdapter;
    private AIDrawStyleRVAdapter styleAdapter;

    /**
     * Holds the value returned by aiDraw; it is cancelled and cleared when the user cancels and in
     * onDestroy.
     */
    private EventSource pendingRequest; // 当前网络请求
    /**
     * Set to true just before a cancel so that the onFailed that follows shows no error toast;
     * either callback resets it to false.
     */
    private boolean requestCancelled = false; // 取消标记

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().includeTitle.titleBar, true, true);
        setTitleText("生成配图");
        // Starts the async load, so the two grids stay empty until the callback returns.
        loadStyleConfig();
        bindGenerateButton();
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the current length against 500, for example 12 characters shows
                // "12/500"; nothing here blocks longer input.
                getBinding().sizeTv.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the touch, so the input box can scroll
                // its own text.
                getBinding().inputEt.getParent().requestDisallowInterceptTouchEvent(true);
                // Any action other than ACTION_SCROLL returns false and reaches the EditText's
                // normal handling; on ACTION_SCROLL the parent may intercept again and the event
                // is consumed.
                if ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_SCROLL)
                    return false;
                getBinding().inputEt.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        });
    }

    private void loadStyleConfig() {

        MineDataManager.getInstance().loadStyleExample(new OnDataListener<AICopyWritingStyleScaleExample>() {
            @Override
            public void onSuccess(AICopyWritingStyleScaleExample data) {
                List<PaintingStyleBean> styles = data.getStyles();
                List<AICopyWritingStyleScaleExample.ResolutionsBean> resolutions = data.getResolutions();
                List<AICopyWritingStyleScaleExample.TextSamplesBean> textsamples = data.getTextSamples();
                AppLogger.d(GsonUtils.beanToJson(styles));
                AppLogger.d(GsonUtils.beanToJson(resolutions));
                AppLogger.d(GsonUtils.beanToJson(textsamples));

                // Both lists are built only here, so a failed load leaves both adapters null.
                setupStyleList(styles);
                setupRatioList(resolutions);
            }

            @Override
            public void onError(String msg) {
                AppLogger.e("获取绘画风格失败：" + msg);
                // Because the adapters remain null, a later tap on generate hits the same "数据加载失败"
                // guard in generateImage.
                showToast("数据加载失败");
            }
        });
    }

    private void setupRatioList(List<AICopyWritingStyleScaleExample.ResolutionsBean> resolutionsList) {
        ratioAdapter = new AIDrawRatioRVAdapter();
        ratioAdapter.setList(resolutionsList);
        // Preselects the first resolution so that the user can generate without tapping a ratio.
        ratioAdapter.selectAt(0);
        ratioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ratioAdapter.selectAt(position);
            }
        });
        getBinding().measurementRv.setAdapter(ratioAdapter);
        getBinding().measurementRv.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void setupStyleList(List<PaintingStyleBean> stylesList) {
        styleAdapter = new AIDrawStyleRVAdapter();
        styleAdapter.setList(stylesList);
        // Preselects the first style for the same reason as the ratio grid.
        styleAdapter.setSelectedPosition(0);
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                styleAdapter.setSelectedPosition(position);
            }
        });
        getBinding().typeRv.setAdapter(styleAdapter);
        getBinding().typeRv.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void bindGenerateButton() {
        getBinding().submitTv.setOnClickListener(v -> {
            onGenerateClick(v);
        });
    }

    /**
     * Each check returns early on failure, and the click is tracked on every path, including
     * success.
     */
    private void onGenerateClick(View v) {
        Editable text = getBinding().inputEt.getText();
        // Trimming means input that is only whitespace counts as empty at step 4.
        String inputStr = Objects.requireNonNull(text).toString();
        inputStr = inputStr.trim();

        // 1. 登录校验
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // 2. 游客校验
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // 3. VIP校验
        if (!ChargeManager.getInstance().isVip()) {
            // For non-VIP users, confirming the dialog opens the VIP center and cancelling does
            // nothing.
            DialogHelper.showMemberEquityDialog(this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(AIDrawingActivity.this, 0);
                }
            });
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // 4. 文本校验
        if (inputStr.isEmpty()) {
            showToast("描述内容不能为空");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!PhoneUtils.isValid(inputStr)) {
            showToast("请输入正确的描述内容!");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        generateImage(inputStr);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void generateImage(String inputStr) {
        // Guards against a tap made before, or after a failed, style config load.
        if (ratioAdapter == null || styleAdapter == null) {
            showToast("数据加载失败");
            return;
        }
        // The dialog is shown before the request starts so that its cancel action can stop the
        // request.
        showLoadingDialog("生成中...");
        // The same map is later passed to the result screen as JSON, so its keys must match what
        // that screen reads.
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("prompt", inputStr);
        requestBody.put("resolution", ratioAdapter.getSelectedResolution().getPixel());
        requestBody.put("styles", styleAdapter.getSelectedItem().getStyleId());
        requestBody.put("stylename", styleAdapter.getSelectedItem().getStyleName());
        // The returned EventSource is kept so that the cancel path can close it.
        pendingRequest = ToolsRepository.getInstance().aiDraw(requestBody, new OnToolsListener() {

            @Override
            public void onFailed() {
                // After a user cancel the failure is silent; the flag is then reset so that the
                // next request reports errors.
                if (!requestCancelled) {
                    showToast("请求失败，请稍后重试");
                }
                requestCancelled = false;
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                // Resets the flag and closes the dialog before parsing, so the dialog closes
                // whatever the response says.
                requestCancelled = false;
                dismissLoadingDialog();
                try {
                    BaseNetBean2<AIDrawResultBean> responseBean = GsonUtils.buildGson()
                            .fromJson(data, new TypeToken<BaseNetBean2<AIDrawResultBean>>() {
                            });

                    // Codes are tried in order: "0" with data gives the image URL, "417" with data
                    // gives a sensitive-word message, "200302" means the daily limit is used up,
                    // any other code with a message shows that message, and anything else shows a
                    // generic failure.
                    if (responseBean != null && "0".equals(responseBean.getCode()) && responseBean.getData() != null) {
                        String resultUrl = responseBean.getData().getResults();
                        if (resultUrl == null || resultUrl.isEmpty()) {
                            showToast("返回结果为空，请稍后重试");
                            return;
                        }
                        Intent intent = new Intent(AIDrawingActivity.this, AIDrawResultActivity.class);
                        intent.putExtra("key", responseBean.getData().getResults());
                        // key carries the image URL and key2 the request parameters as JSON.
                        intent.putExtra("key2", GsonUtils.beanToJson(requestBody));
                        startActivity(intent);
                    } else if (responseBean != null && "417".equals(responseBean.getCode()) && responseBean.getData() != null) {
                        // Parses the same raw JSON again as StreamChatInfo to reach the illegal
                        // text list; only the first word is shown.
                        StreamChatInfo bean = GsonUtils.jsonToBean(data, StreamChatInfo.class);
                        if (bean != null && bean.data != null && bean.data.getIllegalTexts() != null && !bean.data.getIllegalTexts().isEmpty()) {
                            String illegalWord = bean.data.getIllegalTexts().get(0);
                            showToast(responseBean.getMsg() + "敏感词：" + illegalWord);
                        } else {
                            showToast("检测到敏感内容，但未找到具体敏感词");
                        }
                    } else if (responseBean != null && "200302".equals(responseBean.getCode())) {
                        showToast("今日次数已用尽，请明日再用!");
                    } else if (responseBean != null && responseBean.getMsg() != null) {
                        // This server message is replaced by a Chinese text; any other message is
                        // shown as received.
                        if ("Text Risk Not Pass".equals(responseBean.getMsg())) {
                            showToast("文本检测不通过");
                        } else {
                            showToast(responseBean.getMsg());
                        }
                    } else {
                        showToast("请求失败，请稍后重试");
                    }
                } catch (Exception e) {
                    AppLogger.e("解析响应数据失败：" + e.getMessage());
                    showToast("请求失败，请稍后重试");
                }
            }
        });

    }

    @Override
    public void showLoadingDialog(String text) {
        // Posted to the UI thread so that it can also be called from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused; later calls only change its title.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(AIDrawingActivity.this, text, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            // The flag is set before cancel() so that the failure callback
                            // triggered by the cancel stays silent.
                            requestCancelled = true;
                            if (pendingRequest != null) {
                                pendingRequest.cancel();
                                pendingRequest = null;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(text);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still running when the screen closes and sets the flag so that no
        // failure toast follows.
        if (pendingRequest != null) {
            requestCancelled = true;
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }
}

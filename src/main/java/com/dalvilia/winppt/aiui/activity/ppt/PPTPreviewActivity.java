/*
 * Shows a presentation in a PPTPreviewFragment, whether it is already generated or still being
 * generated, and handles the actions around it: collecting, exporting, sharing, swapping the
 * template, requesting a speech script and starting a new topic. readIntent copies the launch
 * extras into fields. It then, in order, loads the fragment, refreshes the collect icon, builds
 * the speech-script menu and binds the buttons. The same method runs again on the result Intent
 * after a template swap. A non-empty pptUrl is shown directly; otherwise a non-empty templateId
 * makes generateFromTemplate serialize a "pptTaskStream" request that the fragment receives as
 * JSON. Both export paths need VIP and share pendingPermissionAction, which is set before leaving
 * for the storage permission screen and read back in onResume.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.ActivityPptPreviewBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anim.DialogAnimStyles;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.ThemeSetAdapter;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.fragment.ppt.PPTPreviewFragment;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.ExportManager;
import com.dalvilia.winppt.manager.mine.FileUploadHelper;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.BaseNetListBean;
import com.dalvilia.winppt.network.bean.RecordData;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.network.mine.EventCallRequest;
import com.dalvilia.winppt.network.ppt.PPTRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.DownloadUtil;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PPT预览Activity
 */
public class PPTPreviewActivity extends BaseVBActivity<ActivityPptPreviewBinding> {

    // 请求码：更换模板
    private static final int REQUEST_REPLACE_TEMPLATE = 1;

    // 授权返回后待执行的动作：-1=无，0=导出到微信，1=导出文件
    private int pendingPermissionAction = -1;

    // Intent传递的数据
    private ListPptTemplateItemBean templateItem;    // 模板信息
    /**
     * Picks the branch in loadPptFragment: with no pptUrl, a non-empty value starts generation. It
     * is also the key sent by the collect request and carried in its refresh notification.
     */
    private String templateId;                       // 模板ID
    private String templateName;                     // 模板名称
    private String templateCover;                    // 模板封面
    private String mainIdea;                         // 演示主题
    private String outlineId;                        // 大纲ID
    private String taskId;                           // 任务ID
    private String scene;                            // 使用场景
    private String audience;                         // 目标受众
    private String language;                         // 语言
    /**
     * Sent unchanged in the generation request. onThemeInputConfirm passes the saved "Sheet"
     * preference instead of this field.
     */
    private String sheet;                            // 页数
    private String reporter;                         // 汇报人
    /**
     * A null value counts as not collected, so the first toggle on such a screen sends status "0".
     */
    private String collectStatus;                    // 收藏状态：0=已收藏，其他=未收藏
    /**
     * readIntent sets this to "0" when the extra is missing, so the equals calls in setBottomState
     * and handleRemarkStageAction never see null. Any value other than "0" or "2" makes the bottom
     * notes button do nothing.
     */
    private String remarkStage;                      // 演讲稿阶段：0=生成演讲稿，2=演讲稿设置
    /**
     * Sent with the speech-script request and passed on to the template screen. When it is
     * non-empty, confirming the submitted dialog also finishes this screen after opening the works
     * list.
     */
    private String traceId;                          // 操作追踪ID
    /**
     * A value without "http" is treated as a relative path and gets the GrayControlManager base
     * URL prepended in loadPptFragment. In generateFromTemplate such a value is replaced by the
     * preview URL.
     */
    private String pptUrl;                            // PPT外链地址
    /**
     * A non-empty value moves the bottom bar to preview state, and it is the URL that
     * exportPptFile downloads.
     */
    private String downloadLink;                     // PPT下载地址

    // Fragment
    private PPTPreviewFragment pptFragment;    // PPT外联页面

    /**
     * Built once per readIntent call by initThemeMenu, positioned and shown by showPopupAbove, and
     * dismissed after a choice in onThemeSelected.
     */
    private PopupWindow menuPopup ;
    /**
     * Holds the three display-mode items. onThemeSelected uses the key of the tapped item to pick
     * the mode and keeps exactly one item marked selected.
     */
    private ThemeSetAdapter themeAdapter;
    /**
     * Both branches dismiss the loading dialog first; the overridden dismissLoadingDialog also
     * makes contentLayout visible again. If pptUrl and templateId are both empty, no fragment is
     * added at all.
     */
    private void loadPptFragment() {
        setTitleText(mainIdea);
        if (StringUtil.isNotEmpty(pptUrl)) {
            dismissLoadingDialog();
            // For example, a stored value of "view/123" becomes the base URL followed by
            // "view/123". Any value already containing "http" is used as is.
            if(!pptUrl.contains("http")){
                pptUrl= GrayControlManager.getInstance().getPptBaseUrl()+pptUrl;
            }
            pptFragment = PPTPreviewFragment.newInstance( pptUrl,mainIdea,null,templateId,taskId,outlineId);
            // replace rather than add keeps a single fragment in fl_container each time this runs.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, pptFragment)
                    .commit();
        }else{
            dismissLoadingDialog();
            if(!StringUtil.isEmpty(templateId)){
                // 根据ID生成ppt
                generateFromTemplate();
            }
        }
    }

    /**
     * 设置底部状态
     *
     * @param state 1：创建；2：编辑；3：预览；4：生成中
     */
    private void setBottomState(int state) {
        // Cases 1 and 2 also set remarkLayout and the top padding of editBar. Cases 3 and 4 change
        // only the two bars and leave remarkLayout as the last state set it. Any other value
        // changes nothing.
        switch (state) {
            case 1:
                // 创建
                getBinding().editBar.setVisibility(View.VISIBLE);
                getBinding().previewBar.setVisibility(View.GONE);
                getBinding().remarkLayout.setVisibility(View.GONE);
                // Creation state shows no notes row, so editBar gets 10dp of top padding. The edit
                // state below resets it to 0dp because remarkLayout is shown.
                PPTPreviewActivity.setTopPaddingDp(getBinding().editBar, 10);
                break;
            case 2: // 编辑

                // Stage "0" shows the generate label and the hint. Every other stage shows the
                // settings label, and the hint turns INVISIBLE so it keeps its space.
                if(remarkStage.equals("0")){
                    // 底部按钮文字改为"生成演讲稿"
                    getBinding().remarkButton.setText("生成演讲稿");
                    getBinding().remarkButton.setTextColor(getResources().getColor(R.color.theme_color));
                    getBinding().remarkButton.setBackgroundResource(R.drawable.stroke_theme_r10);
                    getBinding().remarkHint.setVisibility(View.VISIBLE);
                }else{
                    // 底部按钮文字改为"演讲稿设置"
                    getBinding().remarkButton.setText("演讲稿设置");
                    getBinding().remarkButton.setTextColor(getResources().getColor(R.color.theme_color));
                    getBinding().remarkButton.setBackgroundResource(R.drawable.stroke_theme_r10);
                    getBinding().remarkHint.setVisibility(View.INVISIBLE);
                }
                getBinding().editBar.setVisibility(View.VISIBLE);
                getBinding().previewBar.setVisibility(View.GONE);
                getBinding().remarkLayout.setVisibility(View.VISIBLE);
                PPTPreviewActivity.setTopPaddingDp(getBinding().editBar, 0);
                break;
            case 3: // 预览
                getBinding().previewBar.setVisibility(View.VISIBLE);
                getBinding().editBar.setVisibility(View.GONE);
                break;
            case 4: // 生成中
                getBinding().previewBar.setVisibility(View.GONE);
                getBinding().editBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 检查 MANAGE_EXTERNAL_STORAGE 权限，已授权则走会员校验并导出
     */
    private void checkStoragePermission() {
        // This is the download path. Without MANAGE_EXTERNAL_STORAGE it records action 0 and opens
        // the permission screen. onResume then continues with checkVipThenExportWx once access is
        // granted.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            pendingPermissionAction = 0 ;
            ArrayList<String> contents = new ArrayList<>();
            contents.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> necesarryPermissionsList = new ArrayList<>();
            necesarryPermissionsList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, contents, necesarryPermissionsList);
        } else {
            checkVipThenExportWx();
        }
    }



    /**
     * 根据模板ID，生成PPT
     */
    private void generateFromTemplate() {
        // Hides both bottom bars while the fragment streams the new presentation.
        setBottomState(4) ;
        Map<String, Object> map = new HashMap<>();
        map.put("outlineId", outlineId);
        map.put("isCustomCover", true);
        map.put("templateId", templateId);
        map.put("coverLink", templateCover);
        // Saved preferences supply the model code, with a fixed fallback when none is stored.
        map.put("modelCode", (String) SPUtils.get("ModelCode", "10002"));
        String reporterValue = (reporter != null && !reporter.isEmpty())
                ? reporter
                : (String) SPUtils.get("REPORTER", "WinPPT");
        map.put("reporter", reporterValue);
        map.put("sheet", this.sheet);
        map.put("audience", this.audience);
        map.put("scene", this.scene);
        map.put("language", this.language);

        // The map is merged into the request's param section after the shared base fields are
        // filled by PPTRequest.fillBaseParams.
        EventCallRequest request = new EventCallRequest();
        request.setCmd("pptTaskStream");
        PPTRequest.fillBaseParams(request.getBase());
        request.getParam().putAll(map);
        Gson gson = new Gson();
        // The whole request object, command and base fields included, is turned into one JSON
        // string for the fragment.
        String jsonParam = gson.toJson(request);
        DebugLogs.AppLogger.d( jsonParam);
        // This runs only when loadPptFragment found pptUrl empty, so the address here always
        // becomes the preview URL with "2" appended.
        if (pptUrl==null||!pptUrl.contains("http")){
            pptUrl= GrayControlManager.getInstance().getPptPreviewUrl()+"2";
        }
        // Unlike loadPptFragment, this passes the request JSON and null template and task IDs. The
        // task ID can arrive later through setTaskId.
        pptFragment = PPTPreviewFragment.newInstance(pptUrl,mainIdea,jsonParam,null,null,outlineId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, pptFragment)
                .commit();
    }


    /**
     * 未登录去登录；通过校验后弹出主题输入框
     */
    private void requireLoginForNewTask() {

        // Same gate as toggleCollectWithLogin and checkExportAccess. Without a login the user goes
        // to login and nothing else runs. When canBindVisitor returns true the flow also stops.
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        if (GuestLoginManager.getInstance().canBindVisitor()) return;
        showThemeInputDialog();
    }

    /**
     * 底部弹出主题输入框
     */
    private void showThemeInputDialog() {
        AgreementDialog.Builder builder = new AgreementDialog.Builder<>(this);
        // Gravity 80 is the value of Gravity.BOTTOM, matching the bottom slide animation. Only the
        // submit view gets a listener, and it hands the builder over so the input field can be
        // read.
        builder.setContentView(R.layout.dialog_menu_theme_input).setGravity(80).setAnimStyle(DialogAnimStyles.ANIM_BOTTOM).setCancelable(true).setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> onThemeInputConfirm(builder, dialog, view));
        builder.show();
    }

    // ==================== 点击事件 ====================

    public static void setTopPaddingDp(View view, int paddingDp) {
        if (view == null) {
            return;
        }

        float density = view.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28px.
        int paddingPx = (int) (paddingDp * density + 0.5f);

        // 保留左右底部padding，只修改上面的padding
        view.setPadding(view.getPaddingLeft(), paddingPx, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        // Goes through the overridden onBackPressed, so the WebView history and the exit prompt
        // apply to the title back button too.
        onBackPressed();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    // ==================== 逻辑方法 ====================

    private OnPPTListener stopTaskListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            dismissLoadingDialog();
            showToast("操作失败，请稍后重试");
        }

        @Override
        public void onSuccess(String s) {
            DebugLogs.AppLogger.d(GsonUtils.beanToJson(s));
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A missing "code" or "message" field throws here. The catch below only prints it,
                // so the user sees nothing.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 200) {
                    // The raw string is parsed a second time into a typed bean so that its own
                    // code and message decide between the submitted dialog and a toast.
                    Type type = (new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }).getType();
                    BaseNetListBean<ListPptTemplateItemBean> netListBean = GsonUtils.buildGson().fromJson(s, type);
                    if (netListBean != null && netListBean.getCode() == 200) {
                        DialogHelper.showSpeechSubmitted(PPTPreviewActivity.this, new AgreementDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(PPTPreviewActivity.this, WorksActivity.class));
                                // Without a traceId the user can come back to this screen from the
                                // works list. With one, this screen is closed.
                                if (!StringUtil.isEmpty(traceId)) {
                                    finish();
                                }
                            }
                        });


                    } else if (netListBean != null) {
                        showToast(netListBean.getMessage());
                    }
                }else if (code == 420||code == 421) {
                    if(!ChargeManager.getInstance().isVip()){
                        // 会员专属功能
                        DialogHelper.showMemberEquityDialog(PPTPreviewActivity.this,0,getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onDialogConfirm() {
                                Utils.goVipCenter(PPTPreviewActivity.this,0);
                            }
                        });
                    }else{
                        // 积分消耗不足
                        DialogHelper.showMemberEquityDialog(PPTPreviewActivity.this,2,getString(R.string.积分消耗不足_), new CommonTipsDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onDialogConfirm() {
                                Utils.goVipCenter(PPTPreviewActivity.this,1);
                            }
                        });
                    }
                }else {
                    showToast(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     *  收藏结果监听
     */
    private final OnPPTListener collectListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            dismissLoadingDialog();
            showToast("操作失败，请稍后重试");
        }

        @Override
        public void onSuccess(String data) {
            dismissLoadingDialog();
            // Flips between "0" (collected) and "1". A null status becomes "0", matching the value
            // toggleCollect sent.
            collectStatus = "0".equals(collectStatus) ? "1" : "0";
            refreshCollectIcon();
            if("0".equals(collectStatus)){
                showToast("收藏成功");
            }else if("1".equals(collectStatus)){
                showToast("取消收藏");
            }
            // 发送详情页面收藏状态变化通知
            RxBusState refreshState = new RxBusState("refresh_collect_status");
            refreshState.setAccountId(templateId);
            refreshState.setTradeNo(collectStatus);
            RxBus.get().post("refresh", refreshState);

        }
    };

    private void toggleCollect() {
        showLoadingDialog("请稍后...");
        // Computes the opposite status without storing it. For example, "0" sends "1", and null or
        // "1" sends "0". collectStatus changes only in collectListener.
        String newStatus = "0".equals(collectStatus) ? "1" : "0";

        HashMap<String, Object> map = new HashMap<>();
        map.put("templateId", templateId);
        map.put("status", newStatus);
        PPTManager.getInstance().editCollectionPpt(map, collectListener);
    }


    /**
     * 初始化 PopupWindow 菜单
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initThemeMenu() {
        // 加载菜单布局
        View menuView = LayoutInflater.from(this).inflate(R.layout.speech_set, null);
        // The menu view is inflated without a parent because it becomes the content of a
        // PopupWindow, not part of the activity layout.
        RecyclerView recyclerView = menuView.findViewById(R.id.recycler_view);

        // 初始化数据
        List<ThemeSetInfo> themeSetInfos = new ArrayList<>();
        // The keys "1", "3" and "4" are the same numbers that onThemeSelected passes to
        // setThemeType.
        themeSetInfos.add(new ThemeSetInfo( "隐藏", "1"));
        themeSetInfos.add(new ThemeSetInfo( "展开", "3"));
        themeSetInfos.add(new ThemeSetInfo( "收起", "4"));

        // 设置 RecyclerView
        themeAdapter = new ThemeSetAdapter();
        themeAdapter.setOnItemClickListener( this::onThemeSelected);
        themeAdapter.setList(themeSetInfos);
        recyclerView.setAdapter(themeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 创建 PopupWindow
        menuPopup = new PopupWindow(
                menuView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // 设置 PopupWindow 属性
        menuPopup.setContentView(menuView);
        // Focusable is set so the popup takes input focus while it is open. The constructor's
        // focusable argument already asked for this.
        menuPopup.setOutsideTouchable(false);
        menuPopup.setFocusable(true);
    }

    /**
     * 显示 PopupWindow（在按钮上方）
     */
    private void showPopupAbove() {

        // Does nothing if the popup was never built or is already showing, so a second tap cannot
        // stack another one.
        if (menuPopup != null && !menuPopup.isShowing()) {
            // 1. 测量菜单视图尺寸
            View contentView = menuPopup.getContentView();
            // The popup has not been laid out yet, so it is measured unconstrained to learn its
            // real width and height before it is placed.
            contentView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
            );
            int popupHeight = contentView.getMeasuredHeight();
            int popupWidth = contentView.getMeasuredWidth();

            // 2. 获取按钮位置信息
            int[] location = new int[2];
            getBinding().remarkButton.getLocationOnScreen(location);
            int buttonX = location[0];
            int buttonY = location[1];
            int buttonWidth = getBinding().remarkButton.getWidth();
            int buttonHeight = getBinding().remarkButton.getHeight();

            // Converts the 5dp gap to pixels with rounding, for example 5 × 3.0 + 0.5 = 15.5,
            // which truncates to 15px.
            int margin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f); // 菜单距离按钮5dp

            // 计算最终位置（水平居中对齐按钮）
            int x = buttonX + (buttonWidth - popupWidth) / 2;
            // Centers the popup over the button and places it above it. For example, a button at
            // x=100, 200 wide, and a popup 120 wide give x = 100 + (200 − 120)/2 = 140. With
            // buttonY 1800, a popup height of 300 and a 15px gap, y = 1800 − 300 − 15 = 1485.
            int y = buttonY - popupHeight - margin;
            // 显示 PopupWindow
            menuPopup.showAtLocation(getBinding().remarkButton, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * 主题选择事件    //隐藏(1), 展开(3),收起(4)；
     */
    private void onThemeSelected(BaseQuickAdapter adapter, View view, int position) {
        // Keys other than "1", "3" or "4" send no mode, but the item is still marked selected and
        // the menu closes.
        ThemeSetInfo itemData = themeAdapter.getItem(position);
        if(itemData.getKey().equals("1")){
            //隐藏
            setThemeType(1);
        }else if(itemData.getKey().equals("3")){
            setThemeType(3);
            //展开
        }else if(itemData.getKey().equals("4")){
            //收起
            setThemeType(4);
        }

        // Keeps selection exclusive: the tapped item is set and every other index is cleared
        // before the full refresh below.
        itemData.setSelect(true);
        for (int i = 0; i < themeAdapter.getData().size(); i++) {
            if(i!=position){
                themeAdapter.getItem(i).setSelect(false);
            }
        }

        menuPopup.dismiss();
        themeAdapter.notifyDataSetChanged();
    }

    /**
     * 请求生成演讲稿
     */
    private void stopTask() {
        // Despite its name, this asks generateRemark for a speech script for the current task.
        // stopTaskListener handles the answer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("traceId", traceId);
        map.put("userId", UserInfoCache.getInstance().userId);
        map.put("taskId", taskId);
        PPTManager.getInstance().generateRemark(map,stopTaskListener);
    }

    private void openReplaceTemplate(){
        Intent intent = new Intent(this, ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("RemarkStage", remarkStage);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("TraceId", traceId);
        // The result comes back in onActivityResult under REQUEST_REPLACE_TEMPLATE, and there the
        // returned Intent reloads the whole screen.
        startActivityForResult(intent, REQUEST_REPLACE_TEMPLATE);
    }

    /**
     * 换模板：页面状态为3时提示等待，否则检测演讲稿生成状态后打开换模板页
     */
    private void tryReplaceTemplate() {
        // A fragment status of 3 blocks the swap with a wait toast before any request is made. A
        // null fragment goes straight to the status check.
        if (pptFragment != null && pptFragment.getStatus() == 3) {
            showToast("请耐心等待");
            return;
        }
        // The template screen opens only when the server says no speech script is being generated.
        // A failed request shows the failure text.
        checkGeneratingStatus(new BizCallBackListener() {
            @Override
            public void onFailed(String result) {
                showToast(result);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                openReplaceTemplate();
            }
        });
    }


    /**
     * 这里的类型指的是隐藏、展开、收起
     */
    private void setThemeType(int type){
        // The type is forwarded to the fragment only if one is loaded. Otherwise the menu choice
        // changes nothing but the selection mark.
        if(pptFragment!=null){
            pptFragment.setSpeech2(type);
        }
    }

    /**
     * 描述为空时隐藏内容区域，不显示加载框
     */
    @Override
    public void showLoadingDialog(String description) {
        // An empty description does not show a dialog. It hides contentLayout and the loading view
        // instead. dismissLoadingDialog makes contentLayout visible again.
        if (StringUtil.isEmpty(description)) {
            getBinding().contentLayout.setVisibility(View.GONE);
            hideLoadingView();
            return;
        }
        super.showLoadingDialog(description);
    }

    // ==================== 重写方法 ====================

    @Override
    protected void bindBackButton() {

    }

    /**
     * Runs the whole setup through readIntent, using the Intent that started the activity.
     */
    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().titleBar.titleLayout);
        // 解析数据
        readIntent(getIntent());
    }

    /**
     * Does nothing while pptUrl is empty. Otherwise a download link means preview (3), else a
     * non-null taskId means edit (2), else create (1).
     */
    public void updateBottomState() {
        DebugLogs.AppLogger.d("initBottom  ----------");
        if(StringUtil.isNotEmpty(pptUrl)){
            boolean dataNull = StringUtil.isEmpty(downloadLink);
            // Checks only for null, so an empty task ID string still selects the edit state.
            boolean taskEmpty = taskId != null;
            if (!dataNull) {
                setBottomState(3);
            } else if (taskEmpty) {
                setBottomState(2);
            } else {
                setBottomState(1);
            }
        }

    }

    /**
     * Every field is overwritten from the given Intent, so extras missing from a result Intent
     * become null. The menu and click listeners are also rebuilt, replacing the earlier ones.
     */
    private void readIntent(Intent intent) {
        // 从Intent获取参数
        templateItem = (ListPptTemplateItemBean) intent.getSerializableExtra("key");
        pptUrl =intent.getStringExtra("PPTUrl");
        templateId = intent.getStringExtra("TemplateId");
        templateName = intent.getStringExtra("TemplateName");
        templateCover = intent.getStringExtra("TemplateCover");
        reporter = intent.getStringExtra("REPORTER");
        sheet = intent.getStringExtra("Sheet");
        audience = intent.getStringExtra("Audience");
        scene = intent.getStringExtra("Scene");
        language = intent.getStringExtra("Language");
        mainIdea = intent.getStringExtra("MainIdea");
        outlineId = intent.getStringExtra("OutlineId");
        collectStatus = intent.getStringExtra("CollectStatus");
        taskId = intent.getStringExtra("TaskId");
        traceId = intent.getStringExtra("TraceId");
        remarkStage = intent.getStringExtra("RemarkStage");
        // Ensures every later equals call on remarkStage has a non-null receiver.
        if(remarkStage==null){
            remarkStage = "0";
        }
        downloadLink = intent.getStringExtra("DownloadLink");
        // 加载ppt
        loadPptFragment();
        // 刷新收藏图标
        refreshCollectIcon();

        // 初始化菜单
        initThemeMenu();

        // 绑定事件
        bindClickListeners();
    }


    /**
     * Collecting needs a logged-in, non-visitor-binding user. The other outcomes redirect or stop
     * without a request.
     */
    private void toggleCollectWithLogin() {
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        if (GuestLoginManager.getInstance().canBindVisitor()) return;
        toggleCollect();
    }

    /**
     * Each handler runs its action first and then reports the click to the tracking helper.
     */
    private void bindClickListeners() {
        // 返回
        getBinding().titleBar.backButton.setOnClickListener(v -> onBackClick(v));
        // 换模板
        getBinding().replaceTemplateButton.setOnClickListener(v -> onReplaceClick(v));
        // 底部操作按钮（生成演讲稿/演讲稿设置）
        getBinding().remarkButton.setOnClickListener(v -> onActionClick(v));
        // 下载 ppt
        getBinding().downloadButton.setOnClickListener(v -> onDownloadClick(v));
        // 收藏
        getBinding().collectButton.setOnClickListener(v -> onCollectClick(v));
        // 分享
        getBinding().shareButton.setOnClickListener(v -> onShareClick(v));
        // 生成 ppt
        getBinding().generateButton.setOnClickListener(v -> onGenerateClick(v));

    }

    private void onReplaceClick(View view) {
        tryReplaceTemplate();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onGenerateClick(View view) {
        requireLoginForNewTask();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDownloadClick(View view) {
        checkStoragePermission();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCollectClick(View view) {
        toggleCollectWithLogin();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onActionClick(View view) {
        handleRemarkStageAction();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stage "0" checks that no script is being generated and then requests one. Stage "2" opens
     * the display-mode menu above the button.
     */
    private void handleRemarkStageAction() {
        if (remarkStage.equals("0")) {
            checkGeneratingStatus(new BizCallBackListener() {
                @Override
                public void onFailed(String result) {
                    showToast(result);
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String result) {
                    stopTask();
                }
            });
        } else if (remarkStage.equals("2")) {
            // 演讲稿设置：显示悬浮窗
            showPopupAbove();
        }
    }


    /**
     * Clears pendingPermissionAction on both branches, so onResume does not repeat the export.
     * Non-VIP users get the members-only dialog.
     */
    private void checkVipThenExportWx() {
        if (!ChargeManager.getInstance().isVip()) {
            pendingPermissionAction = -1;
            DialogHelper.showMemberEquityDialog(this,0,getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onDialogConfirm() {
                    // 去会员中心
                    Utils.goVipCenter(PPTPreviewActivity.this,0);
                }
            });
            return;
        }
        pendingPermissionAction = -1;
        // The export itself is done by the fragment with the "export_wx_ppt" command. Without a
        // loaded fragment nothing happens.
        if (pptFragment != null) pptFragment.exportPpt("export_wx_ppt");
    }

    /**
     * 刷新收藏图标显示
     */
    private void refreshCollectIcon() {
        // Only "0" shows the collected icon, text and theme color. null and every other value show
        // the uncollected style.
        if("0".equals(collectStatus)){
            Utils.setTopDrawable(this, getBinding().collectButton, R.mipmap.ic_temp_collect, -1, -1);
            getBinding().collectButton.setText("已收藏");
            getBinding().collectButton.setTextColor(getResources().getColor(R.color.theme_color));
        }else{
            Utils.setTopDrawable(this, getBinding().collectButton, R.mipmap.ic_temp_uncollect, -1, -1);
            getBinding().collectButton.setText("收藏");
            getBinding().collectButton.setTextColor(getResources().getColor(R.color.second_color));
        }

    }

    private void onShareClick(View view) {
        checkExportAccess();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 输入主题对话框：确认
     */
    private void onThemeInputConfirm(AgreementDialog.Builder builder, AgreementDialog dialog, View view) {
        // Reads the topic from the dialog's input. An empty or invalid topic keeps the dialog open
        // and shows a toast.
        ClearEditText clearEditText = (ClearEditText) builder.findViewById(R.id.input_cet);
        String topic = clearEditText.getText().toString();
        if (StringUtil.isEmpty(topic)) {
            showToastRes(R.string.请输入主题);
            return;
        }
        if (!PhoneUtils.isValidText(topic)) {
            showToast("请输入正确的主题");
            return;
        }
        // Passes the current template and the saved sheet, language, scene, input-all and reporter
        // preferences, each with a fixed default, to the outline screen. It then finishes this
        // one.
        if (dialog != null) dialog.dismiss();
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("key", templateItem);
        intent.putExtra("MainIdea", topic);
        intent.putExtra("TemplateId", templateId);
        intent.putExtra("TemplateCover", templateCover);
        intent.putExtra("TemplateName", templateName);
        intent.putExtra("Sheet", (String) SPUtils.get("Sheet", "standard"));
        intent.putExtra("Language", (String) SPUtils.get("Language", "zh_hans"));
        intent.putExtra("Scene", (String) SPUtils.get("Scene", "通用"));
        boolean inputAll = (Boolean) SPUtils.get("INPUT_ALL", false);
        intent.putExtra("IsInputAll", inputAll);
        String reporter = (String) SPUtils.get("REPORTER", "WinPPT");
        intent.putExtra("REPORTER", reporter);
        startActivity(intent);
        finish();
    }

    /**
     * 检测演讲稿生成状态
     */
    private void checkGeneratingStatus(BizCallBackListener listener) {
        // Asks the server whether a speech script is still being generated for this task. If so,
        // it shows a tip and stops. If not, it calls the listener's onSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoCache.getInstance().userId);
        map.put("taskId", taskId);
        PPTManager.getInstance().checkRemark(map, new OnPPTListener() {
            @Override
            public void onFailed() {
                // With a null listener the failure is handled here, with a toast and by dismissing
                // loading.
                if(listener!=null){
                    listener.onFailed("请求失败");
                }else{
                    showToast("请求失败");
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onSuccess(String s) {
                DebugLogs.AppLogger.d(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A true "data" field means generation is in progress, and the listener is not
                    // called. A malformed response is only printed, and the listener gets no call
                    // either.
                    boolean success = jsonObject.getBoolean("data");
                    if (success) {
                        // 正在生成
                        Utils.showTip(PPTPreviewActivity.this, "正在生成演讲稿，请耐心等待!", "取消", "好的", null);
                        return;
                    } else {
                        if(listener!=null){
                            listener.onSuccess(s);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 导出 ppt 文件，受每日下载次数限制
     */
    private void exportPptFile(){
        // The stored count of downloads done so far, 0 if none is saved.
        Integer downNum=(Integer) SPUtils.get("template_downloads_limit",0);
        // Blocks when the allowed count is at or below the used count. For example, with 3
        // allowed, a stored 3 is blocked and a stored 2 proceeds, and success stores 3. This
        // return comes before pendingPermissionAction is cleared.
        if(GrayControlManager.getInstance().getTemplateDownloadCount()<=downNum){
            showToast("今日下载次数已达上限");
            return;
        }
        pendingPermissionAction = -1;
        FileUtil.exportFile(this,new OnItemsClickListener() {
            @Override
            public void onItemsClick(int action) {
                // Appends the extension unless the title already has it. For example, "Plan"
                // becomes "Plan.pptx", and "Plan.pptx" stays as it is.
                String tempUpdateTitle =mainIdea;
                if (!mainIdea.endsWith(".pptx")) {
                    tempUpdateTitle = tempUpdateTitle + ".pptx";
                }
                DialogHelper.downloadFile(PPTPreviewActivity.this,downloadLink, tempUpdateTitle, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadFailed(String errorMessage) {
                        showToast("导出失败："+errorMessage);
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        // The count is raised only after a successful download, using the value
                        // read before the dialog opened.
                        SPUtils.put("template_downloads_limit",downNum+1);
                        String filePath = file.getAbsolutePath();
                        // 写入媒体库
                        try {
                            ContentResolver resolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            // Registers the downloaded file in the external MediaStore with the
                            // standard pptx MIME type. A failed insert is printed and the scan
                            // broadcast below still runs.
                            values.put(MediaStore.Files.FileColumns.DATA, filePath);
                            values.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis());

                            resolver.insert(MediaStore.Files.getContentUri("external"), values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 发送媒体扫描广播
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The scan request points at the works folder, not at the single
                        // downloaded file.
                        intent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                        sendBroadcast(intent);
                        // Action 2 hands the file name to ExportManager for sharing. Any other
                        // action only reports the saved path.
                        if(action==2){
                            RecordData data = new RecordData();
                            data.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                            ExportManager.getInstance(PPTPreviewActivity.this).export(FileUploadHelper.ExportType.ExportToWX, data);
                        }else{
                            showMessage("保存成功，路径：" +filePath);
                        }
                    }
                });
            }
        });

    }

    /**
     * 检查导出权限，仅会员可用
     */
    private void checkExportAccess(){
        // Sharing checks, in order: login, visitor binding, VIP, then storage permission. Action 1
        // is recorded so onResume resumes with exportPptFile.
        if(!UserInfoCache.getInstance().isLoggedIn()){
            Utils.goLogin(PPTPreviewActivity.this);
            return;
        }
        if(GuestLoginManager.getInstance().canBindVisitor()) return;
        if(!ChargeManager.getInstance().isVip()){
            DialogHelper.showMemberEquityDialog(PPTPreviewActivity.this,0,getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(PPTPreviewActivity.this,0);
                }
            });
            return;
        }
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            pendingPermissionAction = 1 ;
            ArrayList<String> contents = new ArrayList<>();
            contents.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> necesarryPermissionsList = new ArrayList<>();
            necesarryPermissionsList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, contents, necesarryPermissionsList);
        } else {
            exportPptFile();
        }
    }

    /**
     * Updates the task ID used by status checks, script requests, template swaps and
     * updateBottomState. The bottom bar is not refreshed here.
     */
    public void setTaskId(String taskId){
        this.taskId = taskId;
        DebugLogs.AppLogger.d("setTaskId  ----------"+taskId);
    }

    @Override
    public void dismissLoadingDialog() {
        // Besides the base dismissal, it hides the loading view and makes contentLayout visible
        // again, undoing showLoadingDialog with an empty description.
        super.dismissLoadingDialog();
        hideLoadingView();
        getBinding().contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful template swap that returns data reloads the screen. Cancelling leaves
        // the current fragment in place.
        if (requestCode == REQUEST_REPLACE_TEMPLATE && resultCode == RESULT_OK && data != null) {
            // 销毁旧的 Fragment，避免重复堆叠
            if (pptFragment != null) {
                // commitAllowingStateLoss is used because the result can arrive before the
                // activity's state is restored for interaction.
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(pptFragment)
                        .commitAllowingStateLoss();
                // After removal the old fragment's onDestroy is called directly and the reference
                // is cleared, so readIntent builds a new one.
                pptFragment.onDestroy();
                pptFragment = null;
            }
            // The result Intent supplies every field, including the new URL or template, and the
            // whole setup runs again.
            readIntent(data);
        }
    }

    @Override
    public void onBackPressed() {
        // WebView history is used first, so back steps through pages inside the presentation
        // before leaving the screen.
        if (pptFragment != null && pptFragment.getWebView().canGoBack()) {
            // WebView 可后退时先后退
            pptFragment.getWebView().goBack();
        } else {
            // 生成中返回：提示确认
            if (pptFragment != null && pptFragment.getStatus() == 0) {
                // A fragment status of 0 asks for confirmation first, warning that generation
                // continues in the background. Confirming finishes through onExitConfirm.
                DialogHelper.showExitDialogWithText(this, "退出后仍会继续生成，可在作品页面查看，已扣除次数不予返还。", (dialog, view) -> onExitConfirm(dialog,view));
                return;
            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Calls finish directly, skipping the WebView and status checks in onBackPressed.
     */
    private void onExitConfirm(AgreementDialog dialog, View view) {
        // 确认退出：直接结束
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also hides the loading view and calls the fragment's onDestroy if a fragment is still
        // held.
        super.onDestroy();
        hideLoadingView();
        if(pptFragment!=null) pptFragment.onDestroy();
    }
    @Subscribe(
            tags = @Tag("refresh"),
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RxBusState refresh) {
        refresh.eventType.equals("SHOW_MY_WORK");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A pending action is replayed only once storage access is granted. 1 resumes the file
        // export and any other pending value resumes the VIP-gated fragment export. Without the
        // permission the value stays pending for the next resume.
        if (pendingPermissionAction != -1 && PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (pendingPermissionAction == 1) {
                exportPptFile();
            } else {
                checkVipThenExportWx();
            }
        }
    }
}

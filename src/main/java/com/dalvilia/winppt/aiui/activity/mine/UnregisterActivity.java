/*
 * Account-removal screen: loads the unregister web page in a WebView and, on confirm, asks again
 * through a dialog before sending the cached auth fields as JSON with request "1037". The network
 * callbacks post messages to a Handler bound to the thread that created the activity, so success
 * and failure are handled there. Success shows a toast, after which onUnregisterSuccess wipes app
 * files and private directories, blanks and saves the cached user, posts RxBus "refresh" events,
 * finishes the screen and sends request "1158". Failure re-enables the confirm button and shows an
 * error message.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.UnregisterBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

import DebugLogs.AppLogger;

public class UnregisterActivity extends BaseVBActivity<UnregisterBinding> {

    private static final int MSG_UNREGISTER_SUCCESS = 1;
    private static final int MSG_UNREGISTER_FAILED = 2;

    /**
     * Created with the activity on the main thread, so messages sent from network callbacks are
     * handled on that thread; returning false lets Handler fall through to its own handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UNREGISTER_SUCCESS: {
                    Toast.makeText(UnregisterActivity.this, UnregisterActivity.this.getString(R.string.注销成功), Toast.LENGTH_LONG).show();
                    onUnregisterSuccess();
                    break;
                }
                case MSG_UNREGISTER_FAILED: {
                    // Confirm is made clickable again so the user can retry after the error.
                    getBinding().confirm.setClickable(true);
                    DialogHelper.showMessage(UnregisterActivity.this, getString(R.string.认证出错_请退出后重新登录));
                    break;
                }
            }
            return false;
        }
    });

    private void showUnregisterDialog() {
        // Confirm is unclickable while the dialog is open, and any choice re-enables it. Because
        // requestUnregister is asynchronous, the button is clickable again before the server
        // answers.
        getBinding().confirm.setClickable(false);
        Utils.showTip(this, getString(R.string.是否要注销您的账号), getString(R.string.取消),
                getString(R.string.注销), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 sends the request.
                        if (position == 1) {
                            requestUnregister();
                        }
                        getBinding().confirm.setClickable(true);
                    }
                });
    }

    private void onUnregisterClick(View v) {
        showUnregisterDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        // Back steps through the WebView's history first and leaves the screen only when there is
        // none.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            finish();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The base address comes from the "winppt.server" system property when it is set, otherwise a
     * built-in default; it is evaluated once when the class loads.
     */
    private static final String URL_UNREGISTER = System.getProperty("winppt.server", "https://www.vendor.example") + "/newapp/unregister.html";

    private void requestUnregister() {
        HashMap<String, String> para = new HashMap<>();
        para.put("authtype", UserInfoCache.getInstance().authType);
        para.put("authname", UserInfoCache.getInstance().authName);
        para.put("authpassword", UserInfoCache.getInstance().authPassword);
        para.put("authunionid", UserInfoCache.getInstance().authUnionid);
        Gson gson = new Gson();
        String json = gson.toJson(para);
        NetRequestUtil.httpRequest(this, "1037", json, new BizCallBackListener() {
            @Override
            public void onSuccess(String message) {
                handler.sendEmptyMessage(MSG_UNREGISTER_SUCCESS);
            }

            @Override
            public void onFailed(String message) {
                // Failure carries the server message in msg.obj; success needs only the message
                // code.
                Message msg = handler.obtainMessage(MSG_UNREGISTER_FAILED);
                msg.obj = message;
                msg.sendToTarget();
            }
        });
    }

    private void bindClickListeners() {
        getBinding().includeTitle.backButton.setOnClickListener(this::onBackClick);
        getBinding().confirm.setOnClickListener(this::onUnregisterClick);
    }

    public static void start(Activity activity) {
        // Exceptions from the launch are caught and printed rather than passed to the caller.
        try {
            Intent intent = new Intent(activity, UnregisterActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.statusBar);
        getBinding().includeTitle.titleText.setText(R.string.注销账号);
        // Clears cache, form data, history and all WebStorage data before loading, so the page
        // starts without state from earlier visits; JavaScript is then enabled for the page.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        getBinding().webView.getSettings().setJavaScriptEnabled(true);    //加载js
        getBinding().progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        getBinding().webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay stays visible until progress reaches 100, and is shown again
                // when a new load reports lower progress.
                if (100 == newProgress) {
                    getBinding().loadingLayout.setVisibility(View.GONE);
                } else {
                    if (getBinding().loadingLayout.getVisibility() != View.VISIBLE) {
                        getBinding().loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        getBinding().webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates on its own: http and https
                // links are loaded into the same view, and any other scheme is dropped.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        String url = URL_UNREGISTER;
        getBinding().webView.loadUrl(url);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onUnregisterSuccess() {
        // 解绑微信
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        // Wipes the same locations as SetActivity's reset, then blanks the cached user field by
        // field. It sets sex to 2, netCoins to 0 and musicIds to an empty list, resets the VIP end
        // time to empty and the status to "-1", and saves before notifying.
        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile(SetActivity.CACHE_PATH);
        FileUtil.delAllFile(SetActivity.DATABASE_PATH);
        FileUtil.delAllFile(SetActivity.SHARED_PREFS_PATH);
        UserInfoCache.getInstance().name = "";
        UserInfoCache.getInstance().email = "";
        UserInfoCache.getInstance().sex = 2;
        UserInfoCache.getInstance().qq = "";
        UserInfoCache.getInstance().telephone = "";
        UserInfoCache.getInstance().weixin = "";
        UserInfoCache.getInstance().photo = "";
        UserInfoCache.getInstance().netCoins = 0;
        UserInfoCache.getInstance().authName = "";
        UserInfoCache.getInstance().authPassword = "";
        UserInfoCache.getInstance().province = "";
        UserInfoCache.getInstance().city = "";
        UserInfoCache.getInstance().area = "";
        UserInfoCache.getInstance().userCode = "";
        UserInfoCache.getInstance().authPassword = "";
        UserInfoCache.getInstance().authUnionid = "";
        UserInfoCache.getInstance().userId = "";
        UserInfoCache.userCode = "";
        UserInfoCache.getInstance().sid = "";
        UserInfoCache.getInstance().musicIds = new ArrayList<>();
        UserInfoCache.getInstance().userCode = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        UserInfoCache.getInstance().save();
        // Same sequence as SetActivity.logout: "userinfo" is posted before finishing and "logout"
        // after, then request "1158" is sent and only its success is logged.
        RxBus.get().post("refresh", new RxBusState("userinfo"));
        finish();
        RxBusState bus = new RxBusState("logout");
        RxBus.get().post("refresh", bus);
        NetRequestUtil.httpRequest(this, "1158", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String message) {
                AppLogger.log(message);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the WebView so it suspends and resumes its
        // work along with the screen.
        getBinding().webView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }
}

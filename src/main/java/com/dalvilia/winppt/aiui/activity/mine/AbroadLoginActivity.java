/*
 * Signs the user in with a Google account and hands the result to ThirdPartyLoginManager. initData
 * must run first, to build googleSignInClient with email requested. A tap launches the sign-in
 * intent under signInRequestCode, and onActivityResult turns the returned intent into a task.
 * handleSignInResult copies the account into ParamsInfos and registers this activity as the
 * callback. onSuccess and onFailed only post messages to handler, so finishing and toasting happen
 * on the thread that created the activity.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ui.binding.AbroadLoginActivityBinding;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.ThirdPartyLoginManager;
import com.dalvilia.winppt.network.bean.ParamsInfos;

/**
 * 海外登录页
 */
public class AbroadLoginActivity extends BaseVBActivity<AbroadLoginActivityBinding> implements ThirdPartyLoginManager.LoginCallback {

    private GoogleSignInClient googleSignInClient;
    /**
     * Ties onActivityResult back to the sign-in launch, and results with any other request code
     * are passed over.
     */
    int signInRequestCode = 1000;

    /**
     * 谷歌登陆
     */
    private void startGoogleSignIn() {
        startActivityForResult(googleSignInClient.getSignInIntent(), signInRequestCode);
    }

    /**
     * 第三方登录，登录
     */
    private void onGoogleLoginClick(View v) {
        startGoogleSignIn();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void loginWithParams(ParamsInfos paramInfo) {
        ThirdPartyLoginManager.getInstance(this).loginWithParams(paramInfo, this);
    }

    /**
     * 处理google登录结果
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            ParamsInfos info = new ParamsInfos();
            info.authtype = "google";
            info.authname = account.getDisplayName();
            // The account ID fills both the password and the union-ID fields. The other contact
            // fields are sent as empty strings, and sex is a fixed value.
            info.authpassword = account.getId();
            info.authunionid = account.getId();
            info.name = account.getDisplayName();
            info.sex = "m";
            info.qq = "";
            info.telephone = "";
            info.weixin = "";
            info.email = account.getEmail();
            info.photo = "";
            loginWithParams(info);
        } catch (ApiException e) {
            // A failed sign-in is only printed. The activity stays open with no message, so the
            // user can tap again.
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        getViewBinding().googleLoginGv.setOnClickListener(this::onGoogleLoginClick);
    }

    @Override
    protected void initData() {
        getViewBinding().appNameTv.setText(getString(R.string.app_name));
        getViewBinding().googleLoginGv.setText(getString(R.string.谷歌登录));
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        setClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            // resultCode is not checked. A cancelled or failed sign-in comes back as a failed task
            // and ends in the catch block.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any login message still queued, so the handler never acts after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFailed(String info) {
        Message msg = new Message();
        // what 1 marks failure and carries the text in obj, while 0 marks success.
        msg.what = 1;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Skips messages that arrive while the activity is already closing, which avoids a
            // second finish or a toast after leaving.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    //登录成功
                    finish();
                    break;
                case 1:
                    //登录失败
                    String info = (String) msg.obj;
                    ToastUtil.show(AbroadLoginActivity.this, info);
                    // A failed login also closes the page, after showing the reason.
                    finish();
                    break;
            }
            return false;
        }
    });

}

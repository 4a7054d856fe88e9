/*
 * Bottom-sheet dialog where the user types a coupon code and redeems it. onCreate inflates the
 * layout, docks the window full width at the bottom and wires the pay and close buttons. A pay
 * click checks the input and the login state before calling exchangeCoupon. exchangeCoupon posts
 * the code to the server while a progress dialog is shown. Either network outcome closes the
 * progress dialog and this dialog, and a success also asks VipManager to re-check VIP status.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.HashMap;

import callback.ConsumeCallback;

public class CouponDialog extends Dialog implements ConsumeCallback {
    TextView payButton;
    ImageView closeButton;
    EditText couponEdit;
    /**
     * Used for toasts, the progress dialog and login navigation; it must be an Activity whenever a
     * logged-out user taps pay, because onPayClick casts it.
     */
    Context context;
    /**
     * Created anew for each redemption in exchangeCoupon and dismissed by either callback; it
     * stays null until the first request.
     */
    ProgressDialog progressDialog;

    public CouponDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Blank input only shows a toast, a logged-in user redeems the code, and otherwise the login
     * screen opens; the click is reported to the tracking helper in all three branches.
     */
    private void onPayClick(View v) {
        if (StringUtil.isEmpty(couponEdit.getText().toString())) {
            ToastUtil.showToast(context, "");
        } else if (UserInfoCache.getInstance().isLoggedIn()) {
            exchangeCoupon();
        } else {
            Utils.goLogin((Activity) context);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseClick(View v) {
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_coupon);
        // 设置窗口大小
        Window window = this.getWindow();
        if (null != window) {
            // Full width with wrapped height, combined with bottom gravity, makes the dialog span
            // the bottom edge of the screen.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置动画
            window.setWindowAnimations(R.style.BottomAnimStyle);
            // 设置显示位置
            window.setGravity(Gravity.BOTTOM);
        }

        // Views exist only after setContentView, so lookups and listeners belong here; calling
        // exchangeCoupon before onCreate would dereference a null couponEdit.
        couponEdit = findViewById(R.id.m_coupon_et);
        closeButton = findViewById(R.id.m_close_iv);
        payButton = findViewById(R.id.m_pay_tv);
        payButton.setOnClickListener(view -> onPayClick(view));
        closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * 兑换抵用券
     */
    private void exchangeCoupon() {
        String code = couponEdit.getText().toString();
        // An empty code returns before any progress dialog or request is created.
        if (StringUtil.isEmpty(code)) {
            showMessage("");
            return;
        }
        // Shown before the request starts; each callback dismisses it, so it never outlives the
        // request.
        progressDialog = ProgressDialog.show(context, null, "兑换中，请稍候...");
        HashMap<String, Object> params = new HashMap<>();
        // Serialized to JSON, so the code "AB12" is sent as {"code":"AB12"}.
        params.put("code", code);
        NetRequestUtil.httpRequest(getContext(), "1140", new Gson().toJson(params), new BizCallBackListener() {
            @Override
            public void onFailed(String message) {
                // Prefers the server message and falls back to the default text; both dialogs then
                // close, so retrying means reopening this dialog.
                if (!StringUtil.isEmpty(message))
                    showMessage(message);
                else
                    showMessage("");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                CouponDialog.this.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                // Starts the VIP status re-check with an empty argument and no listener, then
                // shows the success text and closes both dialogs.
                VipManager.getInstance(context).checkVipStatus("", null);
                showMessage("");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                CouponDialog.this.dismiss();
            }
        });
    }

}

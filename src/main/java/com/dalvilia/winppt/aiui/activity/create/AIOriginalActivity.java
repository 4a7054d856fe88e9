/*
 * Lets a user type text, set a rewrite intensity on a seek bar and submit it; the result screen
 * receives a request map built from both. initData wires the title bar, then the text counter,
 * seek bar, touch handling and VIP icon visibility, then the three buttons. The seek bar listener
 * writes the intensity field that navigateToResult later reads, so intensity stays 0 until the bar
 * reports a change. submit checks guest binding, login, emptiness, validity and length, in that
 * order, before anything is sent.
 */
package com.dalvilia.winppt.aiui.activity.create;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.ui.binding.AiOriginalBinding;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.HashMap;

import DebugLogs.AppLogger;

/**
 * ai改写
 *
 */
public class AIOriginalActivity extends BaseVBActivity<AiOriginalBinding> {

    /**
     * 强度
     */
    private int intensity;

    /**
     * Text shorter than this many characters opens a confirmation dialog before it is sent. For
     * example, 30 characters opens the dialog, while 50 or more goes straight to navigateToResult.
     */
    private final static int minLength = 50;

    @Override
    protected void initData() {
        initTitleBar(getBinding().titleBar.titleLayout, true, true);
        //ai改写
        setTitleText("AI\u6539\u5199");
        // 初始化监听器
        setupListeners();
        createTextWatcher();
    }

    /**
     * Wires the click listeners for the VIP icon and the clear and submit buttons; the text
     * counter is attached earlier, in setupListeners.
     */
    private void createTextWatcher() {
        getBinding().activateVipIcon.setOnClickListener(this::openCharge);
        getBinding().clearText.setOnClickListener(this::onClearClick);
        getBinding().createText.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Packs the text, a fixed changetype of 2, the current intensity and the new-format flag into
     * a HashMap and logs it as JSON. The map is then passed as a Serializable extra under key2,
     * with the request key under key and titleText under key3.
     */
    private void navigateToResult(String inputStr) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", inputStr);
        map.put("changetype", 2);
        map.put("intensity", intensity);
        map.put("isNewFormat", true);
        AppLogger.log(GsonUtils.beanToJson(map));
        Intent intent = new Intent(this, CreateResultActivity.class);
        intent.putExtra("key", "14019");
        intent.putExtra("key2", map);
        intent.putExtra("key3", titleText);
        startActivity(intent);
    }

    private void openCharge(View view) {
        startActivity(new Intent(this, ChargeActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    private void setupListeners() {
        // 设置监听器
        getBinding().inputEdit.addTextChangedListener(createTextWatcher2());
        getBinding().intensitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        bindTouchListener();
        //处理VIP显示状态
        if (ChargeManager.getInstance().isVip()) {
            getBinding().activateVipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 创建文本监听器
     */
    private TextWatcher createTextWatcher2(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 1000; for example, 37 characters gives "37/1000".
                // This only displays the count and does not block longer input.
                getBinding().sizeText.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }


    /**
     * 绑定触摸监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener(){
        getBinding().inputEdit.setOnTouchListener(AIOriginalActivity::disallowInterceptTouch);
    }

    /**
     * Asks the parent not to intercept this touch, so the text field rather than an enclosing
     * scroller receives the gesture. Returning false lets the field still handle the event itself.
     */
    private static boolean disallowInterceptTouch(View v, MotionEvent event){
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Setting empty text fires the text watcher, so the counter also resets to "0/1000".
     */
    private void onClearClick(View view) {
        //清空
        getBinding().inputEdit.setText("");
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSubmitClick(View view) {
        submit();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Stores progress in the field that navigateToResult reads. Dragging to 3 sets
            // intensity to 3 and the label to "3".
            intensity = progress;
            getBinding().intensityText.setText("" + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Tracking is recorded once per drag, when the finger lifts, rather than on every
            // progress step.
            GravityEngineAutoTrackHelper.trackViewOnClick(seekBar, "");
        }
    };

    /**
     * A pending visitor binding ends the submission here, and a logged-out user is sent to login.
     * Otherwise the untrimmed text is checked for emptiness, validity and length. Text below
     * minLength needs confirmation in a dialog, and anything else goes straight to the result
     * screen.
     */
    private void submit() {
        if (GuestLoginManager.getInstance().canBindVisitor())
            return;
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        String inputStr = getBinding().inputEdit.getText().toString();
        if (StringUtil.isEmpty(inputStr)){
            ToastUtil.show(this, "\u8bf7\u8f93\u5165\u6587\u6848!");
        }else if (! PhoneUtils.isValidText(inputStr)){
            ToastUtil.show(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u9700\u6c42!");
        }else if (inputStr.length() < minLength){
            DialogHelper.showTipDialog(this, "\u63d0\u793a",
                    "\u6587\u6848\u8fc7\u5c11,\u6539\u5199\u6548\u679c\u53ef\u80fd\u4e0d\u4f73,\u8bf7\u786e\u8ba4\u662f\u6539\u5199\u8fd8\u662f\u7ee7\u7eed\u7f16\u8f91\u6587\u6848!",
                    "\u7f16\u8f91\u6587\u6848", "\u6539\u5199\u6587\u6848", new OnItemsClickListener() {
                // Only choice 1 proceeds with the short text; any other choice calls
                // dismissLoadingDialog and leaves the user on this screen to keep editing.
                @Override
                public void onItemsClick(int position) {
                    //1为改写文案
                    if (position ==1){
                        navigateToResult(inputStr);
                    }else {
                        dismissLoadingDialog();
                    }
                }
            });
        }else {
            navigateToResult(inputStr);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

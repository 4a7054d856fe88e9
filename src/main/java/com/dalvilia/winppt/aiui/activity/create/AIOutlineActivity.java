/*
 * Lets a user enter a topic, typed or picked from a sideways-scrolling list of examples, and sends
 * it to CreateResultActivity as the single condition of a request map. initData sets the title,
 * then the text counter, example list and touch handling, then the clear and submit buttons.
 * Tapping an example overwrites the input, so submit reads whatever the field holds at that
 * moment. Unlike the rewrite flow, the text is trimmed and checked before any guest or login
 * check.
 */
package com.dalvilia.winppt.aiui.activity.create;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.binding.AiOutlineBinding;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.ThemeExamplesAdapter;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import DebugLogs.AppLogger;

/**
 * AI大纲
 *
 */
public class AIOutlineActivity extends BaseVBActivity<AiOutlineBinding> {


    /**
     * Kept as a field so onItemClick can look up the tapped item by its position.
     */
    private ThemeExamplesAdapter adapter;
    private String defaultTitle = "PPT\u5927\u7eb2";
    /**
     * Replaced in setupAdapter by the topics from PPTDataManager, which the adapter then displays.
     */
    private List<TextBean> textBeans = new ArrayList<>();

    @Override
    protected void initData() {
        initTitleBar(getBinding().includeTitle.titleLayout,true, true);
        setTitleText(defaultTitle);
        // 初始化监听器
        setupListeners();
        bindClickListeners();
    }

    /**
     * 创建文本监听器
     */
    private TextWatcher createTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length over 500; for example, 120 characters gives "120/500". Picking
                // an example also updates the counter, because setText fires this watcher.
                getBinding().sizeTv.setText(s.length() + "/500");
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
        getBinding().inputEt.setOnTouchListener(AIOutlineActivity::disallowInterceptTouch);
    }

    /**
     * Stops an enclosing scroller from taking the gesture, so the field can scroll its own text.
     * Returning false leaves normal touch handling to the field.
     */
    private static boolean disallowInterceptTouch(View v, MotionEvent event){
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    private void setupListeners() {
        // 设置监听器
        getBinding().inputEt.addTextChangedListener(createTextWatcher());
        //适配器
        setupAdapter();
        bindTouchListener();
    }


    private void bindClickListeners() {
        //清空
        getBinding().clearTv.setOnClickListener(this::onClearClick);
        //提交
        getBinding().createTv.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Clearing the field also resets the counter to "0/500" through the text watcher.
     */
    private void onClearClick(View view) {
        //清空
        getBinding().inputEt.setText("");
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSubmitClick(View view) {
        submit();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Content is sent empty here, and the input travels as the only element of conditions along
     * with a fixed promptId of 259. The map goes to CreateResultActivity under key2, with
     * defaultTitle as key3.
     */
    private void navigateToResult(String inputStr) {
        HashMap<String, Object> map = new HashMap<>();
        List<String> conditions = new ArrayList<>();
        conditions.add(inputStr);
        map.put("content", "");
        map.put("promptId", 259);
        map.put("isNewFormat", true);
        map.put("conditions", conditions);
        AppLogger.log(GsonUtils.beanToJson(map));
        Intent intent = new Intent(this, CreateResultActivity.class);
        intent.putExtra("key", "14038");
        intent.putExtra("key2", map);
        intent.putExtra("key3", defaultTitle);
        startActivity(intent);
    }

    private void setupAdapter() {
        textBeans = PPTDataManager.getInstance().getSpeechTopics();
        adapter = new ThemeExamplesAdapter();
        adapter.setNewInstance(textBeans);
        adapter.setOnItemClickListener(this::onItemClick);
        // A span count of 3 with horizontal orientation lays the examples out in three rows that
        // scroll sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        getBinding().themeRv.setLayoutManager(layoutManager);
        getBinding().themeRv.setAdapter(adapter);
    }

    /**
     * Replaces the input with the tapped topic's title and puts the cursor after its last
     * character, so further typing appends to it.
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        TextBean textBean = adapter.getItem(position);
        getBinding().inputEt.setText(textBean.title);
        //将光标移动到末尾
        getBinding().inputEt.setSelection(getBinding().inputEt.getText().length());
    }

    private void submit() {
        // Trimming turns whitespace-only input into "" before the emptiness check, and sends "
        // cats " as "cats".
        String inputStr = getBinding().inputEt.getText().toString().trim();
        if (StringUtil.isEmpty(inputStr)){
            ToastUtil.show(this, "\u8bf7\u8f93\u5165\u60a8\u7684\u6587\u7ae0\u9700\u6c42!");
        }else {
            // Guest and login checks run only after the text passes, so an empty field shows the
            // toast even to a logged-out user.
            if (GuestLoginManager.getInstance().canBindVisitor())
                return;
            if (!UserInfoCache.getInstance().isLoggedIn()){
                Utils.goLogin(this);
                return;
            }
            navigateToResult(inputStr);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

/*
 * Collects a long text, up to 10000 characters, and passes it to PPTOutlineStreamActivity to build
 * an outline. initViews wires the clear and submit buttons. loadData prefills the edit text from
 * the "key" argument and adds the length cap, the character counter and the touch handling.
 * Submitting runs a chain of checks and starts the activity only when all of them pass. A
 * "refresh" bus event can also empty the field.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.LongTextToPptBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.Utils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class PptInputFragment extends LazyLoadFragment<LongTextToPptBinding> {


    /**
     * Both flags are sent unchanged on submit, as the IsOriginal and IsInputAll extras.
     */
    private boolean isOriginal = true;
    boolean isInputAll = true;
    private void onClearClick(View view) {
        // Once setupInputView has added its TextWatcher, clearing the text also resets the counter
        // to 0/10000.
        getBinding().inputEdit.getText().clear();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onNextClick(View view) {
        submitText();

        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindListeners() {
        getBinding().clearText.setOnClickListener(view -> this.onClearClick(view));
        getBinding().submitText.setOnClickListener(view -> this.onNextClick(view));
    }


    /**
     * The checks run in a fixed order and the first failure ends the call: empty text, then text
     * rejected by PhoneUtils.isValidText, then no logged-in user (which opens login), then the
     * visitor-binding check.
     */
    private void submitText() {
        if (getBinding().inputEdit.getText().toString().isEmpty()) {
            showToast("请输入文本!");
            return;
        }

        if (!PhoneUtils.isValidText(getBinding().inputEdit.getText().toString())) {
            showToast("请输入正确的文本!");
            return;
        }
        if(!UserInfoCache.getInstance().isLoggedIn()){
            Utils.goLogin(requireActivity());
            return;
        }
        // When canBindVisitor returns true, the submit stops here and shows no toast of its own.
        if(GuestLoginManager.getInstance().canBindVisitor())return;
        Intent intent = new Intent(requireContext(), PPTOutlineStreamActivity.class);
        intent.putExtra("LongText",getBinding().inputEdit.getText().toString());
        intent.putExtra("IsInputAll",isInputAll);
        intent.putExtra("IsOriginal", isOriginal);
        // The model code is a fixed string and is not taken from any input.
        intent.putExtra("ModelCode","10002");
        startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupInputView() {
        // The prefill is set before the filter and watcher below are added, so the counter does
        // not show its length until the next edit.
        if( getArguments() != null) {
            String key = getArguments().getString("key");
            if (key != null) {
                getBinding().inputEdit.setText(key);
            }
        }

        InputFilter[] filters = new InputFilter[1];
        // LengthFilter blocks any edit that would pass 10000 characters, and a paste that would
        // overflow is cut to the room left.
        filters[0] = new InputFilter.LengthFilter(10000);
        getBinding().inputEdit.setFilters(filters);


        getBinding().inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the cap; for example, 250 characters gives
                // "250/10000".
                getBinding().sizeText.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keep the parent from stealing touches so the edit text can scroll itself;
        // a scroll event hands control back to the parent.
        getBinding().inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getBinding().inputEdit.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    getBinding().inputEdit.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // Returning false hands the event on to the EditText, so typing, cursor placement
                // and its own scrolling still work.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        bindListeners();
    }

    @Override
    protected void loadData() {
        setupInputView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD,tags = {
            @Tag("refresh")}
    )
    public void onRefresh(RxBusState type) {
        // Only a CLOSE_FILE_SELECTED event with position 1 clears the text; every other refresh
        // event is ignored here.
        if (type.eventType.equals("CLOSE_FILE_SELECTED")&&type.position==1) {
            getBinding().inputEdit.getText().clear();
        }
    }
}

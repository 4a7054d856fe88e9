/*
 * Shared lifecycle for screens: RxBus registration in onCreate and unregistration in onDestroy use
 * the same reflective check, so they stay paired. It also offers title, toast and loading-dialog
 * helpers and several thread helpers that all end in runOnMain or runDelayed.
 */
package com.dalvilia.winppt.aiui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.lang.reflect.Method;

import view.ViewBinding;

/**
 * Base of the view-binding screens. onCreate inflates the subclass's VB (its type argument), sets
 * it as content, registers the screen on RxBus when it declares @Subscribe methods, then runs
 * bindBackButton and after it initData, so a back listener that the screen sets in initData
 * takes the place of the default one.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Null until onCreate inflates it; set before bindBackButton and initData run.
     */
    protected VB binding;

    /** Created on the first showLoadingDialog and reused; later calls only change its title. */
    protected LoadingDialog2 loadingDialog;

    /**
     * Bound to the main looper; unlike runOnMain, the actions posted here are not checked against
     * isActivityGone.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language chosen in the settings (SetLanguageActivity); SetActivity's default.
        Utils.setLanguage(this, (String) SPUtils.get("language", "zh-CN"));
        if (isPortraitOnly()) {
            // Requested before inflating, so the layout is built for the locked orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The binding class comes from the subclass's type argument, so a subclass must fix VB to
        // a concrete binding type.
        binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        setContentView(binding.getRoot());
        // Same scan as in onDestroy, so a screen is unregistered only if it was registered.
        if (hasSubscriberAnnotation()) {
            RxBus.get().register(this);
        }
        bindBackButton();
        initData();
    }

    /**
     * Reads the intent and sets up the views; runs once from onCreate, after the content is set.
     */
    protected abstract void initData();

    /**
     * Runs before initData. By default the common title bar's back icon finishes the screen.
     */
    protected void bindBackButton() {
        // Looked up in the content view; layouts without the common title bar simply get no back
        // action.
        View back = findViewById(R.id.m_back_iv);
        if (back != null) {
            finishOnClick(back);
        }
    }

    /**
     * Screens are locked to portrait unless a subclass returns false.
     */
    protected boolean isPortraitOnly() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (hasSubscriberAnnotation()) {
            RxBus.get().unregister(this);
        }
        super.onDestroy();
    }

    public VB getBinding() {
        return binding;
    }

    public VB getViewBinding() {
        return getBinding();
    }

    /**
     * The screen's title as last set with setTitleText; screens also pass it on to the next one.
     */
    protected String titleText;

    /**
     * Keeps the title in titleText and shows it in the common title bar's title view, when the
     * layout has one.
     */
    public void setTitleText(String title) {
        titleText = title;
        TextView titleView = findViewById(R.id.m_title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void finishOnClick(View view) {
        // Replaces any click listener already set on the view.
        view.setOnClickListener(v -> finish());
    }

    protected void setupImmersionBar(View titleBar, boolean darkMode, boolean keyboardEnable) {
        // darkMode drives both status-bar text and navigation-bar icons; the keyboard mode is
        // always adjust-resize.
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(darkMode)
                .navigationBarDarkIcon(darkMode)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    protected void initTitleBar(View titleBar, boolean darkMode, boolean keyboardEnable) {
        setupImmersionBar(titleBar, darkMode, keyboardEnable);
    }

    /**
     * Dark status-bar text over the given title bar, with the keyboard resizing the window.
     */
    protected void setupImmersionBarDarkTitle(View titleBar) {
        setupImmersionBar(titleBar, true, true);
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    protected void enableImmersiveMode(Activity activity) {
        // Takes any Activity, not just this one.
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    public void showToast(String msg) {
        // All toast variants below funnel into this method.
        ToastUtil.show(this, msg);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * May be called from any thread: the dialog is created, retitled and shown on the UI thread.
     */
    public void showLoadingDialog(final String title) {
        // The check runs on the calling thread when posting, not inside the posted runnable.
        if (isActivityGone()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    // The dialog uses this screen as its context, and its cancel callback does
                    // nothing.
                    loadingDialog = new LoadingDialog2(BaseVBActivity.this, title, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {

                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }
                // show is called even when the dialog is already showing, e.g. to retitle it.
                loadingDialog.show();
            }
        });
    }

    /**
     * 隐藏加载中dialog
     */
    public void dismissLoadingDialog() {
        // Has no isActivityGone check; hideLoadingView ignores a missing or hidden dialog, so
        // repeated calls are harmless.
        runOnUiThread(this::hideLoadingView);
    }

    /**
     * Closes the loading dialog at once, on the calling thread, without going through
     * dismissLoadingDialog (which subclasses override).
     */
    protected void hideLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isActivityGone() {
        // isFinishing turns true once finish is called; isDestroyed only after onDestroy.
        return isFinishing() || isDestroyed();
    }

    /**
     * Runs the action on the main thread, unless the screen is already finishing or destroyed.
     */
    public void runOnMain(Runnable action) {
        if (isActivityGone()) return;
        // runOnUiThread runs the action at once on the UI thread and posts it from any other
        // thread.
        runOnUiThread(action);
    }

    public void runOnUi(Runnable action) {
        runOnMain(action);
    }

    public void runOnMainThread(Runnable action) {
        runOnMain(action);
    }

    public void runSafely(Runnable action) {
        runOnMain(action);
    }

    public void runDelayed(Runnable action, long delayMillis) {
        // Always posts, even on the main thread, and runs after the delay without the
        // isActivityGone check.
        mainHandler.postDelayed(action, delayMillis);
    }

    public void postDelayed(Runnable action, long delayMillis) {
        runDelayed(action, delayMillis);
    }

    /**
     * Same scan as BaseFragment: only methods declared below this class count.
     */
    private boolean hasSubscriberAnnotation() {
        Class<?> clazz = this.getClass();
        // Walks from the runtime class up to, but not including, BaseVBActivity.
        // getDeclaredMethods also sees private methods, so a private @Subscribe method counts too.
        while (clazz != null && clazz != BaseVBActivity.class && clazz != Object.class) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}

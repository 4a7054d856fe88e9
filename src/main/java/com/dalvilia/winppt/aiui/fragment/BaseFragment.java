/*
 * Base fragment that inflates its view from the ViewBinding type argument of the subclass, wires
 * lifecycle callbacks to analytics tracking, and offers one reusable loading dialog and
 * immersion-bar helpers. onCreateView fills binding, onViewCreated registers the fragment on RxBus
 * (only if a subclass declares @Subscribe methods) and then runs initContent, which calls the
 * subclass's initViews. onDestroyView unregisters from the bus and clears binding, and onDestroy
 * marks the fragment destroyed and dismisses the dialog. The show and dismiss helpers post their
 * dialog work to the activity's UI thread, so callers may use them from any thread.
 */
package com.dalvilia.winppt.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.annotation.Subscribe;
import callback.CoinConsumer;
import callback.ConsumeCallback;
import callback.LoadingView;
import cn.gravity.android.aop.FragmentTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.utils.GravityEngineHelper;

import java.lang.reflect.Method;

import DebugLogs.AppLogger;
import view.ViewBinding;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements ConsumeCallback, CoinConsumer, LoadingView {

    /**
     * Valid only between onCreateView and onDestroyView; it is null before inflation, after the
     * view is destroyed, and when inflation fails.
     */
    protected VB binding;



    /**
     * One dialog per fragment, created lazily on the UI thread by the first show call and reused
     * afterwards, with only its title and cancelable flag updated.
     */
    protected LoadingDialog2 loadingDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            // The binding class is found from the generic VB argument of this fragment's class,
            // and the root is not attached to the container because the fragment manager attaches
            // it.
            binding = com.dylanc.viewbinding.base.ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
            // binding is not assigned on this path, so subclasses that read binding in initViews
            // would see null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * Set once in onDestroy and not reset, so any later show or dismiss call returns without
     * touching the dialog.
     */
    protected boolean destroyed = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The cancelable flag is stored on the reused dialog, so it still applies to later
     * showLoadingDialog calls, which do not set it.
     */
    public void showLoadingDialogCancelable(final String title,final  boolean cancelable){
        if(getActivity()==null) {
            return;
        }
        // These checks run on the calling thread; the dialog itself is only touched inside the
        // posted runnable.
        if(destroyed) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loadingDialog == null) {
                    // The cancel listener is empty, so cancelling the dialog only closes it and
                    // notifies nothing.
                    loadingDialog = new LoadingDialog2(getActivity(), title, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {

                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show();

            }
        });
    }

    protected abstract void initViews();

    /**
     * True when the fragment is not added, has no activity, is hidden or is detached; any one of
     * these is enough.
     */
    public boolean isUnavailable() {
        return !isAdded() || getActivity() == null || !isVisible() || isDetached();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onViewCreated, so the bus subscription
        // lasts exactly as long as the view.
        unregisterBus();
        binding = null;
    }

    /**
     * Passes titleBar to ImmersionBar as the status bar view, while setupImmersionBarWithKeyboard
     * passes it as the title bar; darkMode sets both the status bar font and the navigation bar
     * icons.
     */
    protected  void  setupImmersionBar(View titleBar,boolean darkMode,boolean keyboardEnable) {
        ImmersionBar.with(BaseFragment.this)
                .statusBarView(titleBar)
                .statusBarDarkFont(darkMode)
                .navigationBarDarkIcon(darkMode)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(16)
                .init();
    }

    protected  void  setupImmersionBarDefault(View titleBar,boolean darkMode){
        setupImmersionBar(titleBar, darkMode, true);
    }
    /**
     * Uses the titleBar variant with the keyboard handling enabled; initTitleBar calls it with
     * dark mode on.
     */
    protected  void  setupTitleBar(View titleBar,boolean darkMode){
        setupImmersionBarWithKeyboard(titleBar, darkMode, true);
    }

    /**
     * A repeated call while the dialog exists only replaces its title and shows it again.
     */
    public void showLoadingDialog(final String title) {
        if(getActivity()==null) {
            return;
        }
        if(destroyed) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(getActivity(), title, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {

                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }
                loadingDialog.show();


            }
        });
    }

    /**
     * 隐藏加载中dialog
     */
    public void dismissLoadingDialog() {
        // The null check runs on the UI thread, after any earlier posted show task.
        if(destroyed) return;
        if(getActivity()==null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) return;
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before initContent, so subscriber methods are already on the bus when
        // the subclass's initViews runs.
        registerBus();
        initContent();
        //使用gravity
        GravityEngineHelper.getInstance().getGravityEngineSDK().trackViewScreen(this);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void initTitleBar(View view) {
        setupTitleBar(view,true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }

    /**
     * Hook between bus registration and tracking in onViewCreated; the default simply runs
     * initViews.
     */
    protected void initContent() {
        initViews();
    }

    private void unregisterBus() {
        if (hasSubscriberAnnotation()) {
            RxBus.get().unregister(this);
        }
    }

    private void registerBus() {
        if (hasSubscriberAnnotation()) {
            RxBus.get().register(this);
        }
    }

    private boolean hasSubscriberAnnotation() {
        Class<?> clazz = this.getClass();
        while (clazz != null && clazz != BaseFragment.class && clazz != Object.class) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    public VB getBinding() {
        return binding;
    }

    public void showToast(int resId) {
        // getString needs the fragment to be attached to a context, and the resolved text goes to
        // the String overload.
        showToast(getString(resId));
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    /**
     * Runs the action on the UI thread of the activity the fragment is attached to; dropped when
     * it is detached.
     */
    public void runOnMain(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }
    /**
     * Same settings as setupImmersionBar, except that the view is given to ImmersionBar as the
     * title bar instead of the status bar view.
     */
    protected void setupImmersionBarWithKeyboard(View titleBar, boolean darkMode, boolean keyboardEnable) {
        ImmersionBar.with(BaseFragment.this)
                .titleBar(titleBar)
                .statusBarDarkFont(darkMode)
                .navigationBarDarkIcon(darkMode)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(16)
                .init();
    }
}

/*
 * Delays the subclass's loadData until the view has been created and the fragment is resumed, then
 * runs it only once per view. Three flags track these conditions and tryLoadData checks them on
 * each relevant callback. Destroying the view clears them, so a recreated view loads again, and
 * refreshData and reloadLazy force a new load.
 */
package com.dalvilia.winppt.aiui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.utils.GravityEngineHelper;

import view.ViewBinding;

public  abstract  class  LazyLoadFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    /**
     * Gating flags for tryLoadData, all cleared in onDestroyView.
     */
    private boolean viewCreated = false;
    private boolean resumed = false;
    private boolean dataLoaded = false;

    protected abstract void loadData();

/**
 * Set true in onDestroyView and not cleared anywhere in this class; isUnavailable reads it.
 */
boolean viewDestroyed;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        resumed = false;
        dataLoaded = false;
        viewDestroyed=true;

    }

    private void tryLoadData() {

        // Example: onViewCreated runs first and returns because resumed is false, then onResume
        // loads. After a pause and resume, dataLoaded is already true, so nothing reloads.
        if (viewCreated && resumed && !dataLoaded && isAdded()) {
            loadData();
            // The flag is set only after loadData returns, so an exception thrown in loadData
            // leaves it false.
            dataLoaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        tryLoadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoadData();
        GravityEngineHelper.getInstance().getGravityEngineSDK().trackViewScreen(this);
    }
    /**
     * The load happens at once only while the fragment is resumed; otherwise it waits for the next
     * onResume.
     */
    public void  refreshData(){
        dataLoaded=false;
        tryLoadData();
    }

    @Override
    public boolean isUnavailable() {
        // Replaces the base check: it looks only at detachment and the destroyed-view flag, not at
        // visibility or the activity.
        return isDetached()||viewDestroyed;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void reloadLazy() {
        // Unlike refreshData, this does not require the resumed state, only a created view and an
        // added fragment.
        dataLoaded = false;  // 强制重新加载
        if (viewCreated && isAdded()) {
            loadData();  // 立即触发数据加载
            dataLoaded = true;
        }
    }
}

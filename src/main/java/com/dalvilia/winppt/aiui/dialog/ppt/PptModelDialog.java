/*
 * Bottom dialog listing AI models in a two-column grid, where the user picks one and then confirms
 * or cancels. The constructor starts an asynchronous fetch. The callback copies the models, marks
 * one selected (optionally the code saved under "ModelCode") and builds the adapter, attaching it
 * if the view already exists; onCreate attaches it if the data came first. selectedPosition
 * follows taps, while confirmedPosition is the last committed choice. Confirm saves the chosen
 * code and notifies the listener; cancel rolls the selection back to confirmedPosition.
 */
package com.dalvilia.winppt.aiui.dialog.ppt;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.ppt.ModelAdapter;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.winppt.network.interfaces.OnDataListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;

import DebugLogs.AppLogger;

import java.util.ArrayList;
import java.util.List;

import callback.ConsumeCallback;

public class PptModelDialog extends Dialog implements ConsumeCallback {

    /**
     * Filled once by the fetch callback; select flags are set on these entries before the adapter
     * receives the list.
     */
    private List<PPTModelInfo> modelList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Null until the fetch succeeds; onCreate and the fetch callback both check it to decide which
     * of them attaches it to the grid.
     */
    private ModelAdapter adapter;
    private ModelSelectListener listener;
    /**
     * 确认后的选中位置
     **/
    private int confirmedPosition = 0;
    /**
     * 当前选中的位置
     */
    private int selectedPosition = 0;

    /**
     * Kept to build the grid's layout manager once the adapter exists.
     */
    private Context context;

    /**
     * The fetch starts here, before the dialog is shown; useCacheValue decides whether the saved
     * model code picks the starting item.
     */
    public PptModelDialog(@NonNull Context context, boolean useCacheValue) {
        super(context, R.style.DialogStyle);
        this.context = context;
        // Neither outside taps nor back close it; only the cancel and confirm buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        loadModels(useCacheValue);
    }

    /**
     * Tapping the already selected item does nothing. Other taps only move the tentative
     * selection; nothing is saved until confirm.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (position == selectedPosition) {
                return;
            }
            selectPosition(position);
        }
    };

    /**
     * 选中位置逻辑
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectPosition(int position) {
        // Clears the old item's flag and sets the new one, refreshing only those two rows.
        // Example: moving from 1 to 3 clears item 1, sets item 3, notifies rows 1 and 3, and
        // passes 3 to the adapter.
        int oldPosition = selectedPosition;
        selectedPosition = position;

        // 更新旧选中项
        if (oldPosition >= 0 && oldPosition < adapter.getData().size()) {
            PPTModelInfo oldModel = adapter.getItem(oldPosition);
            if (oldModel != null) {
                oldModel.setSelect(false);
                adapter.notifyItemChanged(oldPosition);
            }
        }

        // 更新新选中项
        PPTModelInfo newModel = adapter.getItem(position);
        if (newModel != null) {
            newModel.setSelect(true);
            adapter.notifyItemChanged(position);
        }

        // 通知adapter更新选中位置
        adapter.setSelectedIndex(position);
    }

    /**
     * 恢复选中位置
     */
    private void onCancelClick(View view) {
        // 取消时恢复到确认的位置
        if (adapter != null && !modelList.isEmpty()) {
            // Needs the adapter and at least one model, because selectPosition reads items.
            // Example: selected 3, confirmed 1 clears row 3, reselects row 1, and puts
            // selectedPosition back to 1.
            selectPosition(confirmedPosition);
        }
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 确认选中的模型
     */
    private void onConfirmClick(View view) {
        confirmSelection();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 加载模型
     */
    private void loadModels(boolean isNeedRefresh) {
        // The result may arrive before or after onCreate, so the callback and onCreate each handle
        // attaching the adapter.
        PPTDataManager.getInstance().fetchAiModels(new OnDataListener<List<PPTModelInfo>>() {
            @Override
            public void onSuccess(List<PPTModelInfo> data) {
                AppLogger.log(GsonUtils.beanToJson(data));
                adapter = new ModelAdapter();
                for (PPTModelInfo info : data) {
                    modelList.add(new PPTModelInfo(info));
                }

                // The saved code picks the start position, defaulting to the first model's code
                // when nothing is saved. Example: codes A, B, C with B saved gives selected and
                // confirmed 1; an unmatched code leaves both at their current values.
                if (isNeedRefresh && !modelList.isEmpty()) {
                    String code = (String) SPUtils.get("ModelCode", modelList.get(0).code);
                    for (int i = 0; i < modelList.size(); i++) {
                        if (modelList.get(i).code.equals(code)) {
                            selectedPosition = i;
                            confirmedPosition = i;
                            break;
                        }
                    }
                    // 标记默认选中的模型
                    modelList.get(selectedPosition).setSelect(true);
                } else {
                    // Without restoring, the first model becomes the default when there is one.
                    selectedPosition = 0;
                    confirmedPosition = 0;
                    if (!modelList.isEmpty()) {
                        modelList.get(selectedPosition).setSelect(true);
                    }
                }
                adapter.setList(modelList);
                adapter.setOnItemClickListener(itemClickListener);
                adapter.setSelectedIndex(selectedPosition);
                if (recyclerView != null) {
                    // The view exists already, so attach on the UI thread via post;
                    // setupRecyclerView skips this if onCreate already set an adapter.
                    recyclerView.post(this::setupRecyclerView);
                }
                // The listener hears this initial choice only if setListener ran before the fetch
                // finished.
                if (listener != null && !modelList.isEmpty()) {
                    // Skipped with an empty result, because index 0 does not exist.
                    listener.onModelSelected(modelList.get(selectedPosition));
                }
            }

            private void setupRecyclerView() {
                // 设置RecyclerView
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * 确认选中
     */
    private void confirmSelection() {
        if (selectedPosition != confirmedPosition) {
            // Commits the tentative choice as the one cancel will restore from now on.
            confirmedPosition = selectedPosition;
        }
        // With no models there is nothing to save or report, so the dialog just closes.
        if (modelList.isEmpty()) {
            dismiss();
            return;
        }
        PPTModelInfo model = modelList.get(selectedPosition);
        // Same key that loadModels reads, so the next dialog created with useCacheValue true
        // starts on this model.
        SPUtils.put("ModelCode", model.code);
        if (listener != null) {
            listener.onModelSelected(model);
        }
        dismiss();
    }

    public void setListener(ModelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null while the index is out of range, for example before the fetch has delivered any
     * models.
     */
    public PPTModelInfo getSelectedModel() {
        if (selectedPosition >= 0 && selectedPosition < modelList.size()) {
            return modelList.get(selectedPosition);
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ppt_model);

        Window window = getWindow();
        if (window != null) {
            // Full width, content height, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        recyclerView = findViewById(R.id.m_model_rv);
        ImageView cancelIv = findViewById(R.id.m_cancel_iv);
        TextView confirmTv = findViewById(R.id.m_sure_tv);

        cancelIv.setOnClickListener(this::onCancelClick);
        confirmTv.setOnClickListener(this::onConfirmClick);

        // Data arrived before the view was built, so attach here; otherwise the fetch callback
        // does it.
        if (adapter != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(adapter);
        }
    }

    public interface ModelSelectListener {
        void onModelSelected(PPTModelInfo model);
    }

    /**
     * 获取当前选中的模型编码
     *
     * @return 模型编码，如果没有选中则返回默认值
     */
    public String getSelectedModelCode() {
        // Falls back to the fixed code "10002" when the index is out of range, such as before
        // loading, or when the entry is null.
        if (selectedPosition >= 0 && selectedPosition < modelList.size()) {
            PPTModelInfo selectedModel = modelList.get(selectedPosition);
            return selectedModel != null ? selectedModel.code : "10002";
        }
        return "10002";
    }
}

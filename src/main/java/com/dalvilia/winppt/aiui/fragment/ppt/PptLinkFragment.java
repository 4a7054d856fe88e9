/*
 * Takes a link typed or pasted into the input field and, after passing the empty-input, login,
 * visitor-binding and VIP checks, sends it to an extraction request; on success it opens the
 * result screen with the extracted text, the chosen tab flag and the selected model code. The
 * model list is fetched once the lazy fragment loads its data, and the adapter only exists after
 * that callback, so the model popup refuses to open until then. The popup is built on first use
 * and reused. Picking a model updates the adapter's selection, the header title and icon, and
 * closes the popup.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.LinkToPptFragmentBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.ppt.LinkToPPTResultActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.Model2Adapter;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.ClipboardHelper;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.Data;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnDataListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.dalvilia.winppt.widget.SpaceItemDecoration;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import DebugLogs.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PptLinkFragment extends LazyLoadFragment<LinkToPptFragmentBinding> {

    /**
     * Set by the two tab handlers and sent as the "IsOriginal" extra; starts true, the same value
     * the original tab sets.
     */
    private boolean isOriginal = true;
    private final List<PPTModelInfo> modelList = new ArrayList<>();
    /**
     * Stays null until fetchModelList succeeds; toggleModelPopup checks it before building the
     * popup.
     */
    private Model2Adapter modelAdapter;
    private View popupView;
    /**
     * Created on the first toggle together with popupView; selectModel dismisses it after a pick.
     */
    private PopupWindow popupWindow;
    /**
     * Attached to the adapter only when the popup is first built, so taps on rows reach
     * selectModel.
     */
    OnItemClickListener modelClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectModel(position);
        }
    };

    /**
     * Posts the trimmed input as the "url" field of a JSON body; the "1100" and 0 arguments are
     * passed through unchanged.
     */
    private void requestExtract() {
        Map<String, Object> map = new HashMap<>();
        map.put("url", getBinding().inputEdit.getText().toString().trim());
        showLoadingDialogCancelable("提取中...", false);
        NetRequestUtil.extractRequest(requireContext(), "1100", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
            @Override
            public void onFailed(String result) {
                // Both callbacks close the loading dialog first, so it never outlives the request.
                dismissLoadingDialog();
                AppLogger.log(result);
                showToast(result);
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                com.dalvilia.winppt.network.bean.Data data = GsonUtils.jsonToBean(result, com.dalvilia.winppt.network.bean.Data.class);
                // A response counts as usable only with code 200 and non-empty content; code 200
                // with empty content shows the same failure toast as any other code.
                if (data.code == 200) {
                    if (StringUtil.isNotEmpty(data.data.content)) {
                        Intent intent = new Intent(requireActivity(), LinkToPPTResultActivity.class);
                        intent.putExtra("LongText", data.data.content);
                        intent.putExtra("IsOriginal", isOriginal);
                        intent.putExtra("ModelCode", modelAdapter.getSelectedCode());
                        startActivity(intent);
                    } else {
                        showToast("提取失败");
                    }
                } else {
                    showToast("提取失败");
                }
            }
        });
    }

    private void selectNotOriginal(View view) {
        isOriginal = false;
        // The selected pair goes first. The binding's popupView is the original tab's text view,
        // not this class's popup field.
        switchTabStyle(getBinding().summarizeLayout, getBinding().summarizeText, getBinding().originalLayout, getBinding().popupView);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void selectOriginal(View view) {
        isOriginal = true;
        switchTabStyle(getBinding().originalLayout, getBinding().popupView, getBinding().summarizeLayout, getBinding().summarizeText);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        bindClickListeners();
    }

    @Override
    protected void loadData() {
        loadModels(); // 异步请求模型列表
    }

    private void bindClickListeners() {
        // Every click handler forwards to its own logic and then reports the click to the tracking
        // helper.
        getBinding().originalLayout.setOnClickListener(this::selectOriginal);
        getBinding().summarizeLayout.setOnClickListener(this::selectNotOriginal);
        getBinding().clearText.setOnClickListener(this::onClearClick);
        getBinding().pasteText.setOnClickListener(this::onPasteClick);
        getBinding().submitText.setOnClickListener(this::onExtractClick);
        getBinding().llModel.setOnClickListener(this::onModelButtonClick);
    }

    private void toggleModelPopup() {
        if (modelAdapter == null) {
            showToast("模型数据加载中，请稍后");
            return;
        }
        if (popupWindow == null) {
            popupView = getLayoutInflater().inflate(R.layout.popup_model_choice, null);
            // The last argument makes the window focusable, so back or an outside tap closes it;
            // the transparent background gives it a drawable, which older Android versions need
            // for outside-touch dismissal.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RecyclerView recyclerView = popupView.findViewById(R.id.m_model_rv);
            // Layout manager, spacing and adapter are set on the RecyclerView only here, on the
            // first toggle.
            modelAdapter.setOnItemClickListener(modelClickListener);
            recyclerView.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(requireContext(), 2f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(modelAdapter);
        }
        if (!popupWindow.isShowing()) {
            // 获取 llModel 在屏幕中的位置
            int[] location = new int[2];
            getBinding().llModel.getLocationOnScreen(location);
            // llModel 的宽度
            int anchorWidth = getBinding().llModel.getWidth();
            // 测量 popupView 宽度
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The view is measured unconstrained because it is not laid out before its first show.
            int popupWidth = popupView.getMeasuredWidth();
            // Centers the popup under the anchor: anchor 300 px and popup 200 px give (300 - 200)
            // / 2 = 50; a 260 px popup under a 200 px anchor gives -30, shifting it left.
            int xOffset = (anchorWidth - popupWidth) / 2;
            popupWindow.showAsDropDown(getBinding().llModel, xOffset, 0);
        } else {
            // A tap while showing closes the popup, so the same button toggles it.
            popupWindow.dismiss();
        }
    }

    private void onExtractClick(View view) {
        checkAndExtract(); // 检查并执行提取内容
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void switchTabStyle(LinearLayout selectLl, TextView selectTv, LinearLayout unselectLl, TextView unselectTv) {
        // Swaps background and text color so exactly one tab looks active.
        selectLl.setBackgroundResource(R.drawable.rect_theme_10);
        selectTv.setTextColor(getResources().getColor(R.color.white));
        unselectLl.setBackgroundResource(R.drawable.stroke_e9e9e9_r10);
        unselectTv.setTextColor(getResources().getColor(R.color.second_color));
    }

    /**
     * 异步加载模型数据
     */
    private void loadModels() {
        fetchModelList();
    }

    /**
     * 检查登录 & VIP 状态，执行提取
     */
    private void checkAndExtract() {
        // Checks run in order and the first failing one returns: empty input, then login, then
        // visitor binding, then VIP. Only when all pass is the request made.
        if (getBinding().inputEdit.getText().toString().trim().isEmpty()) {
            showToast("请输入链接!");
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // When a visitor account can still be bound, extraction stops here without a toast.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireContext(), ChargeActivity.class));
            return;
        }
        requestExtract();
    }

    /**
     * 显示/隐藏模型选择弹窗
     */
    private void onModelButtonClick(View view) {
        toggleModelPopup(); // 显示模型选择弹出框
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPasteClick(View view) {
        fillCachedUrl();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 选中指定位置的模型
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectModel(int position) {
        // The item flags mark only the tapped model as selected, while the adapter's index limits
        // redraws to two rows.
        PPTModelInfo model = modelAdapter.getItem(position);
        model.setSelect(true);
        for (int i = 0; i < modelAdapter.getData().size(); i++) {
            if (i != position) {
                modelAdapter.getItem(i).setSelect(false);
            }
        }
        // Tapping row 2 while row 0 was selected redraws rows 0 and 2 only, not the whole list.
        int previousSelectedIndex = modelAdapter.getSelectedIndex();
        modelAdapter.setSelectedIndex(position);
        // -1 means no row was selected before, so there is nothing old to redraw.
        if (previousSelectedIndex != -1) {
            modelAdapter.notifyItemChanged(previousSelectedIndex);
        }
        modelAdapter.notifyItemChanged(position);
        getBinding().modelTitle.setText(model.name);
        // The header shows the chosen model's name and its icon, cropped to a circle.
        ImageLoader.from(requireContext()).shape("circle").setModel(model.icon).into(getBinding().modelIcon);
        popupWindow.dismiss();
    }

    private void fillCachedUrl() {
        // Reads the clipboard first; the input is replaced only when the read text is non-empty,
        // so an empty clipboard leaves typed text intact.
        ClipboardHelper.getInstance().requestAndReadClipboard(requireContext());
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipboardText())) {
            getBinding().inputEdit.setText(ClipboardHelper.getInstance().getClipboardText());
        }
    }

    /**
     * Loads the model list. On success, builds the adapter from copies of the
     * returned models and selects the first one.
     */
    private void fetchModelList() {
        PPTDataManager.getInstance().fetchAiModels(new OnDataListener<List<PPTModelInfo>>() {
            @Override
            public void onSuccess(List<PPTModelInfo> data) {
                // A new adapter is created on each success; the popup, once built, keeps the
                // adapter it was given.
                modelAdapter = new Model2Adapter();
                for (PPTModelInfo item : data) {
                    // Items are added to the shared modelList, which is then handed to the
                    // adapter.
                    modelList.add(new PPTModelInfo(item));
                }
                // An empty result leaves every model unselected.
                if (!modelList.isEmpty()) {
                    modelList.get(0).setSelect(true);
                }
                modelAdapter.setList(modelList);
            }
        });
    }


    private void onClearClick(View view) {
        // Clears the editable text in place instead of setting a new string.
        getBinding().inputEdit.getText().clear();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

}

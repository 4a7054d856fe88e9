/*
 * Binds menu entries from TextBean items into rows of icon, title and an optional count label,
 * using BaseQuickAdapter. Before each bind, when the adapter's context is an Activity, AutoSize
 * re-applies its density to that Activity. The no-argument constructor also registers the title
 * view for child clicks.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.utils.StringUtil;

import me.jessyan.autosize.AutoSize;

public class MineMenuAdapter extends BaseQuickAdapter<TextBean, MineMenuAdapter.MineMenuViewHolder> {

    /**
     * Unlike the default constructor, this one registers no child-click view ids.
     */
    public MineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
        addChildClickViewIds(R.id.tv);
    }

    @Override
    protected void convert(@NonNull MineMenuViewHolder helper, TextBean datum) {
        Context context = getContext();
        if (context instanceof Activity) AutoSize.autoConvertDensityOfGlobal((Activity) context);
        helper.titleView.setText(datum.title);
        // imgId is set as a background drawable resource, not as the image source.
        helper.iconView.setBackgroundResource(datum.imgId);
        // The count label appears only for non-empty text and is hidden otherwise, so a recycled
        // row does not keep a stale count.
        if (!StringUtil.isEmpty(datum.text)) {
            helper.numView.setVisibility(View.VISIBLE);
            helper.numView.setText(datum.text);
        } else {
            helper.numView.setVisibility(View.GONE);
        }
    }

    static class MineMenuViewHolder extends BaseViewHolder {
        private final TextView titleView;
        private final TextView numView;
        private final ImageView iconView;

        public MineMenuViewHolder(@NonNull View view) {
            super(view);
            titleView = findView(R.id.tv);
            numView = findView(R.id.num_tv);
            iconView = findView(R.id.iv);
        }
    }

}

package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;

public class ThemeSetInfoAdapter extends BaseQuickAdapter<ThemeSetInfo, ThemeSetInfoAdapter.ThemeSetViewHolder> {

    public ThemeSetInfoAdapter() {
        super(R.layout.adapter_theme_set_info);
    }

    @Override
    protected void convert(@NonNull ThemeSetViewHolder holder, ThemeSetInfo themeSheepInfo) {
        holder.titleText.setText(themeSheepInfo.getText());
        // Both branches set the text color and the background, because a recycled row otherwise
        // keeps the styling of the item it showed before.
        if (themeSheepInfo.isSelect()) {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.containerLayout.setBackgroundResource(R.drawable.stroke_theme_ecf8e8_r7);
        } else {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.containerLayout.setBackgroundResource(R.drawable.rect_f7f8f9_7);
        }
    }

    /**
     * Holds the container and label views found once at creation, so binding can restyle them
     * directly.
     */
    static class ThemeSetViewHolder extends BaseViewHolder {
        private final LinearLayout containerLayout;
        private final TextView titleText;

        public ThemeSetViewHolder(@NonNull View view) {
            super(view);
            containerLayout = (LinearLayout) findView(R.id.m_ll);
            titleText = (TextView) findView(R.id.m_tv);
        }
    }

}

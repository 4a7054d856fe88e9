/*
 * Lists theme-setting options from ThemeSetInfo items in the adapter_speech_set layout. Each row
 * shows the item's text, and isSelect picks the style: theme-colored text on the background3 color
 * when selected, title-colored text on white otherwise.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;

public class ThemeSetAdapter extends BaseQuickAdapter<ThemeSetInfo, ThemeSetAdapter.ThemeSetViewHolder> {

    public ThemeSetAdapter() {
        super(R.layout.adapter_speech_set);
    }

    @Override
    protected void convert(@NonNull ThemeSetViewHolder holder, ThemeSetInfo themeSetInfo) {
        holder.textView.setText(themeSetInfo.getText());
        // Each branch sets both the text color and the background, so a recycled row cannot carry
        // over the previous item's styling.
        if (themeSetInfo.isSelect()) {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.layout.setBackgroundResource(R.color.background3);
        } else {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.layout.setBackgroundResource(R.color.white);
        }
    }

    static class ThemeSetViewHolder extends BaseViewHolder {
        private final LinearLayout layout = findView(R.id.m_ll);
        private final TextView textView = findView(R.id.m_tv);

        public ThemeSetViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

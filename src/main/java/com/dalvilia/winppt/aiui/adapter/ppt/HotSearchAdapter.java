/*
 * Shows hot-search suggestions in a RecyclerView, one TextBean title per row in the
 * adapter_template_hot_search layout. selectedIndex is state that callers keep through its getter
 * and setter, and it starts at row 0.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

public class HotSearchAdapter extends BaseQuickAdapter<TextBean, HotSearchAdapter.HotSearchViewHolder> {

    private int selectedIndex = 0;


    public HotSearchAdapter() {
        super(R.layout.adapter_template_hot_search);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void convert(@NonNull HotSearchViewHolder holder, TextBean textBean) {
        holder.titleTv.setText(textBean.title);
    }

    static class HotSearchViewHolder extends BaseViewHolder {
        private final TextView titleTv;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once per holder, so convert only has to set the text.
            titleTv = itemView.findViewById(R.id.m_title_tv);
        }


    }
}

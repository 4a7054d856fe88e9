/*
 * Shows search history titles as chips. Each TextBean whose own selected flag is set gets a
 * stroked background and accent text colour; the rest get a plain white background. The stored
 * selectedPosition is kept only for callers to read back: binding never consults it, and setting
 * it triggers no refresh.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

/**
 * @ClassName SearchHistoryAdapter
 * @Description 历史记录适配器
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<TextBean, SearchHistoryAdapter.HistoryViewHolder> {

    /**
     * Kept apart from the beans' selected flags. Callers must update both themselves for the
     * highlight to follow.
     */
    private int selectedPosition = 0;

    public SearchHistoryAdapter() {
        super(R.layout.adapter_template_search_history);
    }

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }


    public void setSelectedPosition(int selectedPosition) {
        // No notify call is made here, so rows only change when the flags change and the list is
        // refreshed elsewhere.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(@NonNull HistoryViewHolder holder, TextBean textBean) {
        // Both branches set the background and colour because holders are reused. A holder last
        // bound to a selected entry would otherwise keep its highlight.
        if (textBean.selected) {
            holder.titleLayout.setBackgroundResource(R.drawable.stroke_edeeff_6570ff_r10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.c_535fff));
        } else {
            holder.titleLayout.setBackgroundResource(R.drawable.rect_white_10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }

        holder.titleView.setText(textBean.title);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Holds the row's layout and title views, looked up once at creation, so convert reaches them
     * without a lookup per bind.
     */
    static class HistoryViewHolder extends BaseViewHolder {
        private final LinearLayout titleLayout;
        private final TextView titleView;

        public HistoryViewHolder(@NonNull View view) {
            super(view);
            titleLayout = view.findViewById(R.id.m_title_ll);
            titleView = view.findViewById(R.id.m_title_tv);
        }

    }
}

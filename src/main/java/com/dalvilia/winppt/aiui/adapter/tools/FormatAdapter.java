/*
 * Shows format choices as a single-choice list in which only the row at selectedPosition is drawn
 * with the highlighted stroke background and accent text color. The selection is just an index
 * into the data. selectItem moves it and redraws the affected rows, while setSelectedPosition
 * changes it without any redraw. getSelectedName and getSelectedKey read the chosen entry's
 * fields, or return null when the index is outside the data.
 */
package com.dalvilia.winppt.aiui.adapter.tools;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.tools.FormatInfo;

public class FormatAdapter extends BaseQuickAdapter<FormatInfo, FormatAdapter.FormatHolder> {

    /**
     * Starts at 0, so the first format appears selected as soon as data is bound.
     */
    private int selectedPosition = 0;

    public FormatAdapter() {
        super(R.layout.adapter_format);
    }

    /**
     * Returns null for an empty list or an out-of-range index, for example index 0 when the data
     * has no items.
     */
    public String getSelectedName() {
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition).name;
        }
        return null;
    }

    @Override
    protected void convert(@NonNull FormatHolder holder, FormatInfo mFormatInfo) {
        // The row's index in the data is compared with the stored selection, and both branches set
        // the background and text color so a recycled row drops its old style.
        if (getItemPosition(mFormatInfo)== selectedPosition){
            holder.formatLayout.setBackgroundResource(R.drawable.stroke_edeeff_6570ff_r10);
            holder.formatText.setTextColor(getContext().getResources().getColor(R.color.c_535fff));
        }else {
            holder.formatLayout.setBackgroundResource(R.drawable.rect_white_10);
            holder.formatText.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        holder.formatText.setText(mFormatInfo.name);

    }


    /**
     * Values outside 0 to getItemCount()-1 are ignored. No rows are notified, so on-screen rows
     * change only after the next refresh.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) { // 检查位置是否有效
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Only the new and previous rows are redrawn rather than the whole list. For example, moving
     * from 1 to 3 notifies rows 3 and 1, and reselecting 1 notifies row 1 twice.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void selectItem(int position) {
        if (position >= 0 && position <= getItemCount()) { // 检查位置是否有效
            int previousPosition = selectedPosition; // 记录之前的位置
            selectedPosition = position; // 更新选中的位置
            notifyItemChanged(position); // 通知更新新选中项
            if (previousPosition >= 0 && previousPosition < getItemCount()) { // 检查之前的位置是否有效
                notifyItemChanged(previousPosition); // 通知更新之前的选中项
            }
        }
    }

    /**
     * Same bounds check as getSelectedName, returning the entry's key instead of its name.
     */
    public String getSelectedKey() {
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition).key;
        }
        return null;
    }

    static class FormatHolder extends BaseViewHolder {

        private final LinearLayout formatLayout;
        private final TextView formatText;

        public FormatHolder(@NonNull View itemView) {
            super(itemView);

            formatLayout = itemView.findViewById(R.id.m_format_ll);
            formatText = itemView.findViewById(R.id.m_format_tv);
        }
    }
}

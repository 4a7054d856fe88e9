package com.dalvilia.winppt.aiui.adapter.ppt;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

import java.util.List;

public class ThemeExamplesAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ThemeExamplesAdapter() {
        super(R.layout.item_theme_examples);
    }

    public void removeItems(int startPosition, int count) {
        if (startPosition < 0 || startPosition + count > getItemCount()) {
            return;
        }

        // Removing at the same index count times works because each removal shifts later items
        // left; with start 2 and count 3, original items 2, 3 and 4 are removed.
        for(int i=0; i<count; i++){
            getData().remove(startPosition);
        }
        notifyItemRangeRemoved(startPosition, count);
    }

    public void addItems(List<TextBean> newData) {
        // The count is read before appending, so the inserted range starts at the old end: five
        // items plus three new ones notifies positions 5 through 7.
        final int itemCount = getItemCount();
        getData().addAll(newData);
        notifyItemRangeInserted(itemCount, newData.size());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        ((TextView) holder.getView(R.id.m_content_tv)).setText(item.title);
    }
}

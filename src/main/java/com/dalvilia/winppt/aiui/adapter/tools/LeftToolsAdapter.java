/*
 * Binds TextBean entries as rows of a left-hand list. Each row's highlight comes from the item's
 * own selected flag rather than from an index kept by the adapter, so callers mark selection by
 * changing those flags and rebinding. The row layout is fixed at construction and is inflated by
 * every holder.
 */
package com.dalvilia.winppt.aiui.adapter.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.BaseListAdapter;
import com.dalvilia.winppt.network.bean.TextBean;

import java.util.List;

public class LeftToolsAdapter extends BaseListAdapter<TextBean> {

    /**
     * Read by each LeftToolHolder when it is built, so changing it affects only holders created
     * afterwards.
     */
    private int layoutResId;

    public LeftToolsAdapter(@NonNull Context context) {
        super(context);
        layoutResId = R.layout.item_tools_left;
    }


    public LeftToolsAdapter(@NonNull Context context, int mResLayoutId) {
        super(context);
        layoutResId = mResLayoutId;
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup pViewGroup, int pI) {

        return new LeftToolHolder();

    }

    /**
     * Inner (non-static) so it can read the outer layoutResId, getItem and getResources.
     */
    private final class LeftToolHolder extends BaseBindingHolder {

        private final LinearLayout dataLayout = findViewById(R.id.m_data_ll);
        private final TextView titleText = findViewById(R.id.m_title_tv);

        private LeftToolHolder() {
            super(layoutResId);
        }

        @Override
        public void bindData(int pI) {


            TextBean item = getItem(pI);
            titleText.setText(item.title);
            if (item.selected) {
                dataLayout.setBackgroundResource(R.drawable.rect_f1f2ff_16_0_0_16);
                titleText.setTextColor(getResources().getColor(R.color.c_606bff));
                titleText.setTypeface(null, Typeface.BOLD);
            } else {
                dataLayout.setBackgroundResource(R.color.transparent);
                titleText.setTextColor(getResources().getColor(R.color.title_color));
                titleText.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}

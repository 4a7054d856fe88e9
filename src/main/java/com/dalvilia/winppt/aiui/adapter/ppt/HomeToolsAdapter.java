/*
 * Binds a list of TextBean items to tool cards. Each card gets the item's title and text in two
 * text views, and its imgId becomes the card layout's background. The no-argument constructor uses
 * item_home_tools; the other constructor accepts any layout that has the same three view ids.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

public class HomeToolsAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public HomeToolsAdapter() {
        super(R.layout.item_home_tools);
    }

    public HomeToolsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean textBean) {
        LinearLayout toolsLayout = holder.getView(R.id.m_tools_ll);
        TextView titleView = holder.getView(R.id.m_title_tv);
        TextView textView = holder.getView(R.id.m_text_tv);

        titleView.setText(textBean.title);
        textView.setText(textBean.text);
        toolsLayout.setBackgroundResource(textBean.imgId);
    }
}

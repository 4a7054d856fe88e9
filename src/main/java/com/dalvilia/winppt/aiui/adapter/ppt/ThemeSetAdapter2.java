package com.dalvilia.winppt.aiui.adapter.ppt;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

/**
 * Rows show an image plus title and text; imgId is used as a drawable resource id.
 */
public class ThemeSetAdapter2 extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ThemeSetAdapter2() {
        super(R.layout.item_theme_set);
    }

    /**
     * Any alternate layout must keep the m_iv, m_title_tv and m_text_tv ids.
     */
    public ThemeSetAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean textBean) {
        ImageView imageView = holder.getView(R.id.m_iv);
        TextView titleView = holder.getView(R.id.m_title_tv);
        TextView textView = holder.getView(R.id.m_text_tv);

        titleView.setText(textBean.title);
        textView.setText(textBean.text);
        imageView.setImageResource(textBean.imgId);
    }
}

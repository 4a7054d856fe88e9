/*
 * Binds bill history records into subscription rows showing the title, the fee with a 元 suffix,
 * the time and a status badge. The default constructor also registers two child views for
 * child-click callbacks.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.mine.Bills;

/**
 * 账单适配器
 */
public class SubscribeAdapter extends BaseQuickAdapter<Bills.HistoryBean, SubscribeAdapter.SubscribeViewHolder> {


    public SubscribeAdapter() {
        super(R.layout.item_ali_subscribe);
        // Taps on feed_tv and type_tv are routed to the adapter's child click listener. The
        // layoutResId constructor skips this registration.
        addChildClickViewIds(R.id.feed_tv, R.id.type_tv);
    }

    public SubscribeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull SubscribeAdapter.SubscribeViewHolder holder, Bills.HistoryBean item) {
        holder.descView.setText(item.getTitle());
        // For example, a fee of "9.9" is shown as "9.9元", and a null fee becomes "null元".
        holder.coinsView.setText(String.format("%s元", item.getFee()));
        holder.tradeView.setText(item.getTime());
        // Only status "1" gets the active badge; any other value, including null, gets the gray
        // "已失效" badge. Both branches set the text, colour and background, so a recycled row never
        // keeps the other style.
        if ("1".equals(item.getStatus())) {
            holder.typeView.setText("取消订阅");
            holder.typeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            holder.typeView.setBackgroundResource(R.drawable.rect_theme_10);
        }else {
            holder.typeView.setText("已失效");
            holder.typeView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray));
            holder.typeView.setBackgroundResource(R.drawable.rect_white_10);
        }


    }


    /**
     * Finds all six views once, when the holder is created, so convert can use the fields
     * directly.
     */
    static class SubscribeViewHolder extends BaseViewHolder {

        final TextView descView;
        final TextView tradeView;
        final TextView coinsView;
        final TextView typeView;
        final TextView tipView;
        final TextView feedView;


        public SubscribeViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc);
            tradeView = itemView.findViewById(R.id.trade);
            coinsView = itemView.findViewById(R.id.coins);
            typeView = itemView.findViewById(R.id.type_tv);
            tipView = itemView.findViewById(R.id.m_tip_tv);
            feedView = itemView.findViewById(R.id.feed_tv);

        }
    }
}

/*
 * A BaseQuickAdapter that inflates item_mine_function for each TextBean and sets the row's image
 * and title from the bean.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

public class MineFunctionAdapter extends BaseQuickAdapter<TextBean, MineFunctionAdapter.MineFunctionViewHolder> {


    public MineFunctionAdapter() {
        super(R.layout.item_mine_function);
    }

    @Override
    protected void convert(@NonNull MineFunctionViewHolder holder, TextBean item) {
        // The views are fetched through holder.getView on every bind, because the holder subclass
        // caches no fields of its own.
        ImageView picView = (ImageView) holder.getView(R.id.mine_function_pic);
        TextView titleView = (TextView) holder.getView(R.id.mine_function_title);

        // imgId is used as a drawable resource id.
        picView.setImageResource(item.imgId);
        titleView.setText(item.title);
    }


    static class MineFunctionViewHolder extends BaseViewHolder {

        public MineFunctionViewHolder(@NonNull View itemView) {
            super(itemView);

        }

    }

}

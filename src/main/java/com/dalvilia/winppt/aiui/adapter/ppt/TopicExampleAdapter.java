/*
 * Lists example topics in a RecyclerView, showing each ExampleBean title in the tv_title view of
 * the adapter_topic_example layout.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.ExampleBean;

public class TopicExampleAdapter extends BaseQuickAdapter<ExampleBean, TopicExampleAdapter.TopicExampleViewHolder> {


    public TopicExampleAdapter() {
        super(R.layout.adapter_topic_example);
    }

    @Override
    protected void convert(@NonNull TopicExampleViewHolder holder, ExampleBean textBean) {
        holder.titleTv.setText(textBean.title);
    }

    static class TopicExampleViewHolder extends BaseViewHolder {
        TextView titleTv;

        public TopicExampleViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once when the holder is made, so convert only has to set the
            // text on each bind.
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }

}

package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.CoursewareBean;

public class TopicExampleAdapter2 extends BaseQuickAdapter<CoursewareBean, TopicExampleAdapter2.TopicExampleViewHolder> {

    public TopicExampleAdapter2() {
        super(R.layout.adapter_topic_example);
    }

    @Override
    protected void convert(@NonNull TopicExampleViewHolder holder, CoursewareBean textBean) {
        holder.titleText.setText(textBean.title);
    }

    /**
     * Finds the title view once, when the holder is created, with a plain findViewById on
     * itemView, and reuses it for every later bind of this holder.
     */
    static class TopicExampleViewHolder extends BaseViewHolder {
        TextView titleText;

        public TopicExampleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
        }
    }

}

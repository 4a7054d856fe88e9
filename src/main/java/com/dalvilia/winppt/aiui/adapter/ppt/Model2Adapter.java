/*
 * Lists selectable PPT models, each with a circular icon and a name, and highlights the rows whose
 * PPTModelInfo reports isSelect. Selection lives on the data items: callers change the flags and
 * refresh, and getSelectedCode reads them back. selectedIndex is separate caller state that starts
 * at 0, and nothing here keeps it in step with the flags.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;

public class Model2Adapter extends BaseQuickAdapter<PPTModelInfo, Model2Adapter.Model2ViewHolder> {

    private int selectedIndex = 0;


    public Model2Adapter() {
        super(R.layout.adapter_model2);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns the code of the first selected item in list order, or null when none is selected or
     * the list is empty; with two flagged items, the earlier one wins.
     */
    public String getSelectedCode() {
        for (PPTModelInfo info : getData()) {
            if (info.isSelect()) {
                return info.code;
            }
        }
        return null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void convert(@NonNull Model2ViewHolder holder, PPTModelInfo templateInfo) {
        if (templateInfo.isSelect()) {
            holder.layout.setBackgroundResource(R.color.c_f1f6ff);
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.theme_color));
        } else {
            // Resource 0 clears the background, so a recycled row drops the highlight left by a
            // previously selected item.
            holder.layout.setBackgroundResource(0);
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        // The icon is requested on every bind and cropped to a circle.
        ImageLoader.from(BaseApplication.getInstance())
                .shape("circle")
                .setModel(templateInfo.icon)
                .into(holder.iconIv);
        holder.nameTv.setText(templateInfo.name);
    }

    static class Model2ViewHolder extends BaseViewHolder {
        private final LinearLayout layout;
        private final ImageView iconIv;
        private final TextView nameTv;

        public Model2ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.m_model_ll);
            iconIv = itemView.findViewById(R.id.m_model_iv);
            nameTv = itemView.findViewById(R.id.m_model_tv);
        }


    }
}

/*
 * Lists PPT models with circular icons and names in the adapter_model layout. A row whose item
 * reports isSelect gets one background drawable, and every other row gets a different one.
 * Selection is read from the items themselves, while selectedIndex is extra caller state that
 * starts at 0.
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

public class ModelAdapter extends BaseQuickAdapter<PPTModelInfo, ModelAdapter.ModelViewHolder> {

    private int selectedIndex = 0;


    public ModelAdapter() {
        super(R.layout.adapter_model);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void convert(@NonNull ModelViewHolder holder, PPTModelInfo templateInfo) {
        if (templateInfo.isSelect()) {
            holder.layout.setBackgroundResource(R.drawable.stroke_edeeff_6570ff_r10);
            // Both branches use the title color, so selection shows only through the background.
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.title_color));
        } else {
            holder.layout.setBackgroundResource(R.drawable.rect_white_10);
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        // The icon is requested on every bind and cropped to a circle, whether or not the row is
        // selected.
        ImageLoader.from(BaseApplication.getInstance())
                .shape("circle")
                .setModel(templateInfo.icon)
                .into(holder.iconIv);
        holder.nameTv.setText(templateInfo.name);
    }

    static class ModelViewHolder extends BaseViewHolder {
        private final LinearLayout layout;
        private final ImageView iconIv;
        private final TextView nameTv;

        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.m_model_ll);
            iconIv = itemView.findViewById(R.id.m_model_iv);
            nameTv = itemView.findViewById(R.id.m_model_tv);
        }


    }
}

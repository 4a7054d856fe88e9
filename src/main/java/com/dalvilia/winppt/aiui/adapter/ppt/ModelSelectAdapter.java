/*
 * Shows a list of PPTModelInfo entries as rows, each with an icon loaded as a circle and a name. A
 * row gets a highlight background when that item's own isSelect flag is set. The class also stores
 * a selectedIndex that callers can set and read back. convert never reads selectedIndex.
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
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;

public class ModelSelectAdapter extends BaseQuickAdapter<PPTModelInfo, ModelSelectAdapter.ModelViewHolder> {
    /**
     * Starts at 0 and changes only through setSelectedIndex. Row highlighting does not depend on
     * it.
     */
    private int selectedIndex = 0;

    public ModelSelectAdapter() {
        super(R.layout.adapter_model_select);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    protected void convert(@NonNull ModelViewHolder holder, PPTModelInfo item) {
        // The highlight comes from the item itself. An unselected row has its background reset to
        // transparent, because a recycled row may still carry the highlight from an earlier bind.
        if (item.isSelect()) {
            holder.modelLayout.setBackgroundResource(R.drawable.rect_eff3ff_4);
        } else {
            holder.modelLayout.setBackgroundResource(R.color.transparent);
        }
        ImageLoader.from(getContext()).shape("circle").setModel(item.icon).into(holder.modelIcon);
        holder.modelName.setText(item.name);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Looks up the row's three views once when the row is inflated, so convert does no
     * findViewById calls.
     */
    static class ModelViewHolder extends BaseViewHolder {

        private final LinearLayout modelLayout;
        private final ImageView modelIcon;
        private final TextView modelName;

        public ModelViewHolder(@NonNull View view) {
            super(view);
            modelLayout = view.findViewById(R.id.m_model_ll);
            modelIcon = view.findViewById(R.id.m_model_iv);
            modelName = view.findViewById(R.id.m_model_tv);
        }
    }
}

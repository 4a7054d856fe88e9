/*
 * Shows drawing styles with an icon and a name, and tracks the chosen row as an index in
 * selectedPosition rather than on the beans. convert loads each icon through Glide with disk and
 * memory caching and an error placeholder, then highlights the row whose position equals
 * selectedPosition. The select methods move that index by string style id or numeric id and rebind
 * the old and new rows. getSelectedItem falls back to the first item when the index is outside the
 * list.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingyang.common.utils.StringValidator;
import com.mingyang.common.widget.RoundImageView;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.PaintingStyleBean;

public class AIDrawStyleRVAdapter extends BaseQuickAdapter<PaintingStyleBean, AIDrawStyleRVAdapter.Holder> {
    public static final int NO_POSITION = -999;
    /**
     * Starts at 0, so the first style is highlighted before any select call.
     */
    private int selectedPosition = 0;

    public AIDrawStyleRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AIDrawStyleRVAdapter() {
        super(R.layout.adapter_drawing_style);
    }


    @Override
    protected void convert(@NonNull Holder holder, PaintingStyleBean item) {
        // The row's position is looked up from the item itself and compared with selectedPosition
        // below.
        final int itemPosition = getItemPosition(item);
        holder.titleView.setText(item.getStyleName());
        Glide.with(getContext())
                .load(item.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .error(R.drawable.default_image)
                .into(holder.iconView);

        if (itemPosition == selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.stroke_edeeff_6570ff_r10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.c_535fff));
        } else {
            holder.container.setBackgroundResource(R.drawable.rect_white_10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Negative positions are ignored. After storing the new index it rebinds the new row, then the
     * old row if it still lies inside the list.
     */
    public void setSelectedPosition(int position) {
        if (position < 0) return;
        if (position > getItemCount()) return;
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
    }

    /**
     * Selects and returns the first item whose non-empty styleId equals styleId. With no match the
     * index becomes -1 and null is returned, and getSelectedItem then yields item 0.
     */
    public PaintingStyleBean selectByStyleId(String styleId) {
        for (int index = 0; index < getItemCount(); index++) {
            if (StringValidator.isNotEmpty(getItem(index).getStyleId()) && getItem(index).getStyleId().equals(styleId)) {
                setSelectedPosition(index);
                return getItem(index);
            }
        }
        selectedPosition = -1;
        return null;
    }

    /**
     * Parses id as an int and selects the item whose numeric id matches, returning its index. A
     * non-numeric or null id throws during parsing and is logged; that case, like no match,
     * returns -1.
     */
    public int selectById(String id) {
        try {
            int styleId = Integer.parseInt(id);
            for (int index = 0; index < getItemCount(); index++) {
                if (getItem(index).getId() == styleId) {
                    setSelectedPosition(index);
                    return index;
                }
            }
        } catch (Exception e) {
            DebugLogs.AppLogger.error(e.getMessage());
        }
        return -1;
    }

    /**
     * For example, selectedPosition -1 with three items returns item 0, and an empty list returns
     * null.
     */
    public PaintingStyleBean getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return getItemCount() > 0 ? getItem(0) : null;
    }

    public static class Holder extends BaseViewHolder {
        private final LinearLayout container = (LinearLayout) findView(R.id.m_ll);
        private final TextView titleView = (TextView) findView(R.id.tv);
        private final RoundImageView iconView = (RoundImageView) findView(R.id.iv);

        public Holder(@NonNull View view) {
            super(view);
        }
    }
}

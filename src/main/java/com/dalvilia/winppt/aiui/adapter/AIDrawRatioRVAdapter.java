/*
 * Shows a list of drawing resolutions and keeps the choice as a flag on each ResolutionsBean, not
 * as an index in the adapter. convert gives a flagged row the stroked background and any other row
 * the plain white one; the text color is the same in both cases. selectAt clears every flag and
 * sets one. selectResolutionText flags every bean whose text matches. Both rebind all rows, and
 * getSelectedPosition and getSelectedResolution scan for the first flagged bean.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mingyang.common.utils.StringValidator;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.AICopyWritingStyleScaleExample;

public class AIDrawRatioRVAdapter extends BaseQuickAdapter<AICopyWritingStyleScaleExample.ResolutionsBean, AIDrawRatioRVAdapter.Holder> {
    public AIDrawRatioRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AIDrawRatioRVAdapter() {
        super(R.layout.adapter_drawing_ratio);
    }

    @Override
    protected void convert(@NonNull Holder holder, AICopyWritingStyleScaleExample.ResolutionsBean item) {
        holder.titleView.setText(item.getResolution());
        if (item.isSelected()) {
            holder.container.setBackgroundResource(R.drawable.stroke_edeeff_6570ff_r10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.title_color));
        } else {
            holder.container.setBackgroundResource(R.drawable.rect_white_10);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }

    }

    /**
     * Returns the index of the first flagged bean, or -1 when none is flagged or the list is
     * empty.
     */
    public int getSelectedPosition() {
        int count = getData().size();
        for (int index = 0; index < count; index++) {
            if (getData().get(index).isSelected()) {
                return index;
            }
        }
        return -1;
    }

    /**
     * letAt must be a valid index. The flags are cleared before get(letAt) runs, so an
     * out-of-range value throws after every bean has already been unflagged.
     */
    public void selectAt(int letAt) {
        int count = getData().size();
        for (int index = 0; index < count; index++) {
            getData().get(index).setSelected(false);
        }
        getData().get(letAt).setSelected(true);
        notifyDataSetChanged();
    }


    public void selectResolutionText(String resolutionText) {
        // ':' separators are matched as 'x'
        if (resolutionText.contains(":")) {
            resolutionText = resolutionText.replaceAll(":", "x");
        }
        // Clears each flag and sets it again on every bean whose resolution equals the text. For
        // example, "16:9" becomes "16x9" and matches a bean with resolution "16x9". With no match,
        // no bean stays selected.
        int count = getData().size();
        for (int index = 0; index < count; index++) {
            AICopyWritingStyleScaleExample.ResolutionsBean resolutionsBean = getData().get(index);
            resolutionsBean.setSelected(false);
            if (resolutionText.equals(resolutionsBean.getResolution())) {
                resolutionsBean.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects the first bean whose non-empty id equals id and returns its index. With no match it
     * returns 0 and leaves every flag as it was.
     */
    public int selectById(String id) {
        for (int index = 0; index < getItemCount(); index++) {
            if (StringValidator.isNotEmpty(getItem(index).getId()) && getItem(index).getId().equals(id)) {
                selectAt(index);
                return index;
            }
        }
        return 0;
    }

    /**
     * Works like selectById but matches on the resolution text, without the ':' to 'x' conversion
     * that selectResolutionText applies.
     */
    public int selectByResolution(String resolution) {
        for (int index = 0; index < getItemCount(); index++) {
            if (StringValidator.isNotEmpty(getItem(index).getResolution()) && getItem(index).getResolution().equals(resolution)) {
                selectAt(index);
                return index;
            }
        }
        return 0;
    }

    /**
     * Returns the first flagged bean, or null when none is flagged.
     */
    public AICopyWritingStyleScaleExample.ResolutionsBean getSelectedResolution() {
        int count = getData().size();
        for (int index = 0; index < count; index++) {
            AICopyWritingStyleScaleExample.ResolutionsBean resolutionsBean = getData().get(index);
            if (resolutionsBean.isSelected()) {
                return resolutionsBean;
            }
        }
        return null;
    }

    /**
     * The title and container views are looked up once, when the holder is built, and reused for
     * every bind.
     */
    public final class Holder extends BaseViewHolder {
        private final TextView titleView = (TextView) findView(R.id.tv);
        private final LinearLayout container = (LinearLayout) findView(R.id.m_ll);

        public Holder(@NonNull View view) {
            super(view);
        }
    }
}

/*
 * Lists TextBean entries for the home screen. Each entry shows its title and one of two icons:
 * imgId2 for the entry at selectedPosition and imgId for all others. Changing the selection
 * rebinds every row, so the icons swap at once.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

public class HomePptCreateAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first entry shows its selected icon before any call to
     * setSelectedPosition. No bounds check is made on this value.
     */
    private int selectedPosition = 0;

    public HomePptCreateAdapter() {
        super(R.layout.item_home_ppt_create);
    }

    public HomePptCreateAdapter(int layoutId) {
        super(layoutId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean textBean) {
        TextView titleView = holder.getView(R.id.m_title_tv);
        ImageView iconVie = holder.getView(R.id.m_img_iv);

        titleView.setText(textBean.title);
        if (getItemPosition(textBean) == selectedPosition) {
            iconVie.setImageResource(textBean.imgId2);
        } else {
            iconVie.setImageResource(textBean.imgId);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row because the previous selection is not remembered, so the two affected
        // rows cannot be refreshed on their own.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(TextBean item) {
        // Matches by equals on the data list, so equal beans all resolve to the first one's index.
        // An item not in the list gives -1, which never equals a valid selection.
        return getData().indexOf(item);
    }

}

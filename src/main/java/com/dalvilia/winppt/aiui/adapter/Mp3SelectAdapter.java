/*
 * Lists audio files with a name, a size and a choice icon, allowing a single selected row tracked
 * by index. convert shows the blue choice icon on that row and the unchosen icon on the others. It
 * skips any view the row layout does not contain.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.Mp3Info;

public class Mp3SelectAdapter extends BaseQuickAdapter<Mp3Info, BaseViewHolder> {

    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public Mp3SelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public Mp3SelectAdapter() {
        super(R.layout.item_txt_word);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Mp3Info item) {
        ImageView m_choice_iv = helper.findView(R.id.m_choice_iv);
        TextView m_name_tv = helper.findView(R.id.m_name_tv);
        TextView m_size_tv = helper.findView(R.id.m_size_tv);
        // The position is looked up from the item and compared with selectedPosition to pick the
        // icon.
        final int itemPosition = getItemPosition(item);
        if (selectedPosition == itemPosition) {
            if (m_choice_iv != null) {
                m_choice_iv.setImageResource(R.mipmap.icon_choice_blue);
            }
        } else {
            if (m_choice_iv != null) {
                m_choice_iv.setImageResource(R.mipmap.icon_unchoose);
            }
        }
        if (m_name_tv != null) {
            m_name_tv.setText(item.getFileName());
        }
        if (m_size_tv != null) {
            m_size_tv.setText(item.getFileSize());
        }
    }

    /**
     * Setting the current value again returns without rebinding. Otherwise both the previous and
     * the new rows are rebound, so the old row's icon switches back to unchosen.
     */
    public void setSelectedPosition(int selectPosition) {
        if (selectPosition == this.selectedPosition) {
            return;
        }
        int currentSelected = this.selectedPosition;
        this.selectedPosition = selectPosition;

        notifyItemChanged(currentSelected);
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * Returns null while nothing is selected; any other index is passed to getItem unchanged.
     */
    public Mp3Info getSelectedItem() {
        if (this.selectedPosition == -1) {
            return null;
        }
        return getItem(this.selectedPosition);
    }
}

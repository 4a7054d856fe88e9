/*
 * Shows PPT template cards. Each card has a rounded cover image loaded from the bean's cover link,
 * a title without the extension, and selection overlays shown only on the chosen card. Selection
 * starts at -1, meaning none. setSelectedPosition refreshes only the old and new rows, and
 * getSelectedItem maps the index back to its bean or returns null. findPositionById lets callers
 * turn a template id into an index for setSelectedPosition.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.widget.RoundCornerTransform;

public class PptTemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected. No row index equals it, so every card's overlays stay hidden.
     */
    private int selectedPosition = -1;

    public PptTemplateAdapter() {
        super(R.layout.item_be_common_template);
    }

    public PptTemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListPptTemplateItemBean bean) {
        int position = getItemPosition(bean);
        ImageView commonIv = holder.getView(R.id.common_iv);
        ImageView selectIv = holder.getView(R.id.select_iv);
        ImageView selectBgIv = holder.getView(R.id.select_bg_iv);
        TextView titleTv = holder.getView(R.id.title_tv);

        titleTv.setVisibility(View.VISIBLE);
        String linkAll = bean.getCoverLinkAll();
        //加载网络图片
        ImageLoader.from(getContext())
                .loadImage(R.mipmap.ic_def_ppt,
                        R.mipmap.ic_load_error,
                        "round", 10, new RoundCornerTransform(getContext()))
                .setModel(linkAll)
                .into(commonIv);
        // Visibility is set in both branches because holders are reused. A card last bound as
        // selected would otherwise keep its check mark and background.
        if (selectedPosition == position) {
            selectIv.setVisibility(View.VISIBLE);
            selectBgIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
            selectBgIv.setVisibility(View.GONE);

        }


        // 设置数据标题
        titleTv.setText(bean.getFileNameNotExt());

    }

    /**
     * 获取选中的item
     *
     * @return 选中的对象
     */
    public ListPptTemplateItemBean getSelectedItem() {
        // Guards both ends, so the -1 default and an index left over after the list shrinks both
        // return null instead of reaching getItem.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) return null;
        return getItem(selectedPosition);
    }

    /**
     * 设置选中的下标
     *
     * @param selectPosition 下标
     */
    public void setSelectedPosition(int selectPosition) {
        int last = selectedPosition;
        selectedPosition = selectPosition;
        // Refreshes only the previous row, to clear its overlays, and the new row, to show them,
        // instead of the whole list. If the two are the same index, that row is simply rebound
        // twice.
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
    }

    public int findPositionById(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            ListPptTemplateItemBean item = getItem(i);
            // Returns the first index whose id equals the given one. Otherwise the loop ends and
            // -1 is returned, the same value used for no selection.
            if (item.getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

}

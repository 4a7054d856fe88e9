/*
 * Shows PPT templates as cards with a rounded cover image and the file name without its extension.
 * Selection is a single data index, where -1 means none. convert marks the row's view as selected
 * by comparing its header-adjusted position with that index. setSelectedPosition redraws the old
 * and new rows so only one appears selected. getSelectedItem and findPositionById let callers map
 * between positions, entities and ids.
 */
package com.dalvilia.winppt.aiui.adapter.tools;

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

/**
 * ppt模板
 */
public class RightTemplateAdapter extends BaseQuickAdapter< ListPptTemplateItemBean, BaseViewHolder>  {

    /**
     * -1 means nothing is selected, which makes getSelectedItem return null.
     */
    private int selectedPosition = -1;
    public RightTemplateAdapter(){
        super(R.layout.item_tools_right);
    }

    public RightTemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder,  ListPptTemplateItemBean item) {
        // Subtracting the header count turns the layout position into a data index. For example,
        // with one header the row at layout position 3 is data index 2.
        holder.itemView.setSelected(holder.getLayoutPosition() - getHeaderLayoutCount() == selectedPosition);
        ImageView ivCommon = holder.getView(R.id.common_iv);
        TextView tvTitle = holder.getView(R.id.title_tv);
        tvTitle.setVisibility(View.VISIBLE);
        String cover = item.getCoverLinkAll();
        ImageLoader imgLoader = ImageLoader.from(getContext());
        // The cover loads with ic_def_ppt as the placeholder, ic_load_error on failure, and radius
        // 10 rounding plus a RoundCornerTransform.
        imgLoader.loadImage(
                R.mipmap.ic_def_ppt,R.mipmap.ic_load_error,"round",10,
                new RoundCornerTransform(getContext())
        ).setModel(cover).into(ivCommon);
        tvTitle.setText(item.getFileNameNotExt());

    }

    /**
     * 获取当前选中的实体（没有则返回null）
     */
    public ListPptTemplateItemBean getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    /**
     * The previous and new indices are both notified, so moving from 2 to 5 redraws rows 2 and 5
     * and only 5 is then drawn as selected.
     */
    public void setSelectedPosition(int selectPosition) {
        int preClickPosition = selectedPosition;
        selectedPosition = selectPosition;
        notifyItemChanged(preClickPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * 根据Id查找当前项
     * @param id 实体类的Id
     * @return 对应的位置，未找到时返回-1
     */
    public int findPositionById(String id) {
        // A linear scan that returns the first item whose id equals the argument.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

}

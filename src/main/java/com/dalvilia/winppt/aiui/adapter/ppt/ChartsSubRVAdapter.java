/*
 * Shows chart thumbnails in a RecyclerView. Each item's cover image is loaded with rounded corners
 * and loading and error placeholders, from its cover URL or, when that is empty, from an address
 * built from the item's folder name. The default constructor uses the item_charts_sub layout; the
 * other accepts any layout that contains the m_pic_iv image view.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.OfficeBean;
import com.dalvilia.winppt.utils.StringUtil;

public class ChartsSubRVAdapter extends BaseQuickAdapter<OfficeBean.OfficeDTO, ChartsSubRVAdapter.ViewHolder> {

    public ChartsSubRVAdapter(int mLayoutResId) {
        super(mLayoutResId);
    }

    public ChartsSubRVAdapter() {
        super(R.layout.item_charts_sub);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, OfficeBean.OfficeDTO item) {
        if (!StringUtil.isEmpty(item.getCoverurl())) {
            ImageLoader.from(BaseApplication.getInstance())
                    .loadShape(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err, "round")
                    .setModel(item.getCoverurl())
                    .into(holder.iconIv);
        } else {
            // No separator is added here, so the address is a fixed storage base, then foldname
            // exactly as given, then "cover.png".
            ImageLoader.from(BaseApplication.getInstance())
                    .loadShape(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err, "round")
                    .setModel("https://storage.example/" + item.getFoldname() + "cover.png")
                    .into(holder.iconIv);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        /**
         * This field initializer runs after super(itemView) returns, so findView already has the
         * item view to search.
         */
        final ImageView iconIv = findView(R.id.m_pic_iv);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }


    }


}

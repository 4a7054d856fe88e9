package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.OfficeBean;
import com.dalvilia.winppt.utils.StringUtil;

public class MaterialSubRVAdapter extends BaseQuickAdapter<OfficeBean.OfficeDTO, MaterialSubRVAdapter.ViewHolder> {

    /**
     * Looks up the cover and title views once, when the holder is created, so convert does not
     * search the layout on every bind.
     */
    public class ViewHolder extends BaseViewHolder {
        final ImageView coverImage;
        final TextView titleText;

        public ViewHolder(@NonNull View view) {
            super(view);
            coverImage = (ImageView) findView(R.id.m_pic_iv);
            titleText = (TextView) findView(R.id.m_title_tv);
        }
    }

    public MaterialSubRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MaterialSubRVAdapter() {
        super(R.layout.item_material_sub);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, OfficeBean.OfficeDTO sheepItemInfo) {
        // StringUtil.isEmpty picks the branch, so an empty cover URL takes the folder-based path
        // instead of loading nothing.
        if (!StringUtil.isEmpty(sheepItemInfo.getNew_coverurl())) {
            ImageLoader.from(BaseApplication.getInstance())
                    .loadShape(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err, "round")
                    .setModel(sheepItemInfo.getNew_coverurl())
                    .into(holder.coverImage);
        } else {
            // Fall back to the cover image stored in the item's folder
            String needStr="cdn.example/"+ sheepItemInfo.getFoldname()+"cover.png";
            ImageLoader.from(BaseApplication.getInstance())
                    .loadShape(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err,"round")
                    .setModel("https://"+needStr).into(holder.coverImage);
        }
        holder.titleText.setText(sheepItemInfo.getFiletitle());
    }
}

/*
 * Lists image URLs as picture tiles, each with a close button that passes the tile's position to
 * an OnItemsClickListener and then records the click with the tracking helper. Images are loaded
 * through ImageLoader into the holder's picture view, and row views are recycled via their tag.
 * The URL list and the listener are plain fields set by the caller, and setting the list does not
 * refresh the view.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;

import java.util.List;

public class MineImageAdapter extends BaseAdapter {
    Context context;
    List<String> imageUrls;
    OnItemsClickListener itemClickListener;

    public MineImageAdapter(Context context) {
        this.context = context;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, null);
            mHolder = new ImageItemHolder(convertView);
            convertView.setTag(mHolder);
        } else  {
            mHolder = (ImageItemHolder) convertView.getTag();
        }
        // The close button is made visible on every bind, so no tile hides it.
        mHolder.closeView.setVisibility(View.VISIBLE);
        ImageLoader.from(context).loadDefault().setModel(imageUrls.get(position)).into(mHolder.picView);
        // A new listener is attached on each bind and captures this call's position, so a recycled
        // view reports the tile it now shows rather than the one it was built for.
        mHolder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is used without a null check, so setItemClickListener must be
                // called before any close button can be tapped.
                itemClickListener.onItemsClick(position);
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        return convertView;
    }

    private static class ImageItemHolder {
        ImageView picView;
        ImageView closeView;

        public ImageItemHolder(View view) {
            picView = view.findViewById(R.id.m_pic_iv);
            closeView = view.findViewById(R.id.m_close_iv);
        }
    }

    public void setItemClickListener(OnItemsClickListener onCallBackListener) {
        this.itemClickListener = onCallBackListener;
    }
}

/*
 * Shows a list of image URLs, loading each string item into a rounded image with loading and error
 * placeholders. The layout is chosen at construction, defaults to
 * item_material_and_chart_sub_info, and must contain an image view with id iv. onCreateViewHolder
 * ignores viewType and always builds the same holder, which passes that layout to its base
 * constructor.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.AdapterListeners;
import com.dalvilia.winppt.aiui.adapter.BaseListAdapter;

public class SubInfoAdapter extends BaseListAdapter<String> {

    private int layoutId;

    public SubInfoAdapter(@NonNull Context context) {
        super(context);
        this.layoutId = R.layout.item_material_and_chart_sub_info;
    }

    public SubInfoAdapter(@NonNull Context context, final int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubInfoViewHolder();
    }

    private final class SubInfoViewHolder
            extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder>.BaseBindingHolder {

        /**
         * This initializer runs after the super constructor has received layoutId, so the lookup
         * searches that layout's views.
         */
        private final ImageView iconIv = findViewById(R.id.iv);

        private SubInfoViewHolder() {
            super(layoutId);
        }

        @Override
        public void bindData(int position) {
            // The item at this position is itself the image address and goes straight to the
            // loader.
            final String url = getItem(position);
            ImageLoader.from(BaseApplication.getInstance())
                    .loadShape(R.mipmap.bg_material_and_chart_loading, R.mipmap.bg_material_and_chart_load_err, "round")
                    .setModel(url)
                    .into(iconIv);
        }
    }
}

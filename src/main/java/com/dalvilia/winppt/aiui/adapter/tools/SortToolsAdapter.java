/*
 * Binds TextBean entries in one of two row styles, chosen by the layout id fixed at construction.
 * item_tools_sort_2 gets a card with title, tip text and a background image loaded through
 * ImageLoader. Any other layout, including the default item_tools_sort, gets a row with an image
 * set straight from the item's resource id and a title. Both holders inflate that same stored
 * layout.
 */
package com.dalvilia.winppt.aiui.adapter.tools;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.BaseListAdapter;
import com.dalvilia.winppt.network.bean.TextBean;

import java.util.List;

public class SortToolsAdapter extends BaseListAdapter<TextBean> {

    private int layoutResId;

    /**
     * Kept so SortItemHolder can pass it to ImageLoader.
     */
    Context context;

    public SortToolsAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
        layoutResId = R.layout.item_tools_sort;
    }

    public SortToolsAdapter(@NonNull Context context, int mResLayoutId) {
        super(context);
        this.context = context;
        layoutResId = mResLayoutId;
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup pViewGroup, int pI) {

        // Only item_tools_sort_2 selects the card holder; every other layout id falls through to
        // the image holder.
        if (layoutResId == R.layout.item_tools_sort_2) {
            return new SortItemHolder();

        } else {
            return new SortImageHolder();
        }
    }

    /**
     * Expects the layout to contain m_bg_iv, m_title_tv and m_tip_tv.
     */
    private final class SortItemHolder extends BaseBindingHolder {

        private final ImageView bgImage = findViewById(R.id.m_bg_iv);
        private final TextView titleText = findViewById(R.id.m_title_tv);
        private final TextView tipText = findViewById(R.id.m_tip_tv);

        public SortItemHolder() {
            super(layoutResId);
        }

        @Override
        public void bindData(int pI) {
            TextBean item = getItem(pI);
            titleText.setText(item.title);
            tipText.setText(item.text);
            // The item's image id is handed to ImageLoader as the model rather than set directly.
            ImageLoader.from(context)
                    .setModel(item.imgId)
                    .into(bgImage);
        }
    }

    private final class SortImageHolder extends BaseBindingHolder {

        /**
         * Expects the layout to contain m_img_iv and m_title_tv.
         */
        private final ImageView imageView = findViewById(R.id.m_img_iv);
        private final TextView titleText = findViewById(R.id.m_title_tv);

        private SortImageHolder() {
            super(layoutResId);
        }

        @Override
        public void bindData(int pI) {
            TextBean item = getItem(pI);
            // Sets the drawable synchronously from the resource id, without the image loader.
            imageView.setImageResource(item.imgId);
            titleText.setText(item.title);
        }
    }
}

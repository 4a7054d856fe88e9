/*
 * Adapter that shows ThemeSetInfo entries as selectable cells. Entries with model info show its
 * name and a circular icon loaded from its icon value; the others show plain text with the icon
 * hidden. Text color and background follow the select flag of the model info, or of the entry
 * itself when there is none. Cell width depends on selectedIndex: 1 gives 69 dp, 0 gives 99 dp,
 * and any other value leaves the width the cell already had.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.winppt.utils.Utils;

import java.util.List;

public class ThemeSetAdapter extends BaseListAdapter<ThemeSetInfo> {
    private int layoutResId;
    /**
     * -1 by default, which matches neither width branch, so the layout's own width stays.
     */
    private int selectedIndex = -1;

    /**
     * Same context as the one passed to super; bindData uses it for dp-to-pixel conversion.
     */
    Context context2;

    public ThemeSetAdapter(@NonNull Context context) {
        super(context);
        context2=context;
        layoutResId = R.layout.item_set_up_dialog_right_info;
    }

    public ThemeSetAdapter(@NonNull Context context, int layoutId) {
        super(context);
        context2=context;
        layoutResId = layoutId;
    }

    @Override
    public void setData(@Nullable List<ThemeSetInfo> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeViewHolder();
    }

    public void setSelectedIndex(int index) {
        // No notification is sent, so the new width applies only to cells bound afterwards.
        selectedIndex = index;
    }

    private final class ThemeViewHolder extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder>.BaseBindingHolder {
        private final TextView titleView;
        private final ImageView iconView;

        private final LinearLayout container;

        private ThemeViewHolder() {
            super(layoutResId);

            titleView = findViewById(R.id.title_tv);
            iconView = findViewById(R.id.m_img_iv);
            container = findViewById(R.id.m_ll);

        }


        @Override
        public void bindData(int position) {
            ThemeSetInfo dtox = getItem(position);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

            // 1 gives 69 dp and 0 gives 99 dp, converted to pixels for this screen.
            if (selectedIndex==1){
                layoutParams.width= Utils.dip2px(context2, 69);
            }else if (selectedIndex==0){
                layoutParams.width= Utils.dip2px(context2, 99);
            }
            // Setting the params again makes the changed width take effect.
            container.setLayoutParams(layoutParams);


            if (dtox.getModelInfo() != null) {

                titleView.setText(dtox.getModelInfo().name);
                iconView.setVisibility(View.VISIBLE);
                // Loaded with the application instance rather than the adapter's context.
                ImageLoader.from(BaseApplication.getInstance()).shape("circle").setModel(dtox.getModelInfo().icon).into(iconView);
                // Both branches set the color and the background, so a recycled cell never keeps
                // the previous entry's highlight.
                if (dtox.getModelInfo().isSelect()) {
                    titleView.setTextColor(getResources().getColor(R.color.c_4f5cff));
                    container.setBackgroundResource(R.drawable.stroke_f6f7ff_6570ff_r10);
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.title_color));
                    container.setBackgroundResource(R.drawable.rect_f7f8f9_10);
                }
            } else {
                titleView.setText(dtox.getText());
                iconView.setVisibility(View.GONE);
                if (dtox.isSelect()) {
                    titleView.setTextColor(getResources().getColor(R.color.c_4f5cff));
                    container.setBackgroundResource(R.drawable.stroke_f6f7ff_6570ff_r10);
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.title_color));
                    container.setBackgroundResource(R.drawable.rect_f7f8f9_10);
                }
            }


        }

    }
}

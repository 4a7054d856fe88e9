/*
 * Binds scene category entries into rows of item_scene_sort, each showing a TextBean's title and
 * icon, through BaseListAdapter's holder scheme. The sceneType given at construction picks one
 * background image shared by every row. A single adapter instance therefore renders one scene
 * style.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.BaseListAdapter;
import com.dalvilia.winppt.network.bean.TextBean;

import java.util.List;

/**
 * 场景分类适配器
 */
public class SceneTypeAdapter extends BaseListAdapter<TextBean> {

    /**
     * Selects the item background in bindData; only 0 to 3 set one, so the default -1 or any other
     * value leaves the layout's own background.
     */
    private int sceneType = -1;

    /**
     * Leaves sceneType at -1, so rows keep the layout's own background.
     */
    public SceneTypeAdapter(@NonNull Context context) {
        super(context);
    }

    public SceneTypeAdapter(@NonNull Context context, int sceneType) {
        super(context);
        this.sceneType = sceneType;
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }


    @Override
    public @NonNull BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored. Every row uses a new SceneViewHolder, which passes its layout id to
        // the base holder.
        return new SceneViewHolder();
    }


    private final class SceneViewHolder extends BaseBindingHolder {

        private final LinearLayout sceneLayout;
        private final TextView titleView;
        private final ImageView iconView;

        private SceneViewHolder() {
            super(R.layout.item_scene_sort);
            // The views are looked up once per holder and reused by each later bindData call on
            // it.
            sceneLayout = findViewById(R.id.m_scene_ll);
            titleView = findViewById(R.id.m_scene_tv);
            iconView = findViewById(R.id.m_scene_iv);
        }

        @Override
        public void bindData(int position) {
            // Reads the item through the outer adapter because the holder only receives the
            // position.
            TextBean item = SceneTypeAdapter.this.getItem(position);
            titleView.setText(item.title);
            iconView.setImageResource(item.imgId);
            // sceneType is fixed per adapter, so every row gets the same background. For example,
            // an adapter built with 2 paints all rows with bg_scene_02.
            if (sceneType == 0) {
                sceneLayout.setBackgroundResource(R.mipmap.bg_scene_00);
            } else if (sceneType == 1) {
                sceneLayout.setBackgroundResource(R.mipmap.bg_scene_01);
            } else if (sceneType == 2) {
                sceneLayout.setBackgroundResource(R.mipmap.bg_scene_02);
            } else if (sceneType == 3) {
                sceneLayout.setBackgroundResource(R.mipmap.bg_scene_03);
            }
        }
    }
}

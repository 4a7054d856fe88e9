/*
 * Adds horizontal gaps between RecyclerView items. Each item but the first gets spacing on its
 * left and each but the last on its right, so neighbors sit twice the spacing apart and the outer
 * edges get none.
 */
package com.dalvilia.winppt.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position returns without setting any offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if(position > 0){
            outRect.left = spacing;
        }

        if (position < parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}

package com.dalvilia.winppt.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides moved items horizontally with a 300 ms ease.
 */
public class HorizontalItemAnimator extends DefaultItemAnimator  {

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The view starts at its old X offset, for example from 200 to 50 gives 150, then eases to
        // 0.
        int deltaX = fromX - toX;
        view.setTranslationX(deltaX);
        view.animate().translationX(0).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        // The default move animation still runs and also controls the item's finish callbacks. It
        // adds the view's translation, which already shows the old X, to the start it is given, so
        // it starts from toX; its reset cancels the ease above, so it eases for the same 300 ms.
        setMoveDuration(300);
        return super.animateMove(holder, toX, fromY, toX, toY);
    }
}

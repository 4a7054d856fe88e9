/*
 * Base RecyclerView adapter that lets callers register click and long-click listeners for whole
 * rows and for child views by id, then wires them into each view holder. Listeners must be set
 * before the adapter is attached, because each BaseBindingHolder reads the listener fields in its
 * constructor and hooks only views that have a listener at that moment. onAttachedToRecyclerView
 * records the RecyclerView and supplies a layout manager if none is set. onBindViewHolder records
 * the gap between the bound position and the holder's adapter position, which holders add back
 * when reporting clicks. Subclasses supply rows by implementing bindData on their holders.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.aiui.adapter.action.ContextProvider;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

public abstract class AdapterListeners<VH extends AdapterListeners<?>.BaseBindingHolder> extends RecyclerView.Adapter<VH> implements ContextProvider{
    /**
     * Must be non-null; the constructor rejects null with IllegalArgumentException, so inflation,
     * colors and resources use it without checks.
     */
    private final Context context;
    /**
     * Set on attach and cleared on detach. It is passed to every listener callback and used as the
     * inflation parent.
     */
    private RecyclerView recyclerView;
    /**
     * Difference between the position last passed to onBindViewHolder and that holder's adapter
     * position, normally 0 (bound position 5 with adapter position 5 gives 0). All holders share
     * it, so it reflects only the most recent bind.
     */
    private int positionOffset = 0;

    /**
     * 子 View 的点击监听事件
     */
    @Nullable
    private SparseArray<OnChildClickListener> childClickListeners;

    /**
     * 内部 Item 点击监听事件
     */
    @Nullable
    private OnItemClickListener itemClickListener;

    /**
     * 子 View 长按事件
     */
    @Nullable
    private SparseArray<OnChildLongClickListener> childLongClickListeners;

    /**
     * 内部 Item 长按事件
     */
    @Nullable
    private OnItemLongClickListener itemLongClickListener;

    public AdapterListeners(Context context) {
        this.context = context;
        if (this.context == null)
            throw new IllegalArgumentException("are you ok?");
    }

    /**
     * Guards every listener setter. Once attached, holders may already exist and would never hook
     * a new listener, so any change then throws IllegalStateException.
     */
    private void assertNotAttached() {
        if (this.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
    }

    /**
     * 设置 Item 点击监听器
     * @param listener 点击事件监听器
     */
    public void setOnItemClickListener(@Nullable AdapterListeners.OnItemClickListener listener) {
        assertNotAttached();
        itemClickListener = listener;
    }

    /**
     * 设置 Item 子 View 长按事件
     * @param childViewId   子 View id
     * @param listener      Item 子 View 长按事件监听器
     */
    public void setOnChildLongClickListener(@IdRes int childViewId, @Nullable OnChildLongClickListener listener) {
        assertNotAttached();
        // The array is created on the first registration and keyed by view id, so registering an
        // id again replaces its listener. A null listener keeps the key: the child view is still
        // hooked, but its long clicks return false.
        if (childLongClickListeners == null)
            childLongClickListeners = new SparseArray<>();
        childLongClickListeners.put(childViewId, listener);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // Recorded before delegating so getItemPosition can map the holder's layout position back
        // to the position bound here.
        positionOffset = position - holder.getAdapterPosition();
        holder.bindData(position);
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Subclass hook, consulted only when the RecyclerView has no layout manager at attach time;
     * returning null leaves it without one.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        assertNotAttached();
        itemLongClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager;
        // An existing layout manager is kept as is.
        if (this.recyclerView.getLayoutManager() == null) {
            layoutManager = createLayoutManager(context);
            if (layoutManager != null) {
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Clearing the reference reopens the listener setters, and later callbacks then receive a
        // null RecyclerView.
        this.recyclerView = null;
    }

    /**
     * 设置 Item 子 View 点击事件
     * @param childViewId   子 View id
     * @param listener      Item 子 View 点击事件监听器
     */
    public void setOnChildClickListener(@IdRes int childViewId, @Nullable OnChildClickListener listener) {
        assertNotAttached();
        if (childClickListeners == null)
            childClickListeners = new SparseArray<>();
        childClickListeners.put(childViewId, listener);
    }



    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {

        void onChildClick(RecyclerView recyclerView, View childView, int adapterPosition);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildLongClickListener {

        boolean onChildLongClick(RecyclerView recyclerView, View childView, int position);
    }

    /**
     * Each holder registers itself as the click and long-click handler for its item view and
     * registered child views, then routes events back to the adapter's listeners.
     */
    public abstract class BaseBindingHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public BaseBindingHolder(@LayoutRes int layoutId) {
            // The adapter's RecyclerView serves only as the parent for layout params and the view
            // is not attached; before attachment that parent is null.
            this(LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false));
        }

        public BaseBindingHolder(View itemView) {
            super(itemView);
            // Only listeners present at construction are hooked, which is why the setters refuse
            // changes after attachment.
            if (itemClickListener != null)
                itemView.setOnClickListener(this);

            if (itemLongClickListener != null)
                itemView.setOnLongClickListener(this);

            if (childClickListeners != null) {
                View childView;
                for (int i = 0; i < childClickListeners.size(); i++) {
                    // Child ids not found in this layout are skipped.
                    childView = findViewById(childClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnClickListener(this);
                    }
                }
            }

            if (childLongClickListeners != null) {
                View childView;
                for (int i = 0; i < childLongClickListeners.size(); i++) {
                    childView = findViewById(childLongClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnLongClickListener(this);
                    }
                }
            }
        }

        public abstract void bindData(int position);

        public final View getItemView() {
            return itemView;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public final <V extends View> V findViewById(@IdRes int id) {
            return (V) getItemView().findViewById(id);
        }

        protected final int getItemPosition() {
            // With offset 0 a layout position of 3 reports 3. NO_POSITION (-1) stays negative and
            // is filtered by the callers.
            return getLayoutPosition() + positionOffset;
        }

        @Override
        public void onClick(View v) {
            final int position = getItemPosition();
            // Positions outside 0..getItemCount()-1, such as -1 before layout, fire no listener.
            if (position >= 0 && position < getItemCount()) {
                // The item view itself goes to the item listener; any other view is looked up by
                // its id among the child listeners.
                if (v == getItemView()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(recyclerView, v, position);
                } else if (childClickListeners != null) {
                    final AdapterListeners.OnChildClickListener listener = childClickListeners.get(v.getId());
                    if (listener != null) {
                        listener.onChildClick(recyclerView, v, position);
                    }
                }
            }

            // Tracking runs for every click, including those filtered by the range check.
            GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
        }

        @Override
        public boolean onLongClick(View v) {
            final int position = getItemPosition();
            // Returning false leaves the long click unconsumed so default handling can continue.
            if (position < 0 || position >= getItemCount()) return false;

            if (v == getItemView()) {
                if (itemLongClickListener != null)
                    return itemLongClickListener.onItemLongClick(recyclerView, v, position);
            } else if (childLongClickListeners != null) {
                final AdapterListeners.OnChildLongClickListener listener = childLongClickListeners.get(v.getId());
                if (listener != null) {
                    return listener.onChildLongClick(recyclerView, v, position);
                }
            }
            // Views with no matching listener also leave the long click unconsumed.
            return false;
        }
    }
}

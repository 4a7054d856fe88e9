/*
 * List-backed adapter that holds items of type T plus paging fields and a tag, and turns each list
 * edit into the matching RecyclerView notification. The list may be null, which counts as zero
 * items, and the methods that add items create an ArrayList when needed. setData keeps the
 * caller's list reference, so later edits through this adapter change that same list.
 * PlainViewHolder binds nothing, for rows that only show their layout.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder> {
    private Object tag;
    private List<T> data;

    private boolean lastPage;
    /**
     * Defaults to 1; nothing in this class reads it besides the getter.
     */
    private int pageSize = 1;

    public BaseListAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(@Nullable List<T> data) {
        this.data = data;
        // Full refresh, since the new list may differ at every position.
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    public void setItem(@IntRange(from = 0) int index, @NonNull T item) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // set needs an index that already exists, so on an empty or newly created list it throws
        // IndexOutOfBoundsException.
        this.data.set(index, item);
        notifyItemChanged(index);
    }

    public T getItem(@IntRange(from = 0) int index) {
        if (this.data == null) {
            // Null only when no list exists; an index past the end of an existing list still
            // throws.
            return null;
        }
        return this.data.get(index);
    }

    public int getPageSize() {
        return pageSize;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void clearData() {
        // No notification is sent when the list is already null or empty.
        if (this.data != null && this.data.size() != 0) {
            this.data.clear();
            notifyDataSetChanged();
        }
    }

    public void insertItem(@IntRange(from = 0) int index, @NonNull T item) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // Any index at or past the end appends, and the notified index is corrected to the real
        // slot: index 10 on a 3-item list appends and notifies 3.
        if (index < this.data.size()) {
            this.data.add(index, item);
        } else {
            this.data.add(item);
            index = this.data.size() - 1;
        }
        notifyItemInserted(index);
    }

    public void setPageSize(@IntRange(from = 0) int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }



    public boolean isLastPage() {
        return lastPage;
    }

    public void removeItem(@NonNull T item) {
        int index = this.data.indexOf(item);
        if (index != -1) {
            removeItemAt(index);
        }
    }

    public void addItem(@NonNull T item) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        insertItem(this.data.size(), item);
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean containsItem(T item) {
        return this.data != null && item != null && this.data.contains(item);
    }

    public boolean containsItemAt(@IntRange(from = 0) int index) {
        return containsItem(getItem(index));
    }

    public void addData(List<T> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (this.data == null || this.data.size() == 0) {
            // The incoming list itself becomes the backing list, with a full refresh.
            setData(data);
            return;
        }

        this.data.addAll(data);

        // The range starts at the old size: adding 2 items to 5 gives size 7, so positions 5 and 6
        // are reported inserted.
        notifyItemRangeInserted(this.data.size() - data.size(), data.size());


    }


    public void removeItemAt(@IntRange(from = 0) int index) {
        this.data.remove(index);
        notifyItemRemoved(index);
    }

    public int getDataCount() {
        return this.data == null ? 0 : this.data.size();
    }

    public final class PlainViewHolder extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder>.BaseBindingHolder {

        public PlainViewHolder(@LayoutRes int layoutId) {
            super(layoutId);
        }

        public PlainViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {

        }
    }
}

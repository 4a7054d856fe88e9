/*
 * Shows a list of category strings in a RecyclerView with at most one row highlighted as selected,
 * starting with the first. A tap on a row goes through the holder, which moves the shared
 * selectedPosition via setSelectedPosition, tells the optional OnCategoryClickListener, and then
 * reports the click to the tracking helper. On rebind, the selected row gets the accent colour,
 * bold text and a visible indicator, and every other row gets normal style with the indicator
 * gone.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * The list is held by reference, so changes the caller makes show up only after the caller
     * notifies the adapter.
     */
    private List<String> categories;
    private int selectedPosition = 0;
    private OnCategoryClickListener categoryClickListener;

    public CategoryAdapter(List<String> categories) {
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_up_dialog_left, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position), position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    /**
     * Notifies both the old and the new row so only those two rebind. Moving from 0 to 3 refreshes
     * rows 0 and 3, and reselecting the same row notifies it twice. The position is not
     * range-checked.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.categoryClickListener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    /**
     * An inner class, so clicks can reach the adapter's selection state and listener directly.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View selectedIndicator;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            selectedIndicator = itemView.findViewById(R.id.m_view);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or a layout
            // is pending. In that case selection and the listener are skipped, but the click is
            // still tracked.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                setSelectedPosition(position);
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(position);
                }
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
        }

        void bind(String category, boolean isSelected) {
            titleView.setText(category);
            if (isSelected) {
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_6570ff));
                titleView.setTypeface(null, Typeface.BOLD);
                selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.title_color));
                titleView.setTypeface(null, Typeface.NORMAL);
                selectedIndicator.setVisibility(View.GONE);
            }
        }


    }
}

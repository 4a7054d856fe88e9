/*
 * A RecyclerView adapter that shows a list of drawable resource ids as images. It reports
 * Integer.MAX_VALUE items and wraps each position back into the list, so scrolling appears
 * endless.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import java.util.List;

public class EquityAdapter extends RecyclerView.Adapter<EquityAdapter.EquityViewHolder> {

    /**
     * The list is kept by reference, so changes made by the caller show up on the next bind.
     */
    private List<Integer> equityIds;

    public EquityAdapter(List<Integer> equityIds) {
        this.equityIds = equityIds;
    }

    @Override
    public EquityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equity, parent, false);
        return new EquityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EquityViewHolder holder, int position) {

        // The position wraps by modulo. For example, with three images, position 7 gives 7 % 3 =
        // 1, which is the second image.
        holder.imageView.setImageResource(equityIds.get(position % equityIds.size()));
    }

    // Effectively endless list: positions wrap around the equity images
    @Override
    public int getItemCount() {
        // An empty list reports zero items, so onBindViewHolder never runs and never takes a
        // modulo by zero.
        return equityIds.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class EquityViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        EquityViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.equity_image);
        }
    }
}

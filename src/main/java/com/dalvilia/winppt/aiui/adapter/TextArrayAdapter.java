/*
 * Supplies a ListView-style adapter over a string array. The row at selectedPosition gets a
 * stroked background and accent text, and every other row gets a white background. Rows are
 * recycled through a view tag that holds a TableViewHolder. Callers set items and selectedPosition
 * directly and must refresh the list themselves, since neither change notifies observers.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvilia.winppt.R;

public class TextArrayAdapter extends BaseAdapter {
    /**
     * Only stored and returned; getView does not read it.
     */
    private int viewType = 0;
    public int selectedPosition = 0;
    Context context;
    String[] items;
    public int extraState;

    public TextArrayAdapter(Context context) {
        this.context = context;
    }

    public void setItems(String[] infos){
        this.items = infos;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows nothing before setItems is called.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableViewHolder viewHolder;
        // A new row is inflated only when there is nothing to recycle; the holder in the tag then
        // spares repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            viewHolder = new TableViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TableViewHolder) convertView.getTag();
        }
        if (selectedPosition == position) {
            viewHolder.nameView.setBackgroundResource(R.drawable.stroke_edeeff_6570ff_r10);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.c_535fff));
        } else {
            viewHolder.nameView.setBackgroundResource(R.drawable.rect_white_10);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        viewHolder.nameView.setText(items[position]);
        return convertView;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    static class TableViewHolder {
        TextView nameView;

        TableViewHolder(View view) {
            nameView = view.findViewById(R.id.m_name_tv);
        }
    }
}

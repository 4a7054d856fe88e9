/*
 * Lists collected-history records in a ListView. setItems hands over the list, and each row shows
 * a record's time and its content after a fixed label prefix. The setter only swaps the reference,
 * so callers must call notifyDataSetChanged themselves afterwards. Row views are inflated once and
 * reused through a holder kept in the view's tag.
 */
package com.dalvilia.winppt.aiui.adapter.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    Context context;
    List<PersonalInfo> items;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            viewHolder = new HistoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a reused view never keeps showing the previous
        // record.
        viewHolder.timeTv.setText(items.get(position).time);
        viewHolder.contentTv.setText("收集内容："+items.get(position).content);
        return convertView;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    private static class HistoryViewHolder {
        TextView timeTv;
        TextView contentTv;

        public HistoryViewHolder(View itemView) {
            timeTv = itemView.findViewById(R.id.m_time_tv);
            contentTv = itemView.findViewById(R.id.m_content_tv);
        }
    }
}

/*
 * Feeds a ListView with permission explanations from two parallel lists that are set separately.
 * Row i shows names[i] followed by a fixed label suffix, with tips[i] below it. The row count
 * follows tips alone, so names must be set before rows are drawn and must hold at least as many
 * entries as tips. Each row view is inflated once and then reused through a holder kept in the
 * view's tag.
 */
package com.dalvilia.winppt.aiui.adapter.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import java.util.List;

public class PermissionTipsAdapter extends BaseAdapter {

    Context context;
    List<String> tips;
    List<String> names;

    public PermissionTipsAdapter(Context context) {
        this.context = context;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    @Override
    public int getCount() {
        // Zero rows until setTips has been called, so the list can be attached before its data
        // arrives.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermissionViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_permission, null);
            viewHolder = new PermissionViewHolder(convertView);
            // The holder is kept in the tag so that a recycled view takes the else branch and
            // skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PermissionViewHolder) convertView.getTag();
        }
        // names is indexed with the same position as tips, so the two lists must line up entry for
        // entry.
        viewHolder.permissionTv.setText(names.get(position)+"使用说明:");
        viewHolder.tipTv.setText(tips.get(position));
        return convertView;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    private static class PermissionViewHolder {
        TextView permissionTv;
        TextView tipTv;

        public PermissionViewHolder(View itemView) {
            permissionTv = itemView.findViewById(R.id.m_permission_tv);
            tipTv = itemView.findViewById(R.id.m_tip_tv);
        }
    }
}

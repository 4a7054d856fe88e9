/*
 * Drives an accordion list of personal-data categories. infos supplies one title per row and sets
 * the row count, while items supplies the detail for the same position, so items needs an entry at
 * each position that gets expanded. expandStates records which row's detail panel is open; tapping
 * a header rewrites it so at most one row is open, and notifyDataSetChanged then redraws every
 * row. With type 1 the details stay hidden and no tap handling is attached. An open row's look
 * link dispatches on the item's look code to open a matching screen.
 */
package com.dalvilia.winppt.aiui.adapter.personal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.activity.mine.BillsActivity;
import com.dalvilia.winppt.aiui.activity.mine.UserInfoActivity;
import com.dalvilia.winppt.aiui.activity.personal.HistoryActivity;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;

import java.util.HashMap;
import java.util.List;

public class PersonalExpandAdapter extends BaseAdapter {

    /**
     * An absent key and false both mean collapsed; the map is cleared before any row is opened, so
     * it never holds two true entries.
     */
    HashMap<Integer, Boolean> expandStates = new HashMap<>();

    /**
     * Display mode: 1 shows headers only, and any other value, including the default 0, enables
     * expanding.
     */
    int type;
    Context context;
    List<PersonalInfo> items;
    String[] infos;

    public PersonalExpandAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count comes from infos, not items, and is zero until setInfos is called.
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpandViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            viewHolder = new ExpandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpandViewHolder) convertView.getTag();
        }
        viewHolder.nameTv.setText(infos[position]);

        if (type == 1) {
            viewHolder.detailLayout.setVisibility(View.GONE);
        } else {
            // The null check is needed because get returns null for a position never tapped, and
            // unboxing that null would throw; before any tap, every row reads null and renders
            // collapsed.
            if (expandStates.get(position) != null && expandStates.get(position)) {
                viewHolder.detailLayout.setVisibility(View.VISIBLE);
                viewHolder.arrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);
                viewHolder.objectiveTv.setText(items.get(position).objective);
                viewHolder.sceneTv.setText(items.get(position).scene);
                // The collected-count line is hidden for the "peiyin" and "consume" codes and
                // shown with collectNum for every other code.
                if (items.get(position).look.equals("peiyin") || items.get(position).look.equals("consume")) {
                    viewHolder.collectNumTv.setVisibility(View.GONE);
                } else {
                    viewHolder.collectNumTv.setVisibility(View.VISIBLE);
                    viewHolder.collectNumTv.setText(items.get(position).collectNum);
                }

                // The listener is rebuilt on each bind so it captures the current position, and it
                // is attached only while the row is open.
                viewHolder.lookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The two userinfo codes open UserInfoActivity, "peiyin" opens
                        // MainActivity with extra index 0, "consume" opens BillsActivity, and
                        // "history" opens HistoryActivity with the item's key; any other code
                        // starts nothing, but the click is still tracked.
                        if (items.get(position).look.equals("userinfo_phone") || items.get(position).look.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        } else if (items.get(position).look.equals("peiyin")) {
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("index", 0);
                            context.startActivity(intent);
                        } else if (items.get(position).look.equals("consume")) {
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        } else if (items.get(position).look.equals("history")) {
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key", items.get(position).key);
                            context.startActivity(intent);
                        }
                        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
            } else {
                viewHolder.detailLayout.setVisibility(View.GONE);
                // A collapsed row resets the arrow to point right, because a recycled view may
                // still carry the down arrow from an open row.
                viewHolder.arrowIv.setImageResource(R.mipmap.icon_arrow_right_gray);
            }

            viewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // collapse this row, or expand it and collapse all others
                    if (expandStates.get(position) != null && expandStates.get(position)) {
                        expandStates.put(position, false);
                    } else {
                        // Example: with row 2 open, tapping row 4 clears the map and leaves
                        // {4=true}, so row 2 closes; tapping row 4 again stores {4=false}.
                        expandStates.clear();
                        expandStates.put(position, true);
                    }
                    // The whole list is redrawn so that the row that was open before also
                    // collapses.
                    notifyDataSetChanged();
                    GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }

        return convertView;
    }

    public void setInfos(String [] infos) {
        this.infos = infos;
    }

    public void setType(int type) {
        this.type = type;
    }

    private static class ExpandViewHolder {
        TextView nameTv;
        TextView objectiveTv;
        TextView sceneTv;
        TextView collectNumTv;
        TextView lookTv;
        ImageView arrowIv;
        LinearLayout infoLayout;
        LinearLayout detailLayout;

        public ExpandViewHolder(View itemView) {
            nameTv = itemView.findViewById(R.id.m_name_tv);
            objectiveTv = itemView.findViewById(R.id.m_objective_tv);
            sceneTv = itemView.findViewById(R.id.m_scene_tv);
            collectNumTv = itemView.findViewById(R.id.m_collect_num_tv);
            lookTv = itemView.findViewById(R.id.m_look_tv);
            arrowIv = itemView.findViewById(R.id.m_arrow_iv);
            infoLayout = itemView.findViewById(R.id.m_info_ll);
            detailLayout = itemView.findViewById(R.id.m_layout);
        }
    }
}

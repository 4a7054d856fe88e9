/*
 * Binds records into rows of description, time and a signed quantity, using BaseQuickAdapter with
 * the item_rights_records layout by default.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.mine.Record;

public class RecordAdapter extends BaseQuickAdapter<Record, RecordAdapter.RecordViewHolder> {

    public RecordAdapter() {
        super(R.layout.item_rights_records);
    }

    public RecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull RecordViewHolder helper, Record datum) {
        helper.titleView.setText(datum.getDesc());
        helper.timeView.setText(datum.getTimeStr());
        // Record type 201 always gets a minus prefix. Other types keep a quantity that already
        // starts with a minus and get a plus otherwise. Examples: type 201 with 5 shows "-5",
        // another type with -3 shows "-3", and another type with 3 shows "+3".
        if (datum.getRecordtype() == 201) {
            helper.rightView.setText("-" + datum.getQuantity());
        } else if ((String.valueOf(datum.getQuantity()).startsWith("-"))) {
            helper.rightView.setText(datum.getQuantity() + "");
        } else {
            helper.rightView.setText("+" + datum.getQuantity());
        }
    }

    static class RecordViewHolder extends BaseViewHolder {
        final TextView titleView;
        final TextView timeView;
        final TextView rightView;

        public RecordViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.m_title_tv);
            timeView = view.findViewById(R.id.m_time_tv);
            rightView = view.findViewById(R.id.m_right_tv);
        }
    }
}

/*
 * Binds bill history records into list rows and reuses each inflated row through a view holder
 * stored as its tag. getView parses each record's type as an integer to choose the amount text and
 * the label on the type badge. Invoice types also restyle the badge by the record's state and show
 * a report link. A click on that link either shows a login prompt or opens ReportActivity. Rows
 * appear only after setItems, since getCount reports zero while the list is null.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ReportActivity;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.mine.Bills;

import java.util.List;

/**
 * 账单（交易）适配器
 */
public class BillAdapter extends BaseAdapter {

    Context context;
    List<Bills.HistoryBean> items;

    public BillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached to a list view before
        // any data arrives.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null or range check; the list view only asks for positions below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder viewHolder;
        if (null == convertView) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
            viewHolder = new BillViewHolder();

            viewHolder.timeView = convertView.findViewById(R.id.m_time_tv);
            viewHolder.descView = convertView.findViewById(R.id.m_desc_tv);
            viewHolder.tradeView = convertView.findViewById(R.id.m_trade_tv);
            viewHolder.coinsView = convertView.findViewById(R.id.m_coins_tv);
            viewHolder.typeView = convertView.findViewById(R.id.m_type_tv);
            viewHolder.problemView = convertView.findViewById(R.id.m_problem_tv);
            // The inflated defaults are captured once per new row. Each bind restores them,
            // because a recycled row may still carry invoice styling from an earlier position.
            viewHolder.problemVisibility = viewHolder.problemView.getVisibility();
            viewHolder.typeColors = viewHolder.typeView.getTextColors();
            viewHolder.typeBackground = viewHolder.typeView.getBackground();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillViewHolder) convertView.getTag();
        }

        // A null or non-numeric type throws NumberFormatException and aborts the whole bind.
        int type = Integer.parseInt(items.get(position).getType());
        // The amount is made visible again here because type 15 hides it and the row may be
        // reused.
        viewHolder.coinsView.setVisibility(View.VISIBLE);
        viewHolder.problemView.setVisibility(viewHolder.problemVisibility);
        viewHolder.typeView.setTextColor(viewHolder.typeColors);
        viewHolder.typeView.setBackground(viewHolder.typeBackground);
        // For example, type "13" gives 13 and takes the invoice branch, "15" hides the amount, and
        // "7" falls to the default branch.
        switch (type) {
            case 12:
            case 13:
            case 14:
                viewHolder.coinsView.setText(items.get(position).getFee() + "元");
                // This default label is overwritten below when the state is "1", "2" or "3"; any
                // other state keeps it.
                viewHolder.typeView.setText("开发票");
                // Only the invoice branch sets problemView visible or styles typeView; both are
                // restored to the inflated defaults before the switch on every bind.
                viewHolder.problemView.setVisibility(View.VISIBLE);
                viewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewHolder.typeView.setBackgroundResource(R.drawable.rect_theme_7);
                if ("1".equals(items.get(position).getState())) {
                    viewHolder.typeView.setText("审核中");
                } else if ("2".equals(items.get(position).getState())) {
                    viewHolder.typeView.setText("已驳回");
                } else if ("3".equals(items.get(position).getState())) {
                    viewHolder.typeView.setText("已开票");
                } else if ("0".equals(items.get(position).getState())) {
                    viewHolder.typeView.setText("开发票");
                }
                break;
            case 15:
                viewHolder.coinsView.setVisibility(View.GONE);
                viewHolder.typeView.setText("会员导出");
                break;
            case 18:
                viewHolder.coinsView.setText(items.get(position).getFee() + "元");
                viewHolder.typeView.setText("真人配音");
                break;
            default:
                // Unlike the other branches, the fee is shown without the 元 suffix here.
                viewHolder.coinsView.setText(items.get(position).getFee());
                viewHolder.typeView.setText("客服更新");
                break;
        }

        viewHolder.descView.setText(items.get(position).getDescription());
        viewHolder.timeView.setText(items.get(position).getTime());
        viewHolder.tradeView.setText("流水号:" + items.get(position).getTradeno());

        // The listener is set again on every bind and ignores the position, so every row's link
        // opens the same screen.
        viewHolder.problemView.setOnClickListener(this::onReportClick);
        return convertView;
    }

    /**
     * Requires a logged-in user; the click is tracked on both the rejected and the successful
     * path.
     */
    private void onReportClick(View view) {
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            ToastUtil.show(context, "请先登录");
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // An explicit Intent is built on the adapter's construction context.
        Intent intent = new Intent();
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The list is stored as given and no change notification is sent, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(List<Bills.HistoryBean> items) {
        this.items = items;
    }

    /**
     * Holds the row's views together with their inflated defaults, so that getView can look them
     * up and reset them without calling findViewById again.
     */
    private static class BillViewHolder {
        TextView timeView;
        TextView descView;
        TextView tradeView;
        TextView coinsView;
        TextView typeView;
        TextView problemView;
        int problemVisibility;
        ColorStateList typeColors;
        Drawable typeBackground;
    }
}

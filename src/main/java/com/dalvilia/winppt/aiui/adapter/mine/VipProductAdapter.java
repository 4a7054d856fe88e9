/*
 * Shows purchasable products as price cards, highlighting the card at selectedIndex and marking a
 * discount badge. The layout id given at construction decides the holder. item_fuel_bag_default
 * gives FuelBagHolder, which shows a struck-through original price and badges a title match. Any
 * other id gives VipDefaultHolder, which badges discountIndex and shows a price per day. Selection
 * changes go through setSelectedIndex so only the old and new cards rebind; discountIndex and
 * monthNum are plain state.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.AdapterListeners;
import com.dalvilia.winppt.aiui.adapter.BaseListAdapter;
import com.dalvilia.winppt.network.bean.mine.VipProducts;
import com.dalvilia.winppt.utils.Utils;

import java.util.Objects;

public class VipProductAdapter extends BaseListAdapter<VipProducts> {
    /**
     * Starts at 0, so the first card is selected before any user choice.
     */
    private int selectedIndex = 0;
    /**
     * Read only by VipDefaultHolder; assigning it does not refresh the list.
     */
    public int discountIndex = 0;
    private static final int defaultViewType = 0;

    /**
     * Only stored and returned. Setting it refreshes every card, but no binder here reads it.
     */
    private int monthNum = 0;

    /**
     * -1 means no layout was given, which makes onCreateViewHolder fall back to VipDefaultHolder.
     */
    private int layoutId = -1;

    public VipProductAdapter(@NonNull Context context) {
        super(context);
    }

    public VipProductAdapter(@NonNull Context context, int mLayoutId) {
        super(context);
        layoutId = mLayoutId;
    }

    /**
     * There is always one view type, so the holder choice rests on layoutId alone.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setMonthNum(int num) {
        monthNum = num;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Ignores a null list or an index at or past the end. Otherwise it rebinds the new card and,
     * when still in range, the previous one; moving from 0 to 2 notifies 2, then 0.
     */
    public void setSelectedIndex(int index) {
        int tmp = selectedIndex;
        if (getData() == null || getData().size() <= index) {
            return;
        }
        selectedIndex = index;
        notifyItemChanged(index);
        if (tmp != -1 && getData().size() > tmp)
            notifyItemChanged(tmp);
    }

    public int getMonthNum() {
        return monthNum;
    }

    private final class FuelBagHolder extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder>.BaseBindingHolder {
        /**
         * Field initializers run after super(layoutId), so these lookups see the inflated card.
         */
        private final FrameLayout container = (FrameLayout) findViewById(R.id.m_vip_fl);
        private final TextView timeView = (TextView) findViewById(R.id.m_time_tv);
        private final TextView originalPriceView = (TextView) findViewById(R.id.m_original_price_tv);
        private final TextView priceView = (TextView) findViewById(R.id.m_price_tv);
        private final ImageView discountView = (ImageView) findViewById(R.id.m_discounts_iv);
        private final TextView priceSignView = (TextView) findViewById(R.id.m_price_sign_tv);

        private FuelBagHolder() {
            super(layoutId);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position) {
            VipProducts vipProducts = getItem(position);
            if (selectedIndex == position) {
                container.setBackgroundResource(R.mipmap.icon_charge_price_selected);
                priceSignView.setTextColor(getResources().getColor(R.color.c_ee3b37));
                priceView.setTextColor(getResources().getColor(R.color.c_ee3b37));
                originalPriceView.setTextColor(getResources().getColor(R.color.c_bf5a1d));
            } else {
                container.setBackgroundResource(R.mipmap.icon_charge_price_unselected);
                priceSignView.setTextColor(getResources().getColor(R.color.c_3f3f3f));
                priceView.setTextColor(getResources().getColor(R.color.c_3f3f3f));
                originalPriceView.setTextColor(getResources().getColor(R.color.c_929292));
            }
            // The badge appears only for an exact title match; INVISIBLE keeps the badge's space
            // in the layout.
            if ("3000积分".equals(vipProducts.getTitle())) {
                discountView.setVisibility(View.VISIBLE);
            } else {
                discountView.setVisibility(View.INVISIBLE);
            }

            timeView.setText(vipProducts.getTitle());
            priceView.setText(Utils.setFormat("#.##", vipProducts.getRealprice()));
            originalPriceView.setText("¥" + Utils.setFormat("#.##", vipProducts.getOrginalprice() + ""));
            // setFlags replaces all paint flags with strike-through alone, which drops
            // anti-aliasing, so the next line turns it back on.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
            originalPriceView.getPaint().setAntiAlias(true);// 抗锯齿
        }
    }

    private final class VipDefaultHolder extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder>.BaseBindingHolder {
        private final FrameLayout container = (FrameLayout) findViewById(R.id.m_vip_fl);
        private final TextView timeView = (TextView) findViewById(R.id.m_time_tv);
        private final TextView tipView = (TextView) findViewById(R.id.m_tip_tv);
        private final TextView priceView = (TextView) findViewById(R.id.m_price_tv);
        private final ImageView discountView = (ImageView) findViewById(R.id.m_discounts_iv);
        private final TextView priceSignView = (TextView) findViewById(R.id.m_price_sign_tv);

        private VipDefaultHolder() {
            // Always uses item_vip_default, whatever layoutId holds.
            super(R.layout.item_vip_default);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position) {
            VipProducts vipProducts = getItem(position);
            if (selectedIndex == position) {
                container.setBackgroundResource(R.mipmap.icon_charge_price_selected);
                priceSignView.setTextColor(getResources().getColor(R.color.c_ee3b37));
                priceView.setTextColor(getResources().getColor(R.color.c_ee3b37));
                tipView.setTextColor(getResources().getColor(R.color.c_bf5a1d));
            } else {
                container.setBackgroundResource(R.mipmap.icon_charge_price_unselected);
                priceSignView.setTextColor(getResources().getColor(R.color.c_3f3f3f));
                priceView.setTextColor(getResources().getColor(R.color.c_3f3f3f));
                tipView.setTextColor(getResources().getColor(R.color.c_929292));
            }
            if (position == discountIndex) {
                discountView.setVisibility(View.VISIBLE);
            } else {
                discountView.setVisibility(View.INVISIBLE);
            }
            timeView.setText(vipProducts.getTitle());
            priceView.setText(Utils.setFormat("#.##", vipProducts.getRealprice()));
            // With no duration, product name or real price, the method stops here and the tip text
            // is left as it was.
            if (vipProducts.getDuration() == null || vipProducts.getProductname() == null || TextUtils.isEmpty(vipProducts.getRealprice())) {
                return;
            }
            //根据时间计算每天费用
            String name = vipProducts.getProductname();
            // Product names containing "life" get a fixed per-day text instead of a computed one;
            // the name cannot be null here after the check above.
            if (Objects.requireNonNull(name).contains("life")) {
                tipView.setText("0.01元/天");
                return;
            } else {
                // The per-day cost is the real price divided by the duration in float arithmetic:
                // "30" over 30 gives 1.0, passed on as the string "1.0". A non-numeric real price
                // makes parseFloat throw NumberFormatException, and a zero duration gives Infinity
                // rather than an exception.
                float price = Float.parseFloat(vipProducts.getRealprice()) / vipProducts.getDuration();
                String numString = price + "";
                tipView.setText(Utils.setFormat("#.##", numString) + "元/天");
            }
        }
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only this exact layout id selects the fuel-bag card.
        if (layoutId == R.layout.item_fuel_bag_default) {
            return new FuelBagHolder();
        }
        return new VipDefaultHolder();
    }
}

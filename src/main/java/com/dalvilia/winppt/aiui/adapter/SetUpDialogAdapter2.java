/*
 * Backs a category list in which each row shows a SetUpDialogBean's type name and draws selected
 * rows highlighted, with the row layout chosen at construction. Selection lives in each bean's own
 * selected flag, changed either by type id or by position, and only rows whose flag is touched are
 * notified. The template count on a bean follows toggles of nested list entries: onListItemToggled
 * reads the entry's new selected state and adds or removes one from the bean whose type id
 * matches.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.SetUpDialogBean;
import com.dalvilia.winppt.network.bean.TextBean;

import java.util.List;

/**
 * AI定制弹窗
 */
public class SetUpDialogAdapter2 extends BaseListAdapter<SetUpDialogBean> {
    /**
     * Layout for every row; the one-argument constructor uses item_set_up_dialog_left.
     */
    private int layoutId;

    public SetUpDialogAdapter2(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_set_up_dialog_left;
    }

    public SetUpDialogAdapter2(@NonNull Context context, int mLayoutId) {
        super(context);
        layoutId = mLayoutId;
    }

    /**
     * 根据item的id增加模板数量
     */
    private void incrementAmount(int id) {
        // A linear scan that stops at the first bean with a matching type id; with no match, all
        // counts stay unchanged.
        for (int i = 0; i < getDataCount(); i++) {
            SetUpDialogBean bean = getData().get(i);
            if (bean.getTypeId() == id) {
                bean.setAmount(bean.getAmount() + 1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 根据item的id减少模板数量
     */
    private void decrementAmount(int id) {
        // The same scan as incrementAmount, subtracting one from the first match only.
        for (int i = 0; i < getDataCount(); i++) {
            SetUpDialogBean bean = getData().get(i);
            if (bean.getTypeId() == id) {
                bean.setAmount(bean.getAmount() - 1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void setData(@Nullable List<SetUpDialogBean> data) {
        super.setData(data);
    }

    /**
     * Clears every selected bean and selects each bean whose type id matches, so duplicate type
     * ids all end up selected. A bean that was selected and also matches is notified twice but
     * ends selected.
     */
    public void selectByTypeId(int typeId) {
        for (int i = 0; i < getItemCount(); i++) {
            SetUpDialogBean bean = getData().get(i);
            if (bean.selected) {
                bean.selected = false;
                notifyItemChanged(i);
            }
            if (bean.getTypeId() == typeId) {
                bean.selected = true;
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetUpDialogHolder();
    }

    /**
     * Compares each bean's flag with the wanted state and notifies only on change, so moving the
     * selection from row 2 to row 4 refreshes rows 2 and 4. An out-of-range position clears every
     * row.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            TextBean bean = getData().get(i);
            if (bean.selected != (position == i)) {
                //因为之前的值与现在的不一致所以要刷新View
                bean.selected = position == i;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Must be called after the entry's selected flag has been flipped, since its new value decides
     * between adding and subtracting one.
     */
    public void onListItemToggled(SetUpDialogBean.ListDTOX.ListDTO listDTO) {
        if (listDTO == null) return;
        //更新模板数量
        if (listDTO.selected) {
            incrementAmount(listDTO.getTypeId());
        } else {
            decrementAmount(listDTO.getTypeId());
        }

    }

    private final class SetUpDialogHolder extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder>.BaseBindingHolder {
        /**
         * Field initializers run after super(layoutId) returns, so these lookups see the inflated
         * row view.
         */
        private final TextView titleView = (TextView) findViewById(R.id.title_tv);
        private final View selectedIndicator = findViewById(R.id.m_view);

        private SetUpDialogHolder() {
            super(layoutId);
        }

        @Override
        public void bindData(int position) {
            SetUpDialogBean bean = getItem(position);
            titleView.setText(bean.getTypeName());
            if (bean.selected) {
                titleView.setTextColor(getColor(R.color.c_6570ff));
                titleView.setTypeface(null, Typeface.BOLD);
                selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(getColor(R.color.title_color));
                titleView.setTypeface(null, Typeface.NORMAL);
                selectedIndicator.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows a flat list of selectable text options taken from grouped SetUpDialogBean data, storing
 * each option's selected flag on the option itself. addGroups merges each group's options into the
 * adapter data, and toggleSelected flips one option and rebinds its row. Each row colors its text
 * according to that flag. The row layout comes from the constructor and defaults to
 * item_set_up_dialog_right_info.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.SetUpDialogBean;

import java.util.ArrayList;
import java.util.List;

public class SetUpInfoAdapter extends BaseListAdapter<SetUpDialogBean.ListDTOX.ListDTO> {
    private int layoutResId;

    public SetUpInfoAdapter(@NonNull Context context) {
        super(context);
        this.layoutResId = R.layout.item_set_up_dialog_right_info;
    }

    public SetUpInfoAdapter(@NonNull Context context, int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
    }

    @Override
    public void setData(@Nullable List<SetUpDialogBean.ListDTOX.ListDTO> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetUpInfoViewHolder();
    }

    /**
     * Creates an empty data list when none exists, then appends every group's options in group
     * order. Groups whose list is null are skipped.
     */
    public void addGroups(List<SetUpDialogBean.ListDTOX> items) {
        if (getData() == null) {
            setData(new ArrayList<>());
        }
        for (SetUpDialogBean.ListDTOX item: items) {
            if (item.getList() != null) {
                getData().addAll(item.getList());
            }
        }
    }

    /**
     * Flips the option at position, rebinds that row and returns the option, so the caller can
     * read the new state.
     */
    public SetUpDialogBean.ListDTOX.ListDTO toggleSelected(int position) {
        SetUpDialogBean.ListDTOX.ListDTO item = getData().get(position);
        item.selected = !item.selected;
        notifyItemChanged(position);
        return item;
    }

    private final class SetUpInfoViewHolder extends BaseBindingHolder {

        private final TextView contentView;

        /**
         * Inflated from the adapter's layoutResId, so the constructor the adapter was built with
         * picks the row layout.
         */
        private SetUpInfoViewHolder() {
            super(layoutResId);

            contentView = findViewById(R.id.title_tv);
        }

        @Override
        public void bindData(int position) {
            SetUpDialogBean.ListDTOX.ListDTO item = SetUpInfoAdapter.this.getItem(position);
            contentView.setText(item.getContent());
            // Sets the view's selected state as well as its text color; for example, a selected
            // option shows c_4f5cff text.
            contentView.setSelected(item.selected);
            if (item.selected) {
                contentView.setTextColor(SetUpInfoAdapter.this.getColor(R.color.c_4f5cff));
            } else {
                contentView.setTextColor(SetUpInfoAdapter.this.getColor(R.color.title_color));
            }
        }
    }
}

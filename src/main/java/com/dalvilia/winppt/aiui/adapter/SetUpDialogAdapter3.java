/*
 * Adapter for a settings dialog where each row is a ListDTOX group showing a title, an optional
 * text input and a nested three-column grid of its ListDTO options, handled by SetUpInfoAdapter.
 * An option is chosen either by a tap on a grid cell or by a call to selectChild, and both paths
 * report the resulting ListDTO to the single OnDtoSelectedListener. addBeans flattens the groups
 * from several beans into the data list, and scrollToTypeId moves to the first group whose first
 * option has the given type id. The row layout defaults to item_set_up_dialog_right and can be
 * replaced through the second constructor.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.SetUpDialogBean;

import java.util.ArrayList;
import java.util.List;

public class SetUpDialogAdapter3 extends BaseListAdapter<SetUpDialogBean.ListDTOX> {
    private OnDtoSelectedListener selectedListener;
    /**
     * Inflated by every SetUpViewHolder, so the layout must contain title_tv, child_rv and
     * m_input_et, which bindData uses.
     */
    private int layoutResId;

    public SetUpDialogAdapter3(@NonNull Context context) {
        super(context);
        layoutResId = R.layout.item_set_up_dialog_right;
    }

    public SetUpDialogAdapter3(@NonNull Context context,int layoutId) {
        super(context);
        layoutResId = layoutId;
    }

    @Override
    public void setData(@Nullable List<SetUpDialogBean.ListDTOX> data) {
        super.setData(data);
    }

    public void scrollToTypeId(int typeId) {
        if (getData() != null) {
            if (getRecyclerView() !=null) {
                RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
                // A LinearLayoutManager, GridLayoutManager included, jumps so the match sits at
                // the top; any other layout manager gets an animated smooth scroll instead.
                if (layoutManager instanceof LinearLayoutManager) {
                    for (int i = 0; i < getItemCount(); i++) {
                        // Matches on the typeId of each group's first option, so every group needs
                        // at least one option; the loop stops at the first match, and with no
                        // match nothing scrolls.
                        if (getData().get(i).getList().get(0).getTypeId() == typeId) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                }else {
                    for (int i = 0; i < getItemCount(); i++) {
                        if (getData().get(i).getList().get(0).getTypeId() == typeId) {
                            getRecyclerView().smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            }

        }
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetUpViewHolder();
    }

    public void setOnSelectedListener(OnDtoSelectedListener selectedInterface) {
        this.selectedListener = selectedInterface;
    }

    public void addBeans(List<SetUpDialogBean> beans){
        if (getData()==null){
            // Gives addAll a list to fill; this call sends a full refresh while the list is still
            // empty.
            setData(new ArrayList<>());
        }
        for (SetUpDialogBean bean : beans) {
            if (bean.getList()!=null){
                // Appended straight to the backing list with no notification, so new rows appear
                // only after a later refresh; beans whose list is null are skipped.
                getData().addAll(bean.getList());
            }
        }
    }

    /**
     * Marks the first child with this id as selected, refreshes its row and reports it. Other
     * selections are left untouched. A group is searched only if its last child's id is greater
     * than or equal to id. With no match nothing changes.
     */
    public void selectChild(int id){
        int position=0;
        for (int i = 0; i < getItemCount(); i++) {
            SetUpDialogBean.ListDTOX basedDto = getData().get(i);
            if (basedDto!=null){
                List<SetUpDialogBean.ListDTOX.ListDTO> list = basedDto.getList();
                // The last option's id serves as the group's upper bound: with a last id of 12,
                // searching for 15 skips the group while 9 is searched.
                int lastId = list.get(list.size()-1).id;
                if (lastId>=id){
                    for (SetUpDialogBean.ListDTOX.ListDTO dto : list) {
                        if (dto.id==id){
                            position=i;
                            dto.selected = true;
                            // Only this row is rebound; bindData then rebuilds its grid from the
                            // group's list, which holds the changed option.
                            notifyItemChanged(position);
                            if (selectedListener!=null){
                                selectedListener.onSelected(dto);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    private final class SetUpViewHolder extends AdapterListeners<AdapterListeners<?>.BaseBindingHolder>.BaseBindingHolder {
        private final TextView titleView;
        private final RecyclerView childRecycler;
        private final EditText inputView;

        private SetUpViewHolder() {
            super(layoutResId);
            titleView = findViewById(R.id.title_tv);
            childRecycler = findViewById(R.id.child_rv);
            inputView = findViewById(R.id.m_input_et);
        }

        /**
         * The recycler and view arguments are unused. The child adapter's toggleSelected result
         * for this grid position goes to the listener unchanged, and the listener accepts null.
         */
        private void onChildItemClick(SetUpInfoAdapter childAdapter, RecyclerView recyclerView, View view, int position) {
            SetUpDialogBean.ListDTOX.ListDTO toggleSelected = childAdapter.toggleSelected(position);
            if (selectedListener != null) {
                selectedListener.onSelected(toggleSelected);
            }
        }

        @Override
        public void bindData(int position) {
            SetUpDialogBean.ListDTOX dtox = getItem(position);
            titleView.setText(dtox.getSencondName());
            // The input field shows only for the group whose second name equals this fixed label;
            // every other row hides it, which also resets recycled rows.
            if ("汇报人".equals(dtox.getSencondName())) {
                inputView.setVisibility(View.VISIBLE);
            } else {
                inputView.setVisibility(View.GONE);
            }
            // A new child adapter is made on every bind because its item listener must be set
            // before it attaches, and the lambda captures this row's adapter for the callback.
            SetUpInfoAdapter childAdapter = new SetUpInfoAdapter(getContext());
            childAdapter.setOnItemClickListener((r,v,p)->onChildItemClick(childAdapter,r,v,p));
            childAdapter.setData(dtox.getList());

            childRecycler.setLayoutManager(new GridLayoutManager(getContext(),3));
            childRecycler.setAdapter(childAdapter);
            // No item animations run in the nested grid.
            childRecycler.setItemAnimator(null);
        }
    }

    public interface OnDtoSelectedListener {
        void onSelected(@Nullable SetUpDialogBean.ListDTOX.ListDTO selectItem);
    }
}

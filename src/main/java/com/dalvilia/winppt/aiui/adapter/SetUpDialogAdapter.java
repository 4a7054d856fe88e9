/*
 * Shows the rows of a settings dialog. Each TextBean row is either a free-text field or a nested
 * list of theme options, and the row's title decides which. The row titled "汇报人" shows an input
 * whose text is copied into reporterName as the user types, and getReporterName returns it. Every
 * other row gets a fresh ThemeSetAdapter over the bean's themeSetInfos. A tap marks only the
 * tapped option as selected in that bean, so the choices stay in the beans passed to setItems.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class SetUpDialogAdapter extends RecyclerView.Adapter<SetUpDialogAdapter.SetUpViewHolder> {
    /**
     * setItems replaces this with the caller's list itself, not a copy.
     */
    private List<TextBean> items = new ArrayList<>();
    private Context context;
    /**
     * Holds the latest text typed into the "汇报人" row, or "" after that row is bound.
     */
    private String reporterName;
    private OnTextBeanClickListener listener;

    public SetUpDialogAdapter(Context context) {
        this.context = context;
    }

    public String getReporterName() {
        return reporterName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SetUpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_up_dialog_right, parent, false);
        return new SetUpViewHolder(view);
    }

    /**
     * Stores the given list reference and rebinds every row.
     */
    public void setItems(List<TextBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SetUpViewHolder holder, int position) {
        TextBean item = items.get(position);
        holder.bind(item.title, item.mTextBean);
    }

    class SetUpViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        EditText inputView;
        RecyclerView childList;
        private ThemeSetAdapter themeAdapter;

        public SetUpViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            inputView = itemView.findViewById(R.id.m_input_et);
            childList = itemView.findViewById(R.id.child_rv);
        }

        /**
         * Chooses the row kind from the title text alone, so any title other than "汇报人" falls into
         * the option-list branch.
         */
        void bind(String title, final TextBean textBean) {
            this.titleView.setText(title);
            if ("汇报人".equals(title)) {
                inputView.setVisibility(View.VISIBLE);
                childList.setVisibility(View.GONE);
                // Reset before the watcher is attached, so reporterName reads "" until the user
                // types after this bind.
                reporterName = "";
                inputView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        reporterName = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                inputView.setVisibility(View.GONE);
                childList.setVisibility(View.VISIBLE);
                // A new child adapter is created on each bind, so option state is read from
                // textBean rather than kept across binds.
                themeAdapter = new ThemeSetAdapter(context);
                // The "风格" row starts with index 1 selected, and every other list row starts with
                // index 0.
                if ("风格".equals(title)) {
                    themeAdapter.setSelectedIndex(1);
                }else {
                    themeAdapter.setSelectedIndex(0);
                }
                themeAdapter.setData(textBean.themeSetInfos);
                themeAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                        if (textBean != null && textBean.themeSetInfos != null) {
                            // For bean id 0 the selection flag lives on each entry's model info;
                            // for any other id it lives on the entry itself. Either way the tapped
                            // entry is set and every other entry is cleared. For example, tapping
                            // position 2 of four entries leaves only entry 2 selected.
                            if (textBean.id == 0) {
                                for (int i = 0; i < textBean.themeSetInfos.size(); i++) {
                                    if (i == position){
                                        textBean.themeSetInfos.get(i).getModelInfo().setSelect(true);
                                    }else {
                                        textBean.themeSetInfos.get(i).getModelInfo().setSelect(false);
                                    }
                                }
                            }else {
                                for (int i = 0; i < textBean.themeSetInfos.size(); i++) {
                                    if (i == position){
                                        textBean.themeSetInfos.get(i).setSelect(true);
                                    }else {
                                        textBean.themeSetInfos.get(i).setSelect(false);
                                    }
                                }
                            }

                            // Rebinds the child list so the new flags are shown.
                            themeAdapter.notifyDataSetChanged();
                        }

                    }
                });
                childList.setAdapter(themeAdapter);
                // "风格" options are laid out in a four-column grid; the other rows scroll
                // horizontally in a single line.
                if ("风格".equals(title)){
                    childList.setLayoutManager(new GridLayoutManager(context, 4));
                }else {
                    childList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

                }
            }
        }

    }

    public interface OnTextBeanClickListener {
        void onTextBeanSelected(TextBean textBean);
    }

    public void setListener(OnTextBeanClickListener listener) {
        this.listener = listener;
    }
}

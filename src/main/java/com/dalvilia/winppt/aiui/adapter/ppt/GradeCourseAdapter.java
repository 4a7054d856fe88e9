/*
 * Shows a list of strings as selectable chips, one of them highlighted. Each time a row is bound,
 * convert compares that row's position with selectedIndex and applies either the selected look
 * (theme background, white text) or the normal look, then sets the label. selectedIndex is only
 * stored, so the caller must refresh the list to repaint after changing it.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.winppt.R;

public class GradeCourseAdapter extends BaseQuickAdapter<String, GradeCourseAdapter.GradeCourseViewHolder> {

    /**
     * Starts at 0, so the first item is highlighted until a caller changes it.
     */
    private int selectedIndex = 0;

    public GradeCourseAdapter() {
        super(R.layout.adapter_grade_and_course);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only stores the value and does not notify the adapter, so rows already on screen keep
        // their old look until the caller refreshes them.
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull GradeCourseViewHolder gradecourseviewholder, String str) {
        // The position is looked up from the string's value, so if two strings are equal both
        // resolve to the first matching position.
        int index = getItemPosition(str);
        if (selectedIndex == index){
            gradecourseviewholder.itemLayout.setBackgroundResource(R.drawable.rect_theme_10);
            gradecourseviewholder.textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else{
            gradecourseviewholder.itemLayout.setBackgroundResource(R.drawable.rect_f7f7fc_10);
            gradecourseviewholder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }
        gradecourseviewholder.textView.setText(str);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Looks up the row container and label once, when the holder is created, so convert only
     * restyles them.
     */
    static class GradeCourseViewHolder extends BaseViewHolder {

        LinearLayout itemLayout;
        TextView textView;

        public GradeCourseViewHolder(@NonNull View view) {
            super(view);
            itemLayout = view.findViewById(R.id.m_ll);
            textView = view.findViewById(R.id.m_tv);
        }
    }
}

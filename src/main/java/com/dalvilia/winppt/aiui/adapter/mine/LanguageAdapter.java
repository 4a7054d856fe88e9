/*
 * Shows one text row per string in an array. Each row's text view is cached in a holder stored as
 * the row's tag.
 */
package com.dalvilia.winppt.aiui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilia.winppt.R;

/**
 * 设置界面语言适配器
 */
public class LanguageAdapter extends BaseAdapter {

    Context context;
    String[] infos;

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the adapter is usable before setInfos is called.
        return null == infos ? 0 : infos.length;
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
        LanguageViewHolder viewHolder;
        if (null == convertView) {
            // Inflating with a null parent means the root layout params from the XML are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_set_lan, null);
            viewHolder = new LanguageViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LanguageViewHolder) convertView.getTag();
        }

        viewHolder.languageView.setText(infos[position]);

        return convertView;
    }

    /**
     * The array is stored as given and no change notification is sent; the caller must refresh the
     * list.
     */
    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    /**
     * Finds the text view once per inflated row, so recycled rows skip the lookup.
     */
    static class LanguageViewHolder {
        TextView languageView;
        LanguageViewHolder(View view) {
            languageView = view.findViewById(R.id.m_language_tv);
        }
    }

}

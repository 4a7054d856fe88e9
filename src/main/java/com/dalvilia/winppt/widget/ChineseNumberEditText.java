/*
 * Edit field that can cap its text at a maximum length and report the current length after every
 * change. A text watcher set up in each constructor does both. It truncates pasted or typed text
 * to the limit, shows a message and then calls the TextLengthListener.
 */
package com.dalvilia.winppt.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalvilia.baseutils.utils.PhoneUtils;

import callback.ConsumeCallback;

public class ChineseNumberEditText extends AppCompatEditText implements ConsumeCallback {
    /**
     * Only a positive value limits length; -1 or 0 leaves input unbounded.
     */
    private int maxLength = -1; // 默认最大长度为-1（无限制）

    public ChineseNumberEditText(Context context) {
        super(context);
        setupTextWatcher();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }
    private void setupTextWatcher() {
        // 监听文本变化，检查最大长度
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 超出最大长度时截断并提示
                if (maxLength > 0 && getText().toString().length() > maxLength) {
                    showMessage("最多输入" + maxLength + "个字符");
                    // setText re-enters this watcher: the nested call sees exactly maxLength
                    // characters and reports that length, then this call reports it again. For
                    // example maxLength 5 and pasted "abcdefg" leaves "abcde" with the cursor at
                    // the end and two calls with 5.
                    setText(getText().toString().substring(0, maxLength));
                    setSelection(getText().toString().length());
                }
                if (editListener!= null) {
                    editListener.onLengthChanged(getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps, in order, each character that passes the Chinese, numeric, punctuation or symbol
     * check, and shows the message once for every character it rejects.
     */
    private String filterInput(String input) {
        StringBuilder filtered = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (com.github.stuxuhai.jpinyin.ChineseHelper.isChinese(input.charAt(i)) || PhoneUtils.isNumeric(String.valueOf(input.charAt(i))) || PhoneUtils.isPunctuation(input.charAt(i)) || PhoneUtils.isSymbol(input.charAt(i))) {
                filtered.append(c);
            }else{
                showMessage("仅支持输入汉字，数字及标点符号");
            }
        }

        return filtered.toString();
    }

    // 获取最大长度
    public int getMaxLength() {
        return maxLength;
    }

    // 设置最大长度
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    TextLengthListener editListener;

    public void setOnEditListener(TextLengthListener listener) {
        this.editListener = listener;
    }

    public interface TextLengthListener {
        void onLengthChanged(int length);
    }
}

/*
 * Shows a confirmation dialog whose title, message and up to two buttons are set through chained
 * setters but only turned into views in onCreate, so every setter must run before the dialog is
 * first shown. onCreate hides the title block when no title is given and the message block when no
 * message is given. It also hides a button, together with the divider between the buttons, when
 * that button was not configured. Each button click runs its optional listener, then dismisses the
 * dialog, then records the click with the tracking helper.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.Utils;

public class ConfirmDialog extends Dialog {

    /**
     * Kept for the screen width, the dp conversion and the color lookup done in onCreate.
     */
    private Context context;
    private RelativeLayout titleLayout;
    RelativeLayout messageLayout;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private View divider;
    private TextView negativeButton;
    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    /**
     * Applied to the message container in onCreate, and only when a message is present; defaults
     * to centered.
     */
    int gravity = Gravity.CENTER;

    /**
     * For the positive button these flags are the only hide check, so a positive button set with
     * empty text still shows; the negative button is also hidden when its text is empty.
     */
    private boolean hasPositive;
    private boolean hasNegative;
    /**
     * Both are resource ids, not color values: the first goes to setBackgroundResource and the
     * second to ContextCompat.getColor, and 0 means keep the default.
     */
    int positiveBackColor, positiveTextColor;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Returns this for chaining; passing 0 for txtColor makes onCreate fall back to the theme
     * color resource.
     */
    public ConfirmDialog setPositiveButton(CharSequence text, int color,int txtColor, View.OnClickListener listener) {
        hasPositive = true;
        positiveText = text;
        positiveBackColor = color;
        positiveTextColor = txtColor;
        positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        hasNegative = true;
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageText = message;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit inside a chain.
     */
    public void setMessageGravity(int gravity){
        this.gravity = gravity;
    }

    public ConfirmDialog setTitleText(CharSequence title){
        titleText = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        Window window = getWindow();
        // Width is the screen width from Utils minus 30, height follows the content.
        window.setLayout(Utils.getScreenW(context) - 30, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        messageLayout = (RelativeLayout) findViewById(R.id.msgLayout);

        titleView = (TextView) findViewById(R.id.title);
        if (null == titleText || TextUtils.isEmpty(titleText.toString())) {
            titleLayout.setVisibility(View.GONE);
            // The cast assumes the message block's parent in the layout is a LinearLayout; with
            // the title gone the message block gets 30dp margins above and below.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dip2px(context,30.0F);
            params.bottomMargin = Utils.dip2px(context,30.0F);
            messageLayout.setLayoutParams(params);
        } else {
            titleView.setText(titleText);
        }

        messageView = (TextView) findViewById(R.id.message);
        if (null == messageText || TextUtils.isEmpty(messageText.toString())) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setGravity(gravity);
            messageView.setText(messageText);
        }

        divider = findViewById(R.id.line);

        negativeButton = (TextView) findViewById(R.id.negative);
        // Hiding the divider here as well leaves a lone positive button without a separator.
        if (null == negativeText || TextUtils.isEmpty(negativeText.toString())) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            negativeButton.setText(negativeText);
        }
        // The caller's listener runs before dismiss, and tracking runs last with an empty label.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != negativeListener) {
                    negativeListener.onClick(view);
                }
                ConfirmDialog.this.dismiss();
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });


        positiveButton = (TextView) findViewById(R.id.positive);
        // With 0 the background resource is cleared rather than set.
        positiveButton.setBackgroundResource(positiveBackColor != 0 ? positiveBackColor : 0);
        positiveButton.setTextColor(ContextCompat.getColor(context,positiveTextColor != 0 ? positiveTextColor: R.color.theme_color));
        // A null positive text becomes an empty string.
        positiveButton.setText(positiveText != null ? positiveText : "");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != positiveListener) {
                    positiveListener.onClick(view);
                }
                ConfirmDialog.this.dismiss();
                GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
            }
        });


        // These checks run after the text-based ones and override them: the divider ends up hidden
        // whenever either button was not set through its setter.
        if (!hasPositive) {
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (!hasNegative) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }
}

/*
 * Shows a centered, full-width dialog with an image and a close button. onCreate inflates the
 * layout, finds both views, sizes the window, wires the close click and then loads the image.
 * picture must therefore be bound before loadPicture runs. The image address comes from
 * GrayControlManager and falls back to the class constant when that value is empty.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.utils.StringUtil;

public class EquityDialog extends Dialog {

    private static final String imageUrl = "https://cdn.example/images/powers/vip_power1.png";

    ImageView closeButton;
    ImageView picture;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    private void loadPicture() {
        String url = GrayControlManager.getInstance().getEquityPicUrl();
        if (StringUtil.isEmpty(url)) {
            url = imageUrl;
        }
        // SIZE_ORIGINAL makes Glide decode the image at its own pixel size instead of the view's
        // measured size.
        Glide.with(picture)
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(picture);
    }

    private void onCloseClick(View v) {
        this.dismiss();
        // Dismisses first, then records the click with the tracking helper.
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindListeners() {
         closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        picture = findViewById(R.id.show_equity_pic);
        closeButton = findViewById(R.id.dialog_equity_close);
        Window window = getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        bindListeners();
        loadPicture();
    }
}

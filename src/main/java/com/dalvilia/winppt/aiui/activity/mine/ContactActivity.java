/*
 * Shows the contact screen, filling the phone field with the number GrayControlManager provides.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ContactBinding;

import android.widget.TextView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.GrayControlManager;

public class ContactActivity extends BaseVBActivity<ContactBinding> {
    TextView phoneTextView;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleLayout);
        setTitleText(getString(R.string.联系我们));
        // Looked up by id rather than through the binding; the text is set once, when initData
        // runs.
        phoneTextView=findViewById(R.id.phone_tv);
        phoneTextView.setText(GrayControlManager.getInstance().getContactNumber());
    }
}

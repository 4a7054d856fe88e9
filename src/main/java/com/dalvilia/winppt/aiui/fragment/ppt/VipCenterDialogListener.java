/*
 * Confirm handler for the member dialog in PptWorkFragment.onDownloadClick: confirming opens the
 * VIP centre with type 0 from the fragment's activity, and cancelling does nothing.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.utils.Utils;

class VipCenterDialogListener implements CommonTipsDialog.ConfirmListener {
    final PptWorkFragment fragment;

    @Override
    public void onCancel() {
    }

    VipCenterDialogListener(final PptWorkFragment pptWorkFragment) {
        this.fragment = pptWorkFragment;
    }

    @Override
    public void onDialogConfirm() {
        Utils.goVipCenter(this.fragment.requireActivity(), 0);
    }
}

/*
 * Two-method callback for a dialog's confirm and dismiss actions, both of which must be
 * implemented.
 */
package com.dalvilia.winppt.network.interfaces;

public interface OnDialogClickListener {

    void onDialogConfirm();

    void onDialogDismiss();
}

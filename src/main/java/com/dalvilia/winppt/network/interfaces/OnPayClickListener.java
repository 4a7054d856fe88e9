/*
 * Single-method callback fired when a pay action is clicked.
 */
package com.dalvilia.winppt.network.interfaces;

public interface OnPayClickListener {

    void onPayClick();
}

/*
 * Single-method callback that reports the position of a clicked item.
 */
package com.dalvilia.winppt.network.interfaces;

public interface OnItemsClickListener {

    void onItemsClick(int position);
}

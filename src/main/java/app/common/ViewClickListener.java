/*
 * Single-method listener that receives the Android View that was clicked.
 */
package app.common;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}

package view;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 页面绑定，提供页面的根布局 View。
 */
public interface ViewBinding {

    /**
     * Root of the bound layout; never null.
     */
    @NonNull
    View getRoot();

}

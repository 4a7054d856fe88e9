package view;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 页面绑定，提供页面的根布局 View。
 * It is androidx's view binding too, so a binding passes wherever either type is asked for.
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {

    /**
     * Root of the bound layout; never null.
     */
    @NonNull
    @Override
    View getRoot();

}

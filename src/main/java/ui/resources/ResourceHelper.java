package ui.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

/**
 * Helper class for retrieving resources in Android applications.
 * This class provides utility methods to get drawables and color state lists from resources.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceHelper {

    /**
     * Private constructor; only static helpers are exposed.
     */
    private ResourceHelper() {
    }

    /**
     * Retrieves the drawable associated with the given resourceId for the specified context.
     *
     * @param context    The context used to retrieve the drawable.
     * @param resourceId The resource ID of the drawable to retrieve.
     * @return The drawable resource associated with the given resource ID. May be {@code null}.
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resourceId) {
        // Goes through the appcompat resource manager rather than the Context, which needs the
        // restricted API suppressed on the class.
        return AppCompatDrawableManager.get().getDrawable(context, resourceId);
    }

    /**
     * Retrieves the color state list associated with the given resourceId for the specified context.
     *
     * @param context    The context used to retrieve the color state list.
     * @param resourceId The resource ID of the color state list to retrieve.
     * @return The color state list resource associated with the given resource ID. May be {@code null}.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resourceId) {
        // ContextCompat resolves the list through the context's theme on newer platforms, so
        // results may differ between themed contexts.
        return ContextCompat.getColorStateList(context, resourceId);
    }
}

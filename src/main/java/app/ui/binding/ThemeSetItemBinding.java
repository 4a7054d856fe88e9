/*
 * Binds a theme-setting row: a LinearLayout root with one ImageView and two TextViews. Every path
 * to an instance goes through bind, which finds the three children by ID in order and constructs
 * the object only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ThemeSetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public static ThemeSetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeSetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_theme_set, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Maps m_iv, m_text_tv and m_title_tv to icon, textView and titleTv; bind supplies them in
     * that order.
     */
    private ThemeSetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView m_iv,
            @NonNull TextView m_text_tv, @NonNull TextView m_title_tv) {
        this.rootView = rootView;
        this.icon = m_iv;
        this.textView = m_text_tv;
        this.titleTv = m_title_tv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ThemeSetItemBinding bind(@NonNull View rootView) {
        View view;
        // Each ID is stored in viewId before its lookup, so the exception after the nested checks
        // reports whichever lookup returned null first.
        int viewId = R.id.m_iv;

        view = ViewFinder.findDescendant(rootView, viewId);
        if (view != null) {
            ImageView binding0 = (ImageView) view;

            viewId = R.id.m_text_tv;

            view = ViewFinder.findDescendant(rootView, viewId);
            if (view != null) {
                TextView binding1 = (TextView) view;

                viewId = R.id.m_title_tv;

                view = ViewFinder.findDescendant(rootView, viewId);
                if (view != null) {
                    TextView binding2 = (TextView) view;

                    // If the inflated root is not a LinearLayout, this cast throws
                    // ClassCastException even though all three children were found.
                    return new ThemeSetItemBinding((LinearLayout) rootView, binding0, binding1, binding2);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

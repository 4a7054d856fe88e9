/*
 * Binds a layout whose LinearLayout root holds one required TextView, exposed as textView. inflate
 * creates the layout and hands its root to bind. bind returns an instance when the text view is
 * found and otherwise throws a NullPointerException with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class TextActivityBinding3 implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView textView;

    private TextActivityBinding3(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextActivityBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextActivityBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_eapdzgb32_activity_oxtyrb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextActivityBinding3 bind(@androidx.annotation.NonNull View rootView) {
        // id is set before the lookup so the error message after the block can name the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.tv_text_capyqz;
            TextView textView = ViewFinder.findDescendant(rootView, id);
            if (textView != null) {
                // The root is cast to LinearLayout; any other root type throws ClassCastException
                // here.
                return new TextActivityBinding3((LinearLayout) rootView, textView);
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

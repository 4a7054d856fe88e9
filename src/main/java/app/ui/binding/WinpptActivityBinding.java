/*
 * Binds a layout with a LinearLayout root and one required TextView, tv_text_aqquty, to a typed
 * field. Both inflate overloads end in bind, which throws if that view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class WinpptActivityBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvTextAqquty;

    @androidx.annotation.NonNull
    public static WinpptActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WinpptActivityBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches, so bind gets the layout root; addView attaches it
        // afterwards only when attachToParent is true, which requires a non-null parent.
        View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_peysebb27_activity_wgsobb1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private WinpptActivityBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView tvTextAqquty
    ) {
        this.rootView = rootView;
        this.tvTextAqquty = tvTextAqquty;
    }

    @androidx.annotation.NonNull
    public static WinpptActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        // With a single lookup, one guard clause replaces nested checks: a null result throws at
        // once, naming tv_text_aqquty by its full resource name.
        int id = R.id.tv_text_aqquty;
        TextView modelTvTextAqquty = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (modelTvTextAqquty == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires the layout's top view to be a LinearLayout; any other class
        // raises ClassCastException.
        return new WinpptActivityBinding(
                (LinearLayout) rootView,
                modelTvTextAqquty
        );
    }

    /**
     * Returns the root given to bind, typed as LinearLayout.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

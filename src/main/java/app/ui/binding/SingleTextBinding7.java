/*
 * Binds a layout with a LinearLayout root and one required TextView: inflate creates the view and
 * calls bind, which finds the TextView by ID and wraps both in a new instance, or throws if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class SingleTextBinding7 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    @NonNull
    public static SingleTextBinding7 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false keeps the returned view as this layout's root, which
        // bind needs; attaching is done afterwards by addView.
        View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_ctvwsl11_activity_vkjnba0, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    private SingleTextBinding7(@NonNull LinearLayout rootView, @NonNull TextView tvTextGippym) {
        this.rootView = rootView;
        this.tvText = tvTextGippym;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SingleTextBinding7 bind(@NonNull View rootView) {
        View view;
        int viewId = R.id.tv_text_gippym;

        view = ViewFinder.findDescendant(rootView, viewId);
        if (view != null) {
            TextView binding0 = (TextView) view;

            return new SingleTextBinding7((LinearLayout) rootView, binding0);
        }

        // Only one ID is looked up, so the message here always names tv_text_gippym.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout rooted at a LinearLayout that holds an ImageView and a TextView, exposed as icon
 * and title. Both inflate overloads create the tree and then call bind. bind finds each child by
 * its id in turn and throws at the first one missing. The private constructor is reached only
 * after both lookups succeed, so every instance holds three non-null views.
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

public final class TemplateSearchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public static TemplateSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's XML layout_ attributes are not turned into layout params, and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateSearchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent is used only to generate layout params. It is added below when attachToParent
        // is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_template_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TemplateSearchItemBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView commonIv,
                                          @NonNull TextView titleTv) {
        this.root = rootView;
        this.icon = commonIv;
        this.title = titleTv;
    }

    @NonNull
    public static TemplateSearchItemBinding bind(@NonNull View rootView) {
        // The icon is looked up before the title, so when both are missing the exception names the
        // common_iv id only.
        ImageView commonIv = ViewFinder.findDescendant(rootView, R.id.common_iv);
        if (commonIv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.common_iv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView titleTv = ViewFinder.findDescendant(rootView, R.id.title_tv);
        if (titleTv == null) {
            // The message uses the full resource name rather than the numeric id, so the failing
            // view can be found in the XML.
            String missingId = rootView.getResources().getResourceName(R.id.title_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast to LinearLayout happens last; a root of any other type throws
        // ClassCastException even when both children exist.
        return new TemplateSearchItemBinding((LinearLayout) rootView, commonIv,
                titleTv);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

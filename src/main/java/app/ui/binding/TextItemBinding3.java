/*
 * Binds a layout whose LinearLayout root holds one required TextView, exposed as tvText. inflate
 * builds the tree and passes it to bind, which looks up the text view by its id and either returns
 * an immutable binding or throws naming that id.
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

public final class TextItemBinding3 implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvText;

    @androidx.annotation.NonNull
    public static TextItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextItemBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root itself reaches bind. Attaching happens below
        // through addView and needs a non-null parent.
        View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_fseqbs18_activity_drcwva0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return TextItemBinding3.bind(view);
    }

    private TextItemBinding3(@androidx.annotation.NonNull LinearLayout rootView,
                             @androidx.annotation.NonNull TextView tvTextZclrsp) {
        this.rootView = rootView;
        this.tvText = tvTextZclrsp;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {

        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextItemBinding3 bind(@androidx.annotation.NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.tv_text_zclrsp;
            TextView tvText = ViewFinder.findDescendant(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new TextItemBinding3((LinearLayout) rootView, tvText);
        }

        // Because the text view is the only lookup, id always holds its id when this line is
        // reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

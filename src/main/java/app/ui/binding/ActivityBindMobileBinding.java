/*
 * Wraps the inflated view tree of the bind_mobile layout and exposes its views as final fields:
 * the title include, a content LinearLayout, two GradientViews, two EditTexts and a code TextView.
 * Both inflate overloads lead into bind. bind looks up each required id in a fixed order and
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Callers keep the instance and use getRoot to hand the root view to whatever
 * hosts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

public final class ActivityBindMobileBinding implements ViewBinding {

    /**
     * Typed ConstraintLayout because bind casts the root view to it. A layout whose top element is
     * another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * Holds a nested binding built from the included title view, not the raw included view.
     */
    @NonNull
    public final CommonTitleBinding4 includeTitle;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final GradientView bindTv;
    @NonNull
    public final EditText codeEt;
    @NonNull
    public final TextView codeTv;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final GradientView skipTv;

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attach false, so no parent layout params are applied and the
        // root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even with a parent. The parent only supplies layout
        // params, and attaching is done by addView below. This keeps the returned view the
        // layout's own root; with true the inflater would return the parent instead, and bind's
        // cast would break.
        View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindMobileBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block. A failed lookup breaks past the return while id still holds the id that
        // failed, and the code after the block turns it into the error message.
        missingId:
        {
            // Lookups run in this order. If both m_code_et and m_phone_et are absent, the
            // exception names m_code_et only.
            id = R.id.include_title;
            View includeTitle = ViewFinder.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

            id = R.id.linearLayout;
            // Each cast checks the found view's class. A view of another type under this id throws
            // ClassCastException instead of the missing-view error.
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.m_bind_tv;
            GradientView bindTv = (GradientView) ViewFinder.findChildViewById(rootView, id);
            if (bindTv == null) {
                break missingId;
            }

            id = R.id.m_code_et;
            EditText codeEt = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.m_code_tv;
            TextView codeTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (codeTv == null) {
                break missingId;
            }

            id = R.id.m_phone_et;
            EditText phoneEt = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.m_skip_tv;
            GradientView skipTv = (GradientView) ViewFinder.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null, which is what lets every
            // field be marked @NonNull.
            return new ActivityBindMobileBinding((ConstraintLayout) rootView, binding_includeTitle,
                    contentLayout, bindTv, codeEt, codeTv, phoneEt, skipTv);
        }
        // getResourceName gives the full package:type/entry name of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private ActivityBindMobileBinding(@NonNull ConstraintLayout root,
            @NonNull CommonTitleBinding4 includeTitle, @NonNull LinearLayout contentLayout,
            @NonNull GradientView bindTv, @NonNull EditText codeEt, @NonNull TextView codeTv,
            @NonNull EditText phoneEt, @NonNull GradientView skipTv) {
        this.root = root;
        this.includeTitle = includeTitle;
        this.contentLayout = contentLayout;
        this.bindTv = bindTv;
        this.codeEt = codeEt;
        this.codeTv = codeTv;
        this.phoneEt = phoneEt;
        this.skipTv = skipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

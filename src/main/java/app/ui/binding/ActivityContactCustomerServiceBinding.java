/*
 * Gives typed, non-null references into the contact-customer-service layout: its title include,
 * the method title text, the QR container and image, and three text views. Both inflate overloads
 * end in bind, and bind can also be called on a view tree that already exists. bind looks up every
 * required child in a fixed order. It then either builds the instance through the private
 * constructor or throws, naming the first child it could not find. An instance only holds these
 * references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ActivityContactCustomerServiceBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the bound view to ConstraintLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a plain view: it is a nested binding built by CommonTitleBinding4.bind from the view
     * found under include_title.
     */
    @NonNull
    public final CommonTitleBinding4 includeTitle;

    @NonNull
    public final TextView methodTitleTv;

    @NonNull
    public final ConstraintLayout qrCl;

    @NonNull
    public final ImageView qrIv;

    @NonNull
    public final TextView saveTv;

    @NonNull
    public final TextView wxTv;

    @NonNull
    public final TextView wyTv;

    @NonNull
    public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached, so the caller must add getRoot() to the hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout params, while attaching is
        // done by the step below. parent must be non-null whenever attachToParent is true, or
        // addView throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private ActivityContactCustomerServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleBinding4 include_title, @NonNull TextView method_title_tv,
            @NonNull ConstraintLayout qr_cl, @NonNull ImageView qr_iv, @NonNull TextView save_tv,
            @NonNull TextView wx_tv, @NonNull TextView wy_tv) {
        this.rootView = rootView;
        this.includeTitle = include_title;
        this.methodTitleTv = method_title_tv;
        this.qrCl = qr_cl;
        this.qrIv = qr_iv;
        this.saveTv = save_tv;
        this.wxTv = wx_tv;
        this.wyTv = wy_tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactCustomerServiceBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the exception can name the missing view.
        int id;
        // Any failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, which skips construction and reaches the throw below. Because lookups stop at
        // the first gap, only one missing view is ever reported.
        missingId: {
            id = R.id.include_title;
            View include_title = ViewFinder.findDescendant(rootView, id);
            if (include_title == null) {
                break missingId;
            }
            // The nested title binding is built before the other lookups, so it is created even
            // when a later view turns out to be missing.
            CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(include_title);

            id = R.id.method_title_tv;
            // Each result is cast to its field's type, so a view with the right id but another
            // class throws ClassCastException instead of the missing-view error.
            TextView method_title_tv = (TextView) ViewFinder.findDescendant(rootView, id);
            if (method_title_tv == null) {
                break missingId;
            }

            id = R.id.qr_cl;
            ConstraintLayout qr_cl = (ConstraintLayout) ViewFinder.findDescendant(rootView, id);
            if (qr_cl == null) {
                break missingId;
            }

            id = R.id.qr_iv;
            ImageView qr_iv = (ImageView) ViewFinder.findDescendant(rootView, id);
            if (qr_iv == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView save_tv = (TextView) ViewFinder.findDescendant(rootView, id);
            if (save_tv == null) {
                break missingId;
            }

            id = R.id.wx_tv;
            TextView wx_tv = (TextView) ViewFinder.findDescendant(rootView, id);
            if (wx_tv == null) {
                break missingId;
            }

            id = R.id.wy_tv;
            TextView wy_tv = (TextView) ViewFinder.findDescendant(rootView, id);
            if (wy_tv == null) {
                break missingId;
            }

            return new ActivityContactCustomerServiceBinding((ConstraintLayout) rootView, binding_includeTitle,
                    method_title_tv, qr_cl, qr_iv, save_tv, wx_tv, wy_tv);
        }
        // Example: if qr_iv is absent, the first three lookups succeed and id still equals
        // R.id.qr_iv. The message then ends with that id's full resource name, of the form
        // package:id/qr_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

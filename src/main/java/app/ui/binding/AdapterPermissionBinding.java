/*
 * Binds the adapter_permission layout, a LinearLayout root with two required TextViews, to typed
 * fields. Both inflate overloads end in bind, which looks up m_permission_tv and then m_tip_tv and
 * throws if either is absent.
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

public final class AdapterPermissionBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView permissionTv;

    @androidx.annotation.NonNull
    public final TextView tipTv;

    @androidx.annotation.NonNull
    public static AdapterPermissionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AdapterPermissionBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches, so bind always receives the layout root. addView runs only
        // when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.adapter_permission, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * permissionTv receives the view with id m_permission_tv and tipTv the view with id m_tip_tv,
     * each under one field only.
     */
    private AdapterPermissionBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView mPermissionTv,
            @androidx.annotation.NonNull TextView mTipTv
    ) {
        this.rootView = rootView;
        this.permissionTv = mPermissionTv;
        this.tipTv = mTipTv;
    }

    @androidx.annotation.NonNull
    public static AdapterPermissionBinding bind(@androidx.annotation.NonNull View rootView) {
        // id tracks the lookup in progress: if m_permission_tv is found but m_tip_tv is not, id
        // already holds R.id.m_tip_tv and the message names that view.
        int id = R.id.m_permission_tv;
        TextView modelPermissionTv = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (modelPermissionTv != null) {
            id = R.id.m_tip_tv;
            TextView modelTipTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (modelTipTv != null) {
                return new AdapterPermissionBinding(
                        (LinearLayout) rootView,
                        modelPermissionTv,
                        modelTipTv
                );
            }
        }
        // Reached only when a lookup returned null; the resource name of the id that failed goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

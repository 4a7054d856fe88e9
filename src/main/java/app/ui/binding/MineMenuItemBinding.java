/*
 * Binds a menu-row layout whose root is a ConstraintLayout holding two ImageViews and two
 * TextViews. Inflation and binding meet in bind, which looks up the four children by ID in order
 * and builds the object through the private constructor only when all are present; any absent
 * child ends in an exception instead.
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

public final class MineMenuItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView numTv;

    @NonNull
    public final ImageView rightArrow;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public static MineMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_mine_menu, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Parameters arrive in the order bind finds them (iv, num_tv, right_arrow, tv) and map to
     * icon, numTv, rightArrow and titleTv.
     */
    private MineMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
            @NonNull TextView numTv, @NonNull ImageView rightArrow,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.icon = iv;
        this.numTv = numTv;
        this.rightArrow = rightArrow;
        this.titleTv = tv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MineMenuItemBinding bind(@NonNull View rootView) {
        View view;
        // Lookups are nested so that a later ID is tried only after the earlier ones succeed; the
        // first null stops the chain with viewId still set to that ID.
        int viewId = R.id.iv;

        view = ViewFinder.findDescendant(rootView, viewId);
        if (view != null) {
            ImageView binding0 = (ImageView) view;

            viewId = R.id.num_tv;

            view = ViewFinder.findDescendant(rootView, viewId);
            if (view != null) {
                TextView binding1 = (TextView) view;

                viewId = R.id.right_arrow;

                view = ViewFinder.findDescendant(rootView, viewId);
                if (view != null) {
                    ImageView binding2 = (ImageView) view;

                    viewId = R.id.tv;

                    view = ViewFinder.findDescendant(rootView, viewId);
                    if (view != null) {
                        TextView binding3 = (TextView) view;

                        // Casting the root to ConstraintLayout, and each child to its field type,
                        // throws ClassCastException if the layout's view types differ from these.
                        return new MineMenuItemBinding((ConstraintLayout) rootView, binding0, binding1, binding2, binding3);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

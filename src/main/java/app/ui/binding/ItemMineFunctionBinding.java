/*
 * Binds a layout rooted at a ConstraintLayout holding two required children, an ImageView exposed
 * as icon and a TextView exposed as title. Both inflate overloads create the tree and then call
 * bind. bind resolves each child by its own id and throws on the first one it cannot find. Only
 * when both are found does it call the private constructor, so every instance has non-null root,
 * icon and title.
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

public final class ItemMineFunctionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public static ItemMineFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes produce no layout params, and the view
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineFunctionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is fixed to false, so the parent only supplies layout params. Adding
        // happens below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mine_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemMineFunctionBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView mineFunctionPic,
                                        @NonNull TextView mineFunctionTitle) {
        this.root = rootView;
        this.icon = mineFunctionPic;
        this.title = mineFunctionTitle;
    }

    @NonNull
    public static ItemMineFunctionBinding bind(@NonNull View rootView) {
        // The image is checked before the title. If both are missing, the exception names only the
        // image id, and the title lookup never runs.
        ImageView mineFunctionPic = ViewFinder.findDescendant(rootView, R.id.mine_function_pic);
        if (mineFunctionPic == null) {
            String missingId = rootView.getResources().getResourceName(R.id.mine_function_pic);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The title comes from the mine_function_title id and is stored in the title field, so the
        // field name does not match the id.
        TextView mineFunctionTitle = ViewFinder.findDescendant(rootView, R.id.mine_function_title);
        if (mineFunctionTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.mine_function_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after both children are found. A root that is not a
        // ConstraintLayout throws ClassCastException.
        return new ItemMineFunctionBinding((ConstraintLayout) rootView, mineFunctionPic,
                mineFunctionTitle);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

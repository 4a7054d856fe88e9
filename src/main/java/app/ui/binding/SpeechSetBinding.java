/*
 * Binds a layout whose root is a LinearLayout holding one required RecyclerView, exposed as
 * recyclerView. inflate builds the tree and calls bind. bind finds the RecyclerView by id and
 * throws if it is missing before the private constructor runs. Only the view reference is
 * captured; no adapter or layout manager is set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class SpeechSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static SpeechSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout_ attributes yield no layout params, and the
        // view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechSetBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false, so the parent only provides layout params. If attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.speech_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private SpeechSetBinding(@NonNull LinearLayout rootView,
                                 @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SpeechSetBinding bind(@NonNull View rootView) {
        // This lookup is the single check bind performs.
        RecyclerView recyclerView = ViewFinder.findDescendant(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The LinearLayout cast runs only after the RecyclerView is found; another root type
        // throws ClassCastException.
        return new SpeechSetBinding((LinearLayout) rootView, recyclerView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

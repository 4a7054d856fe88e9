/*
 * Binds a list item layout holding an image, a text and an inner LinearLayout. inflate inflates
 * it, and bind finds the three views below the root by id and stores them with the root, which
 * must be a LinearLayout. Lookups use ViewFinder.findDescendant, which checks each child subtree
 * in order and returns the first match, so if an id appears twice the earlier child wins. A
 * missing id throws a NullPointerException with the resource name.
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

/**
 * @see R.layout#adapter_model2
 */
public final class ModelItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView modelIv;

    @NonNull
    public final LinearLayout modelLl;

    @NonNull
    public final TextView modelTv;

    @NonNull
    public static ModelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false gives the root layout params from that parent
        // without adding it; true adds it afterwards and then requires parent to be non-null.
        View view = inflater.inflate(R.layout.adapter_model2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    private ModelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mModelIv, @NonNull LinearLayout mModelLl, @NonNull TextView mModelTv) {
        this.root = rootView;
        this.modelIv = mModelIv;
        this.modelLl = mModelLl;
        this.modelTv = mModelTv;
    }

    @NonNull
    public static ModelItemBinding bind(@NonNull View rootView) {
        @NonNull ImageView mModelIv;
        {
            ImageView view = ViewFinder.findDescendant(rootView, R.id.m_model_iv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_model_iv));
            mModelIv = view;
        }
        @NonNull LinearLayout mModelLl;
        {
            LinearLayout view = ViewFinder.findDescendant(rootView, R.id.m_model_ll);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_model_ll));
            mModelLl = view;
        }
        @NonNull TextView mModelTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_model_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_model_tv));
            mModelTv = view;
        }
        // The root cast throws ClassCastException if the layout root is not a LinearLayout.
        return new ModelItemBinding((LinearLayout) rootView, mModelIv, mModelLl, mModelTv);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}

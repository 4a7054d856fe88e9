/*
 * Binds the adapter_model layout, a LinearLayout root holding an image, a nested LinearLayout and
 * a text view, into one object with typed final fields. inflate creates the layout and hands it to
 * bind. bind finds the three views in order and either builds the binding or throws, naming the
 * first id it did not find.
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

public final class ModelItemBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView modelIcon;

    @NonNull
    public final LinearLayout modelLayout;

    @NonNull
    public final TextView modelText;

    @NonNull
    public static ModelItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root. Attaching, when asked
        // for, is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ModelItemBinding2(@NonNull LinearLayout rootView, @NonNull ImageView mModelIv,
        @NonNull LinearLayout mModelLl, @NonNull TextView mModelTv) {
        this.root = rootView;
        this.modelIcon = mModelIv;
        this.modelLayout = mModelLl;
        this.modelText = mModelTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModelItemBinding2 bind(@NonNull View rootView) {
        // Lookups run in the order image, nested layout, text, and id is updated before each one.
        // A null result therefore leaves id naming the view not found; for example, a missing
        // m_model_tv leaves id equal to R.id.m_model_tv.
        int id = R.id.m_model_iv;
        ImageView mModelIv = (ImageView) ViewFinder.findDescendant(rootView, id);
        if (mModelIv != null) {
            id = R.id.m_model_ll;
            LinearLayout mModelLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (mModelLl != null) {
                id = R.id.m_model_tv;
                TextView mModelTv = (TextView) ViewFinder.findDescendant(rootView, id);
                if (mModelTv != null) {
                    // The root cast fails with ClassCastException unless the inflated or supplied
                    // root is a LinearLayout.
                    return new ModelItemBinding2((LinearLayout) rootView, mModelIv, mModelLl, mModelTv);
                }
            }
        }
        // The exception message carries the full resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the fragment_paper_to_ppt layout. The inflate overloads
 * inflate the layout without attaching it, add it to a parent by hand if asked, and pass the root
 * to bind. bind looks up thirteen required children in a fixed order. It stops at the first one it
 * cannot find and throws with that view's resource name; otherwise it passes all of them to the
 * private constructor. The view with id m_type_iv is exposed twice, as typeIv and fileTypeIv,
 * while every other field holds a distinct lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import view.ViewBinding;
import view.ViewFinder;

import com.mingyang.common.widget.GradientView;
import com.dalvilia.winppt.R;

/**
 * Construction goes only through bind; all fields are final, so a binding stays tied to the views
 * found when it was created.
 */
public final class FragmentPaperToPptBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout root must be a ConstraintLayout or a
     * ClassCastException follows.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView againUploadTv;

    @androidx.annotation.NonNull
    public final ImageView modelIv;

    @androidx.annotation.NonNull
    public final FrameLayout modelLl;

    @androidx.annotation.NonNull
    public final TextView modelTv;

    @androidx.annotation.NonNull
    public final TextView nameTv;

    @androidx.annotation.NonNull
    public final ImageView paperToPptBannerIv;

    @androidx.annotation.NonNull
    public final ConstraintLayout selectCl;

    @androidx.annotation.NonNull
    public final TextView showUploadSize;

    @androidx.annotation.NonNull
    public final GradientView submitGv;

    @androidx.annotation.NonNull
    public final ImageView typeIv;

    @androidx.annotation.NonNull
    public final ImageView fileTypeIv;

    @androidx.annotation.NonNull
    public final ConstraintLayout uploadCl;

    @androidx.annotation.NonNull
    public final ImageView uploadIv;

    @androidx.annotation.NonNull
    public final ConstraintLayout uploadLayout;

    /**
     * Inflates with no parent, so the returned root belongs to no view group until the caller adds
     * it.
     */
    @androidx.annotation.NonNull
    public static FragmentPaperToPptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment happens only through the addView call below, so a true attachToParent requires a
     * non-null parent.
     */
    @androidx.annotation.NonNull
    public static FragmentPaperToPptBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false stops the inflater from attaching, so the returned view is the layout root that
        // bind casts; with true it would return the parent instead.
        View view = inflater.inflate(R.layout.fragment_paper_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each argument is stored once under the field named without its m prefix, except mTypeIv,
     * which fills both typeIv and fileTypeIv.
     */
    private FragmentPaperToPptBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView mAgainUploadTv,
            @androidx.annotation.NonNull ImageView mModelIv,
            @androidx.annotation.NonNull FrameLayout mModelLl,
            @androidx.annotation.NonNull TextView mModelTv,
            @androidx.annotation.NonNull TextView mNameTv,
            @androidx.annotation.NonNull ImageView mPaperToPptBannerIv,
            @androidx.annotation.NonNull ConstraintLayout mSelectCl,
            @androidx.annotation.NonNull TextView mShowUploadSize,
            @androidx.annotation.NonNull GradientView mSubmitGv,
            @androidx.annotation.NonNull ImageView mTypeIv,
            @androidx.annotation.NonNull ConstraintLayout mUploadCl,
            @androidx.annotation.NonNull ImageView mUploadIv,
            @androidx.annotation.NonNull ConstraintLayout mUploadLayout
    ) {
        this.rootView = rootView;
        this.againUploadTv = mAgainUploadTv;
        this.modelIv = mModelIv;
        this.modelLl = mModelLl;
        this.modelTv = mModelTv;
        this.nameTv = mNameTv;
        this.paperToPptBannerIv = mPaperToPptBannerIv;
        this.selectCl = mSelectCl;
        this.showUploadSize = mShowUploadSize;
        this.submitGv = mSubmitGv;
        this.typeIv = mTypeIv;
        this.fileTypeIv = mTypeIv;
        this.uploadCl = mUploadCl;
        this.uploadIv = mUploadIv;
        this.uploadLayout = mUploadLayout;
    }

    /**
     * The nested checks run top to bottom, so the error names only the first missing view in that
     * order even when later ones are also absent. For example, if m_model_iv and m_submit_gv are
     * both missing, only m_model_iv is reported.
     */
    @androidx.annotation.NonNull
    public static FragmentPaperToPptBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is overwritten just before each lookup; this is how the code after the nesting knows
        // which view failed.
        int id = R.id.m_again_upload_tv;
        TextView modelAgainUploadTv = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (modelAgainUploadTv != null) {
            id = R.id.m_model_iv;
            ImageView modelModelIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (modelModelIv != null) {
                id = R.id.m_model_ll;
                FrameLayout modelModelLl = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                if (modelModelLl != null) {
                    id = R.id.m_model_tv;
                    TextView modelModelTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (modelModelTv != null) {
                        id = R.id.m_name_tv;
                        TextView modelNameTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (modelNameTv != null) {
                            id = R.id.m_paper_to_ppt_banner_iv;
                            ImageView modelPaperToPptBannerIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
                            if (modelPaperToPptBannerIv != null) {
                                id = R.id.m_select_cl;
                                ConstraintLayout modelSelectCl = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                if (modelSelectCl != null) {
                                    id = R.id.m_show_upload_size;
                                    TextView modelShowUploadSize = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (modelShowUploadSize != null) {
                                        id = R.id.m_submit_gv;
                                        // A view of the wrong class under this id raises
                                        // ClassCastException here rather than the missing-view
                                        // error below.
                                        GradientView modelSubmitGv = (GradientView) ViewFinder.findChildViewById(rootView, id);
                                        if (modelSubmitGv != null) {
                                            id = R.id.m_type_iv;
                                            ImageView modelTypeIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                            if (modelTypeIv != null) {
                                                id = R.id.m_upload_cl;
                                                ConstraintLayout modelUploadCl = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                                if (modelUploadCl != null) {
                                                    id = R.id.m_upload_iv;
                                                    ImageView modelUploadIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                    if (modelUploadIv != null) {
                                                        id = R.id.m_upload_layout;
                                                        ConstraintLayout modelUploadLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                                        if (modelUploadLayout != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            return new FragmentPaperToPptBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    modelAgainUploadTv,
                                                                    modelModelIv,
                                                                    modelModelLl,
                                                                    modelModelTv,
                                                                    modelNameTv,
                                                                    modelPaperToPptBannerIv,
                                                                    modelSelectCl,
                                                                    modelShowUploadSize,
                                                                    modelSubmitGv,
                                                                    modelTypeIv,
                                                                    modelUploadCl,
                                                                    modelUploadIv,
                                                                    modelUploadLayout
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name of the id that failed the
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds typed references to the views of the activity_ppt_preview layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up thirteen required children by id in a fixed order and wraps the included title view
 * through CommonTitleBinding4.bind. It then hands everything to the private constructor, and it
 * throws as soon as one child is missing. Every child except mResultLl is exposed under two public
 * field names that refer to the same object, so a change made through either name affects the same
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so a binding never switches to different views after creation.
 */
public final class ActivityPptPreviewBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout when the constructor is called, so a root of
     * any other class fails with ClassCastException after all lookups have succeeded.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Same FrameLayout object as contentLayout; both are filled from the one flContainer
     * constructor argument.
     */
    @androidx.annotation.NonNull
    public final FrameLayout flContainer;

    @androidx.annotation.NonNull
    public final FrameLayout contentLayout;

    /**
     * Holds the object returned by CommonTitleBinding4.bind for the included view, not the view
     * itself; titleBar refers to that same object.
     */
    @androidx.annotation.NonNull
    public final CommonTitleBinding4 includeTitle;

    @androidx.annotation.NonNull
    public final CommonTitleBinding4 titleBar;

    @androidx.annotation.NonNull
    public final LinearLayout mBottomLl;

    @androidx.annotation.NonNull
    public final LinearLayout editBar;

    @androidx.annotation.NonNull
    public final LinearLayout mBottomLl2;

    @androidx.annotation.NonNull
    public final LinearLayout previewBar;

    @androidx.annotation.NonNull
    public final TextView mCollectTv;

    @androidx.annotation.NonNull
    public final TextView collectButton;

    @androidx.annotation.NonNull
    public final ConstraintLayout mDoSpeechCl;

    @androidx.annotation.NonNull
    public final ConstraintLayout remarkLayout;

    @androidx.annotation.NonNull
    public final TextView mDoSpeechTv;

    @androidx.annotation.NonNull
    public final TextView remarkButton;

    @androidx.annotation.NonNull
    public final TextView mDownloadTv;

    @androidx.annotation.NonNull
    public final TextView downloadButton;

    @androidx.annotation.NonNull
    public final TextView mExportTv;

    @androidx.annotation.NonNull
    public final TextView shareButton;

    /**
     * The only child looked up here that is stored under a single field name.
     */
    @androidx.annotation.NonNull
    public final LinearLayout mResultLl;

    @androidx.annotation.NonNull
    public final ImageView mSpeechNewIv;

    @androidx.annotation.NonNull
    public final ImageView remarkHint;

    @androidx.annotation.NonNull
    public final TextView mSubmitTv;

    @androidx.annotation.NonNull
    public final TextView generateButton;

    @androidx.annotation.NonNull
    public final TextView mSwitchTv;

    @androidx.annotation.NonNull
    public final TextView replaceTemplateButton;

    /**
     * Inflates with no parent and no attachment, so the new root is not added to any view group
     * and the caller must place it.
     */
    @androidx.annotation.NonNull
    public static ActivityPptPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only to build layout parameters, and attaching is done by
     * hand afterwards. A true attachToParent therefore requires a non-null parent, or addView
     * throws NullPointerException.
     */
    @androidx.annotation.NonNull
    public static ActivityPptPreviewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout root
        // itself rather than the parent, which is what bind must receive to cast and search it.
        View view = inflater.inflate(R.layout.activity_ppt_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each view arrives once and is copied into both of its field names, so the two names in a
     * pair always hold the same view.
     */
    private ActivityPptPreviewBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull FrameLayout flContainer,
            @androidx.annotation.NonNull CommonTitleBinding4 includeTitle,
            @androidx.annotation.NonNull LinearLayout mBottomLl,
            @androidx.annotation.NonNull LinearLayout mBottomLl2,
            @androidx.annotation.NonNull TextView mCollectTv,
            @androidx.annotation.NonNull ConstraintLayout mDoSpeechCl,
            @androidx.annotation.NonNull TextView mDoSpeechTv,
            @androidx.annotation.NonNull TextView mDownloadTv,
            @androidx.annotation.NonNull TextView mExportTv,
            @androidx.annotation.NonNull LinearLayout mResultLl,
            @androidx.annotation.NonNull ImageView mSpeechNewIv,
            @androidx.annotation.NonNull TextView mSubmitTv,
            @androidx.annotation.NonNull TextView mSwitchTv
    ) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.contentLayout = flContainer;
        this.includeTitle = includeTitle;
        this.titleBar = includeTitle;
        this.mBottomLl = mBottomLl;
        this.editBar = mBottomLl;
        this.mBottomLl2 = mBottomLl2;
        this.previewBar = mBottomLl2;
        this.mCollectTv = mCollectTv;
        this.collectButton = mCollectTv;
        this.mDoSpeechCl = mDoSpeechCl;
        this.remarkLayout = mDoSpeechCl;
        this.mDoSpeechTv = mDoSpeechTv;
        this.remarkButton = mDoSpeechTv;
        this.mDownloadTv = mDownloadTv;
        this.downloadButton = mDownloadTv;
        this.mExportTv = mExportTv;
        this.shareButton = mExportTv;
        this.mResultLl = mResultLl;
        this.mSpeechNewIv = mSpeechNewIv;
        this.remarkHint = mSpeechNewIv;
        this.mSubmitTv = mSubmitTv;
        this.generateButton = mSubmitTv;
        this.mSwitchTv = mSwitchTv;
        this.replaceTemplateButton = mSwitchTv;
    }

    /**
     * Builds the binding only if every required child is found, checking them in a fixed nested
     * order; on the first null it skips the remaining checks and falls through to the error code
     * with that view's id still in id.
     */
    @androidx.annotation.NonNull
    public static ActivityPptPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is reassigned just before every lookup, so when a check fails it holds the id of the
        // view that was not found. For example, if fl_container and include_title are found but
        // m_bottom_ll is not, id is R.id.m_bottom_ll and the message names it.
        int id = R.id.fl_container;
        // Each found view is cast to its expected class; a view of another class under this id
        // raises ClassCastException instead of the missing-view error.
        FrameLayout commonFlContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (commonFlContainer != null) {
            id = R.id.include_title;
            // The included title is fetched as a plain View and passed to
            // CommonTitleBinding4.bind; the binding keeps that call's result, not the view.
            View includeTitle = ViewFinder.findChildViewById(rootView, id);
            if (includeTitle != null) {
                CommonTitleBinding4 commonIncludeTitle = CommonTitleBinding4.bind(includeTitle);
                id = R.id.m_bottom_ll;
                LinearLayout commonMBottomLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (commonMBottomLl != null) {
                    id = R.id.m_bottom_ll2;
                    LinearLayout commonMBottomLl2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                    if (commonMBottomLl2 != null) {
                        id = R.id.m_collect_tv;
                        TextView commonMCollectTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (commonMCollectTv != null) {
                            id = R.id.m_do_speech_cl;
                            ConstraintLayout commonMDoSpeechCl = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                            if (commonMDoSpeechCl != null) {
                                id = R.id.m_do_speech_tv;
                                TextView commonMDoSpeechTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (commonMDoSpeechTv != null) {
                                    id = R.id.m_download_tv;
                                    TextView commonMDownloadTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (commonMDownloadTv != null) {
                                        id = R.id.m_export_tv;
                                        TextView commonMExportTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (commonMExportTv != null) {
                                            id = R.id.m_result_ll;
                                            LinearLayout commonMResultLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                            if (commonMResultLl != null) {
                                                id = R.id.m_speech_new_iv;
                                                ImageView commonMSpeechNewIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                if (commonMSpeechNewIv != null) {
                                                    id = R.id.m_submit_tv;
                                                    TextView commonMSubmitTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                    if (commonMSubmitTv != null) {
                                                        id = R.id.m_switch_tv;
                                                        TextView commonMSwitchTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (commonMSwitchTv != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null views.
                                                            return new ActivityPptPreviewBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    commonFlContainer,
                                                                    commonIncludeTitle,
                                                                    commonMBottomLl,
                                                                    commonMBottomLl2,
                                                                    commonMCollectTv,
                                                                    commonMDoSpeechCl,
                                                                    commonMDoSpeechTv,
                                                                    commonMDownloadTv,
                                                                    commonMExportTv,
                                                                    commonMResultLl,
                                                                    commonMSpeechNewIv,
                                                                    commonMSubmitTv,
                                                                    commonMSwitchTv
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
        // Converts the numeric id into its full resource name in package:type/entry form so the
        // message is readable. getResourceName throws Resources.NotFoundException if the id has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root given to bind, typed as ConstraintLayout, which narrows the return type
     * declared by ViewBinding.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

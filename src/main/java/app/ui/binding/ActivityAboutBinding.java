/*
 * Holds typed references to the views of the about-screen layout, so callers reach them through
 * fields instead of repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or they call bind directly on a root that was
 * inflated elsewhere. bind searches the root for each required view in a fixed order and wraps the
 * included title view in its own CommonTitleBinding4. Only then does it call the private
 * constructor, so each field of a returned instance refers to a view that was found. A missing
 * view ends binding with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.baseutils.widget.MultiImageView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * Instances cannot change: every view field is final and is set once by the private constructor,
 * which only bind calls.
 */
public final class ActivityAboutBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CommonTitleBinding4 titleBar;

    @androidx.annotation.NonNull
    public final TextView companyText;

    @androidx.annotation.NonNull
    public final LinearLayout contactLayout;

    @androidx.annotation.NonNull
    public final LinearLayout evaLayout;

    @androidx.annotation.NonNull
    public final LinearLayout feedbackLayout;

    @androidx.annotation.NonNull
    public final TextView icpText;

    @androidx.annotation.NonNull
    public final LinearLayout logLayout;

    @androidx.annotation.NonNull
    public final MultiImageView logoView;

    @androidx.annotation.NonNull
    public final LinearLayout personalLayout;

    @androidx.annotation.NonNull
    public final LinearLayout privacyLayout;

    @androidx.annotation.NonNull
    public final LinearLayout publicityLayout;

    @androidx.annotation.NonNull
    public final LinearLayout shareSdkLayout;

    @androidx.annotation.NonNull
    public final LinearLayout userStatementLayout;

    @androidx.annotation.NonNull
    public final LinearLayout versionLayout;

    @androidx.annotation.NonNull
    public final TextView versionNumText;

    /**
     * Assigns the found views field by field. Several parameters share a type, so the argument
     * order in bind must match this parameter order exactly; a swap would still compile and
     * silently point fields at the wrong views.
     */
    private ActivityAboutBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull CommonTitleBinding4 includeTitle,
            @androidx.annotation.NonNull TextView mCompanyTv,
            @androidx.annotation.NonNull LinearLayout mContactLl,
            @androidx.annotation.NonNull LinearLayout mEvaLl,
            @androidx.annotation.NonNull LinearLayout mFeedbackLl,
            @androidx.annotation.NonNull TextView mIcpTv,
            @androidx.annotation.NonNull LinearLayout mLogLl,
            @androidx.annotation.NonNull MultiImageView mLogoMiv,
            @androidx.annotation.NonNull LinearLayout mPersonalLl,
            @androidx.annotation.NonNull LinearLayout mPrivacyLl,
            @androidx.annotation.NonNull LinearLayout mPublicityLl,
            @androidx.annotation.NonNull LinearLayout mShareSdkLl,
            @androidx.annotation.NonNull LinearLayout mUserStatementLl,
            @androidx.annotation.NonNull LinearLayout mVersionLl,
            @androidx.annotation.NonNull TextView mVersionNumTv) {
        this.rootView = rootView;
        this.titleBar = includeTitle;
        this.companyText = mCompanyTv;
        this.contactLayout = mContactLl;
        this.evaLayout = mEvaLl;
        this.feedbackLayout = mFeedbackLl;
        this.icpText = mIcpTv;
        this.logLayout = mLogLl;
        this.logoView = mLogoMiv;
        this.personalLayout = mPersonalLl;
        this.privacyLayout = mPrivacyLl;
        this.publicityLayout = mPublicityLl;
        this.shareSdkLayout = mShareSdkLl;
        this.userStatementLayout = mUserStatementLl;
        this.versionLayout = mVersionLl;
        this.versionNumText = mVersionNumTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityAboutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityAboutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityAboutBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Each lookup sets id first and nests the next lookup inside its success branch, so the
        // chain stops at the first missing view while id still names it. For example, if m_eva_ll
        // is absent, id equals R.id.m_eva_ll when the block is left, and the later views are never
        // searched.
        missingId: {
            id = R.id.include_title;
            View include_title = ViewFinder.findDescendant(rootView, id);
            if (include_title != null) {
                // The include is looked up as a plain View and passed to CommonTitleBinding4.bind,
                // which receives the include's root rather than the whole screen.
                CommonTitleBinding4 titleBar = CommonTitleBinding4.bind(include_title);
                id = R.id.m_company_tv;
                TextView companyText = ViewFinder.findDescendant(rootView, id);
                if (companyText != null) {
                    id = R.id.m_contact_ll;
                    LinearLayout contactLayout = ViewFinder.findDescendant(rootView, id);
                    if (contactLayout != null) {
                        id = R.id.m_eva_ll;
                        LinearLayout evaLayout = ViewFinder.findDescendant(rootView, id);
                        if (evaLayout != null) {
                            id = R.id.m_feedback_ll;
                            LinearLayout feedbackLayout = ViewFinder.findDescendant(rootView, id);
                            if (feedbackLayout != null) {
                                id = R.id.m_icp_tv;
                                TextView icpText = ViewFinder.findDescendant(rootView, id);
                                if (icpText != null) {
                                    id = R.id.m_log_ll;
                                    LinearLayout logLayout = ViewFinder.findDescendant(rootView, id);
                                    if (logLayout != null) {
                                        id = R.id.m_logo_miv;
                                        MultiImageView logoView = ViewFinder.findDescendant(rootView, id);
                                        if (logoView != null) {
                                            id = R.id.m_personal_ll;
                                            LinearLayout personalLayout = ViewFinder.findDescendant(rootView, id);
                                            if (personalLayout != null) {
                                                id = R.id.m_privacy_ll;
                                                LinearLayout privacyLayout = ViewFinder.findDescendant(rootView, id);
                                                if (privacyLayout != null) {
                                                    id = R.id.m_publicity_ll;
                                                    LinearLayout publicityLayout = ViewFinder.findDescendant(rootView, id);
                                                    if (publicityLayout != null) {
                                                        id = R.id.m_share_sdk_ll;
                                                        LinearLayout shareSdkLayout = ViewFinder.findDescendant(rootView, id);
                                                        if (shareSdkLayout != null) {
                                                            id = R.id.m_user_statement_ll;
                                                            LinearLayout userStatementLayout = ViewFinder.findDescendant(rootView, id);
                                                            if (userStatementLayout != null) {
                                                                id = R.id.m_version_ll;
                                                                LinearLayout versionLayout = ViewFinder.findDescendant(rootView, id);
                                                                if (versionLayout != null) {
                                                                    id = R.id.m_version_num_tv;
                                                                    TextView versionNumText = ViewFinder.findDescendant(rootView, id);
                                                                    if (versionNumText != null) {
                                                                        // The cast assumes the layout root is a
                                                                        // ConstraintLayout; a root of another type throws
                                                                        // ClassCastException here even when every child view
                                                                        // was found.
                                                                        return new ActivityAboutBinding((ConstraintLayout) rootView, titleBar, companyText, contactLayout, evaLayout, feedbackLayout, icpText, logLayout, logoView, personalLayout, privacyLayout, publicityLayout, shareSdkLayout, userStatementLayout, versionLayout, versionNumText);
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
                }
            }
            // Reached only when some lookup returned null, since the full success path returns
            // from inside the nesting.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // error message readable.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

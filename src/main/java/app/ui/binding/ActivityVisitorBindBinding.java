/*
 * Binds a layout with a LinearLayout root to sixteen required children: one FrameLayout, two
 * ImageViews, two EditTexts, two LinearLayout containers and nine TextViews. Callers either
 * inflate the layout or pass an already built root to bind, and both routes end in bind, which
 * looks up every child by ID in a fixed order and stops at the first one that is missing. Children
 * are reached through public final fields and the root through getRoot; every reference is set
 * once in the private constructor and not changed afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ActivityVisitorBindBinding implements ViewBinding {
    /**
     * Same object that was passed to bind, cast to LinearLayout; getRoot returns it unchanged for
     * callers to add to a window or container.
     */
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final FrameLayout titleLayout;

    @androidx.annotation.NonNull
    public final ImageView backIv;

    @androidx.annotation.NonNull
    public final TextView bindTv;

    @androidx.annotation.NonNull
    public final ImageView choiceIv;

    @androidx.annotation.NonNull
    public final EditText codeEt;

    @androidx.annotation.NonNull
    public final TextView codeTv;

    @androidx.annotation.NonNull
    public final LinearLayout mobileContainer;

    @androidx.annotation.NonNull
    public final EditText mobileEt;

    @androidx.annotation.NonNull
    public final TextView oneLoginTv;

    @androidx.annotation.NonNull
    public final TextView titleTv;

    @androidx.annotation.NonNull
    public final LinearLayout wechatContainer;

    @androidx.annotation.NonNull
    public final TextView weixinTv;

    @androidx.annotation.NonNull
    public final TextView mobile;

    @androidx.annotation.NonNull
    public final TextView privacy;

    @androidx.annotation.NonNull
    public final TextView userStatement;

    @androidx.annotation.NonNull
    public final TextView wechat;

    /**
     * No parent means the inflated root gets no layout params from a container and is not
     * attached; the caller adds getRoot() where needed.
     */
    @androidx.annotation.NonNull
    public static ActivityVisitorBindBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityVisitorBindBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                    @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params for the root; attaching
        // happens in the next step, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_visitor_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private so that instances come only from bind after all sixteen lookups succeeded; the
     * parameter order must match the argument order of the call at the end of bind, since several
     * parameters share the TextView type and a swap would still compile.
     */
    private ActivityVisitorBindBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                       @androidx.annotation.NonNull FrameLayout flTitle,
                                       @androidx.annotation.NonNull ImageView mBackIv,
                                       @androidx.annotation.NonNull TextView mBindTv,
                                       @androidx.annotation.NonNull ImageView mChoiceIv,
                                       @androidx.annotation.NonNull EditText mCodeEt,
                                       @androidx.annotation.NonNull TextView mCodeTv,
                                       @androidx.annotation.NonNull LinearLayout mMobileContainerLl,
                                       @androidx.annotation.NonNull EditText mMobileEt,
                                       @androidx.annotation.NonNull TextView mOneLoginTv,
                                       @androidx.annotation.NonNull TextView mTitleTv,
                                       @androidx.annotation.NonNull LinearLayout mWechatContainerLl,
                                       @androidx.annotation.NonNull TextView mWeixinTv,
                                       @androidx.annotation.NonNull TextView mobile,
                                       @androidx.annotation.NonNull TextView privacy,
                                       @androidx.annotation.NonNull TextView userStatement,
                                       @androidx.annotation.NonNull TextView wechat) {
        this.root = rootView;
        this.titleLayout = flTitle;
        this.backIv = mBackIv;
        this.bindTv = mBindTv;
        this.choiceIv = mChoiceIv;
        this.codeEt = mCodeEt;
        this.codeTv = mCodeTv;
        this.mobileContainer = mMobileContainerLl;
        this.mobileEt = mMobileEt;
        this.oneLoginTv = mOneLoginTv;
        this.titleTv = mTitleTv;
        this.wechatContainer = mWechatContainerLl;
        this.weixinTv = mWeixinTv;
        this.mobile = mobile;
        this.privacy = privacy;
        this.userStatement = userStatement;
        this.wechat = wechat;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityVisitorBindBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is reassigned before each lookup and never reset, so after a break it holds exactly
        // the ID whose lookup returned null.
        int id;
        missingId:
        {
            // Lookups run in this sequence; if several views are missing, only the first in the
            // sequence is reported, for example flTitle before m_back_iv.
            id = R.id.flTitle;
            FrameLayout flTitle = ViewFinder.findDescendant(rootView, id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.m_back_iv;
            ImageView mBackIv = ViewFinder.findDescendant(rootView, id);
            if (mBackIv == null) {
                break missingId;
            }

            id = R.id.m_bind_tv;
            TextView mBindTv = ViewFinder.findDescendant(rootView, id);
            if (mBindTv == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView mChoiceIv = ViewFinder.findDescendant(rootView, id);
            if (mChoiceIv == null) {
                break missingId;
            }

            id = R.id.m_code_et;
            EditText mCodeEt = ViewFinder.findDescendant(rootView, id);
            if (mCodeEt == null) {
                break missingId;
            }

            id = R.id.m_code_tv;
            TextView mCodeTv = ViewFinder.findDescendant(rootView, id);
            if (mCodeTv == null) {
                break missingId;
            }

            // Adding or removing a required view means changing a lookup step here, a field, a
            // constructor parameter and the argument list of the final call together.
            id = R.id.m_mobile_container_ll;
            LinearLayout mMobileContainerLl = ViewFinder.findDescendant(rootView, id);
            if (mMobileContainerLl == null) {
                break missingId;
            }

            id = R.id.m_mobile_et;
            EditText mMobileEt = ViewFinder.findDescendant(rootView, id);
            if (mMobileEt == null) {
                break missingId;
            }

            id = R.id.m_one_login_tv;
            TextView mOneLoginTv = ViewFinder.findDescendant(rootView, id);
            if (mOneLoginTv == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = ViewFinder.findDescendant(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }

            id = R.id.m_wechat_container_ll;
            LinearLayout mWechatContainerLl = ViewFinder.findDescendant(rootView, id);
            if (mWechatContainerLl == null) {
                break missingId;
            }

            id = R.id.m_weixin_tv;
            TextView mWeixinTv = ViewFinder.findDescendant(rootView, id);
            if (mWeixinTv == null) {
                break missingId;
            }

            // From here on the IDs have no m_ prefix, but the handling is identical: a null result
            // breaks out to the error path.
            id = R.id.mobile;
            TextView mobile = ViewFinder.findDescendant(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = ViewFinder.findDescendant(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.user_statement;
            TextView userStatement = ViewFinder.findDescendant(rootView, id);
            if (userStatement == null) {
                break missingId;
            }

            id = R.id.wechat;
            TextView wechat = ViewFinder.findDescendant(rootView, id);
            if (wechat == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the cast throws ClassCastException
            // if the root is not a LinearLayout, even though all children were found.
            return new ActivityVisitorBindBinding((LinearLayout) rootView, flTitle, mBackIv, mBindTv,
                    mChoiceIv, mCodeEt, mCodeTv, mMobileContainerLl, mMobileEt, mOneLoginTv, mTitleTv,
                    mWechatContainerLl, mWeixinTv, mobile, privacy, userStatement, wechat);
        }
        // getResourceName turns the int ID into its full resource name, for example one ending in
        // id/privacy when only that view is missing, so the message points at the exact child to
        // restore in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

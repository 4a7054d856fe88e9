/*
 * Exposes the login screen's choice image, privacy and user statement texts, and five LinearLayout
 * containers as final, non-null fields. Inflating goes through bind: each of the eight ids is
 * resolved in a fixed order, and the first absent one is named in a NullPointerException.
 * Otherwise the root, cast to LinearLayout, and the eight views go to the private constructor.
 * Field names drop the m prefix and the Ll suffix of their ids, so mobileLayout comes from
 * R.id.m_mobile_ll.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class LoginActivityBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is set only in the constructor, and bind guarantees that none is null.
     */
    @androidx.annotation.NonNull
    public final ImageView choiceIv;

    @androidx.annotation.NonNull
    public final LinearLayout mobileLayout;

    @androidx.annotation.NonNull
    public final LinearLayout oneLoginLayout;

    @androidx.annotation.NonNull
    public final TextView privacyTv;

    @androidx.annotation.NonNull
    public final LinearLayout qqLayout;

    @androidx.annotation.NonNull
    public final TextView userStatement;

    @androidx.annotation.NonNull
    public final LinearLayout wxLayout;

    @androidx.annotation.NonNull
    public final LinearLayout xiaomiLayout;

    @androidx.annotation.NonNull
    public static LoginActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes layout params during inflation. The view is added to it
     * afterwards so the result wraps the inflated root, which requires a non-null parent whenever
     * attachToParent is true.
     */
    @androidx.annotation.NonNull
    public static LoginActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameters arrive in the same order as in bind's constructor call. Five share the type
     * LinearLayout and two share TextView, so a swap would compile but wire the wrong container to
     * a field.
     */
    private LoginActivityBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView mChoiceIv,
            @androidx.annotation.NonNull LinearLayout mMobileLl,
            @androidx.annotation.NonNull LinearLayout mOneLoginLl,
            @androidx.annotation.NonNull TextView mPrivacyTv,
            @androidx.annotation.NonNull LinearLayout mQqLl,
            @androidx.annotation.NonNull TextView mUserStatement,
            @androidx.annotation.NonNull LinearLayout mWxLl,
            @androidx.annotation.NonNull LinearLayout mXiaomiLl) {
        this.rootView = rootView;
        this.choiceIv = mChoiceIv;
        this.mobileLayout = mMobileLl;
        this.oneLoginLayout = mOneLoginLl;
        this.privacyTv = mPrivacyTv;
        this.qqLayout = mQqLl;
        this.userStatement = mUserStatement;
        this.wxLayout = mWxLl;
        this.xiaomiLayout = mXiaomiLl;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LoginActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        // Carries the id of the lookup in progress out of the labeled block. If m_choice_iv and
        // m_mobile_ll resolve but m_one_login_ll does not, the break leaves id at
        // R.id.m_one_login_ll, and that name ends the error message.
        int id;
        // Looks up each required view; leaves the block with the id of the first one missing.
        missingId: {
            id = R.id.m_choice_iv;
            ImageView mChoiceIv = ViewFinder.findDescendant(rootView, id);
            if (mChoiceIv == null) {
                break missingId;
            }
            id = R.id.m_mobile_ll;
            LinearLayout mMobileLl = ViewFinder.findDescendant(rootView, id);
            if (mMobileLl == null) {
                break missingId;
            }
            id = R.id.m_one_login_ll;
            LinearLayout mOneLoginLl = ViewFinder.findDescendant(rootView, id);
            if (mOneLoginLl == null) {
                break missingId;
            }
            id = R.id.m_privacy_tv;
            TextView mPrivacyTv = ViewFinder.findDescendant(rootView, id);
            if (mPrivacyTv == null) {
                break missingId;
            }
            id = R.id.m_qq_ll;
            LinearLayout mQqLl = ViewFinder.findDescendant(rootView, id);
            if (mQqLl == null) {
                break missingId;
            }
            id = R.id.m_user_statement;
            TextView mUserStatement = ViewFinder.findDescendant(rootView, id);
            if (mUserStatement == null) {
                break missingId;
            }
            id = R.id.m_wx_ll;
            LinearLayout mWxLl = ViewFinder.findDescendant(rootView, id);
            if (mWxLl == null) {
                break missingId;
            }
            id = R.id.m_xiaomi_ll;
            LinearLayout mXiaomiLl = ViewFinder.findDescendant(rootView, id);
            if (mXiaomiLl == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null. The cast requires a
            // LinearLayout root and throws ClassCastException otherwise.
            return new LoginActivityBinding((LinearLayout) rootView, mChoiceIv, mMobileLl, mOneLoginLl, mPrivacyTv, mQqLl,
                    mUserStatement, mWxLl, mXiaomiLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of a title-bar layout that has a back image, a title text and a model section
 * with its own icon and title, and gives callers a typed field for each. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds each of six children in order and
 * builds an instance only when all are present; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class CommonTitleBinding3 implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView backImage;

    @androidx.annotation.NonNull
    public final ImageView modelIcon;

    @androidx.annotation.NonNull
    public final LinearLayout modelLayout;

    @androidx.annotation.NonNull
    public final TextView modelTitleText;

    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final RelativeLayout titleLayout;

    /**
     * Two ImageView, three LinearLayout and two TextView parameters share types, so the argument
     * order in bind must follow this parameter order.
     */
    private CommonTitleBinding3(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView mBackIv,
            @androidx.annotation.NonNull ImageView mModelIconIv,
            @androidx.annotation.NonNull LinearLayout mModelLl,
            @androidx.annotation.NonNull TextView mModelTitleTv,
            @androidx.annotation.NonNull LinearLayout mRootLl,
            @androidx.annotation.NonNull TextView mTitleTv,
            @androidx.annotation.NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.backImage = mBackIv;
        this.modelIcon = mModelIconIv;
        this.modelLayout = mModelLl;
        this.modelTitleText = mModelTitleTv;
        this.rootLayout = mRootLl;
        this.titleText = mTitleTv;
        this.titleLayout = titleLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CommonTitleBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CommonTitleBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_title_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CommonTitleBinding3 bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // The labeled block lets any failed lookup fall through to the shared error path below
        // with id naming that view; for example, a missing m_model_ll leaves id at
        // R.id.m_model_ll.
        missingId: {
            id = R.id.m_back_iv;
            ImageView backImage = ViewFinder.findDescendant(rootView, id);
            if (backImage != null) {
                id = R.id.m_model_icon_iv;
                ImageView modelIcon = ViewFinder.findDescendant(rootView, id);
                if (modelIcon != null) {
                    id = R.id.m_model_ll;
                    LinearLayout modelLayout = ViewFinder.findDescendant(rootView, id);
                    if (modelLayout != null) {
                        id = R.id.m_model_title_tv;
                        TextView modelTitleText = ViewFinder.findDescendant(rootView, id);
                        if (modelTitleText != null) {
                            // the root view itself is the root layout
                            LinearLayout rootLayout = (LinearLayout) rootView;
                            // The cast above runs before the title lookups, so a root that is not
                            // a LinearLayout throws ClassCastException even if m_title_tv or
                            // title_layout is also missing.
                            id = R.id.m_title_tv;
                            TextView titleText = ViewFinder.findDescendant(rootView, id);
                            if (titleText != null) {
                                id = R.id.title_layout;
                                RelativeLayout titleLayout = ViewFinder.findDescendant(rootView, id);
                                if (titleLayout != null) {
                                    return new CommonTitleBinding3((LinearLayout) rootView, backImage, modelIcon, modelLayout, modelTitleText, rootLayout, titleText, titleLayout);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null; the success path returns from inside the
            // nesting.
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

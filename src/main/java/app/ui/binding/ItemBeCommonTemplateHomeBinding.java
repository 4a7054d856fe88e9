/*
 * Binds the item_be_common_template_home layout, a ConstraintLayout root with three ImageViews and
 * one TextView, to typed fields. inflate creates the layout and passes its root to bind. bind
 * looks up common_iv, select_bg_iv, select_iv and title_tv in that order and throws with the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class ItemBeCommonTemplateHomeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView commonIv;

    @androidx.annotation.NonNull
    public final ImageView selectBgIv;

    @androidx.annotation.NonNull
    public final ImageView selectIv;

    @androidx.annotation.NonNull
    public final TextView titleTv;

    @androidx.annotation.NonNull
    public static ItemBeCommonTemplateHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; attaching is done by addView
     * afterwards, so a true attachToParent needs a non-null parent.
     */
    @androidx.annotation.NonNull
    public static ItemBeCommonTemplateHomeBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(R.layout.item_be_common_template_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each view is stored under exactly one field of the same name; no view is aliased in this
     * binding.
     */
    private ItemBeCommonTemplateHomeBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView commonIv,
            @androidx.annotation.NonNull ImageView selectBgIv,
            @androidx.annotation.NonNull ImageView selectIv,
            @androidx.annotation.NonNull TextView titleTv
    ) {
        this.rootView = rootView;
        this.commonIv = commonIv;
        this.selectBgIv = selectBgIv;
        this.selectIv = selectIv;
        this.titleTv = titleTv;
    }

    @androidx.annotation.NonNull
    public static ItemBeCommonTemplateHomeBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is updated before each lookup: if common_iv and select_bg_iv are found but select_iv
        // is not, id holds R.id.select_iv and the message names it.
        int id = R.id.common_iv;
        ImageView commonCommonIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (commonCommonIv != null) {
            id = R.id.select_bg_iv;
            ImageView commonSelectBgIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (commonSelectBgIv != null) {
                id = R.id.select_iv;
                ImageView commonSelectIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (commonSelectIv != null) {
                    id = R.id.title_tv;
                    TextView commonTitleTv = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (commonTitleTv != null) {
                        // Reached only when all four lookups succeeded; the root cast requires the
                        // layout's top view to be a ConstraintLayout.
                        return new ItemBeCommonTemplateHomeBinding(
                                (ConstraintLayout) rootView,
                                commonCommonIv,
                                commonSelectBgIv,
                                commonSelectIv,
                                commonTitleTv
                        );
                    }
                }
            }
        }
        // Converts the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds the list-item layout for an Ali subscription entry, whose root is a LinearLayout holding
 * six TextViews. bind looks up each id in order, stops at the first one missing and throws a
 * NullPointerException naming it; otherwise the private constructor stores all six. The inflate
 * overloads let a caller create an item either detached or added to a parent. getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class ItemAliSubscribeBinding implements ViewBinding {

    /**
     * The root is a LinearLayout here, so bind casts rootView to LinearLayout, not
     * ConstraintLayout.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView coinsTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final TextView feedTv;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final TextView tradeTv;
    @NonNull
    public final TextView typeTv;

    @NonNull
    public static ItemAliSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAliSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attach false still lets the inflater build layout params from it,
        // so the item's width and height attributes take effect.
        View root = inflater.inflate(R.layout.item_ali_subscribe, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAliSubscribeBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks out here, leaving id set to the view that was
        // missing.
        missingId:
        {
            // Field names differ from ids (coinsTv comes from R.id.coins, tradeTv from
            // R.id.trade), so match each field by the id in its lookup, not by its name.
            id = R.id.coins;
            TextView coinsTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (coinsTv == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView descTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.feed_tv;
            TextView feedTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (feedTv == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.trade;
            TextView tradeTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tradeTv == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            // Reached only if all six lookups succeeded. The cast requires the item layout's root
            // to be a LinearLayout.
            return new ItemAliSubscribeBinding((LinearLayout) rootView, coinsTv, descTv, feedTv,
                    tipTv, tradeTv, typeTv);
        }
        // Turns the last assigned id into its resource name; for example, a missing feed_tv is
        // reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemAliSubscribeBinding(@NonNull LinearLayout root, @NonNull TextView coinsTv,
            @NonNull TextView descTv, @NonNull TextView feedTv, @NonNull TextView tipTv,
            @NonNull TextView tradeTv, @NonNull TextView typeTv) {
        this.root = root;
        this.coinsTv = coinsTv;
        this.descTv = descTv;
        this.feedTv = feedTv;
        this.tipTv = tipTv;
        this.tradeTv = tradeTv;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}

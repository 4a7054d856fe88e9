/*
 * Binds the mine fragment layout by looking up eleven views: text labels, a charge image, a
 * circular head image, a service RecyclerView and a user-info container. The inflate overloads
 * create the tree without letting the inflater attach it and pass it to bind. bind checks each id
 * in order and throws a NullPointerException naming the first missing one. The private constructor
 * stores the views and also points idTv at the same TextView as userinfoTv. getRoot returns the
 * ConstraintLayout root for the host to display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.baseutils.widget.CircleImageView;
import com.dalvilia.winppt.R;

public final class FragmentMineBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView banTv;
    @NonNull
    public final TextView bindVisitorTv;
    @NonNull
    public final ImageView chargeIv;
    @NonNull
    public final TextView copyTv;
    @NonNull
    public final CircleImageView headIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView refreshTv;
    @NonNull
    public final RecyclerView serviceRv;
    @NonNull
    public final LinearLayout userinfoLl;
    @NonNull
    public final TextView userinfoTv;

    /**
     * bind has no lookup of its own for this field; see the constructor for where its value comes
     * from.
     */
    @NonNull
    public final TextView idTv;
    @NonNull
    public final TextView vipTimeTv;

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the fragment layout's root rather than
        // the parent. The parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that returns null breaks here. id keeps the failing id for the message
        // after the block.
        missingId:
        {
            // First lookup. If both m_ban_tv and m_vip_time_tv are missing, only m_ban_tv is
            // named.
            id = R.id.m_ban_tv;
            TextView banTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (banTv == null) {
                break missingId;
            }

            id = R.id.m_bind_visitor_tv;
            TextView bindVisitorTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (bindVisitorTv == null) {
                break missingId;
            }

            id = R.id.m_charge_iv;
            ImageView chargeIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (chargeIv == null) {
                break missingId;
            }

            id = R.id.m_copy_tv;
            TextView copyTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (copyTv == null) {
                break missingId;
            }

            id = R.id.m_head_iv;
            // The view under m_head_iv must be a CircleImageView, or the cast throws
            // ClassCastException.
            CircleImageView headIv = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView nameTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.m_refresh_tv;
            TextView refreshTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (refreshTv == null) {
                break missingId;
            }

            id = R.id.m_service_rv;
            // The RecyclerView is only found here. This class sets neither an adapter nor a layout
            // manager on it.
            RecyclerView serviceRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (serviceRv == null) {
                break missingId;
            }

            id = R.id.m_userinfo_ll;
            LinearLayout userinfoLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (userinfoLl == null) {
                break missingId;
            }

            id = R.id.m_userinfo_tv;
            TextView userinfoTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (userinfoTv == null) {
                break missingId;
            }

            id = R.id.m_vip_time_tv;
            TextView vipTimeTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (vipTimeTv == null) {
                break missingId;
            }

            // Arguments are positional and seven of them are TextViews, so reordering them here or
            // in the constructor would swap views silently without a compile error.
            return new FragmentMineBinding((ConstraintLayout) rootView, banTv, bindVisitorTv,
                    chargeIv, copyTv, headIv, nameTv, refreshTv, serviceRv, userinfoLl, userinfoTv,
                    vipTimeTv);
        }
        // Runs only after a break, so id is the resource that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FragmentMineBinding(@NonNull ConstraintLayout root, @NonNull TextView banTv,
            @NonNull TextView bindVisitorTv, @NonNull ImageView chargeIv, @NonNull TextView copyTv,
            @NonNull CircleImageView headIv, @NonNull TextView nameTv, @NonNull TextView refreshTv,
            @NonNull RecyclerView serviceRv, @NonNull LinearLayout userinfoLl,
            @NonNull TextView userinfoTv, @NonNull TextView vipTimeTv) {
        this.root = root;
        this.banTv = banTv;
        this.bindVisitorTv = bindVisitorTv;
        this.chargeIv = chargeIv;
        this.copyTv = copyTv;
        this.headIv = headIv;
        this.nameTv = nameTv;
        this.refreshTv = refreshTv;
        this.serviceRv = serviceRv;
        this.userinfoLl = userinfoLl;
        this.userinfoTv = userinfoTv;
        // idTv receives the same reference as userinfoTv. Text or visibility set through either
        // field changes one shared view.
        this.idTv = userinfoTv;
        this.vipTimeTv = vipTimeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

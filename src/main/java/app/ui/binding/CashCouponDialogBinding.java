/*
 * Binds the cash coupon dialog layout to typed fields for its close icon, coupon text input and
 * pay label. inflate creates the view tree and hands it to bind. bind looks up the three views in
 * a fixed order and stops at the first absent one, throwing with its resource name. Otherwise it
 * builds an immutable binding whose root is the dialog's LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class CashCouponDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView closeIv;

    @androidx.annotation.NonNull
    public final EditText couponEt;

    @androidx.annotation.NonNull
    public final TextView payTv;

    @androidx.annotation.NonNull
    public static CashCouponDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CashCouponDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.dialog_cash_coupon, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return CashCouponDialogBinding.bind(view);
    }

    private CashCouponDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                    @androidx.annotation.NonNull ImageView mCloseIv,
                                    @androidx.annotation.NonNull EditText mCouponEt,
                                    @androidx.annotation.NonNull TextView mPayTv) {
        this.rootView = rootView;
        this.closeIv = mCloseIv;
        this.couponEt = mCouponEt;
        this.payTv = mPayTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {

        return rootView;
    }

    @androidx.annotation.NonNull
    public static CashCouponDialogBinding bind(@androidx.annotation.NonNull View rootView) {

        // id is reassigned before each lookup, so the order close, coupon, pay decides which view
        // is reported when several are absent. For example, if coupon and pay are both missing,
        // only the coupon id is named.
        int id;
        missingId:
        {
            id = R.id.m_close_iv;
            ImageView mCloseIv = ViewFinder.findDescendant(rootView, id);
            if (mCloseIv == null) {
                break missingId;
            }

            id = R.id.m_coupon_et;
            EditText mCouponEt = ViewFinder.findDescendant(rootView, id);
            if (mCouponEt == null) {
                break missingId;
            }

            id = R.id.m_pay_tv;
            TextView mPayTv = ViewFinder.findDescendant(rootView, id);
            if (mPayTv == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null, which the NonNull fields rely
            // on.
            return new CashCouponDialogBinding((LinearLayout) rootView, mCloseIv, mCouponEt, mPayTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

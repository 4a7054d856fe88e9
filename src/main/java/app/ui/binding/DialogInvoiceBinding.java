/*
 * Gives typed, non-null access to the views of the invoice dialog layout. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * routes end in bind, which resolves every required child id, throws if any is absent, and
 * otherwise hands all views to the private constructor. The resulting object holds only final
 * references and exposes the root through getRoot, so it can be kept for as long as the view
 * hierarchy lives without repeating lookups.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind because the constructor is private.
 */
public final class DialogInvoiceBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed LinearLayout because bind casts the root it receives, so a
     * root of any other type fails there with ClassCastException.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is assigned once in the constructor and is non-null once bind
     * returns, since bind throws instead of building an instance with a missing view.
     */
    @androidx.annotation.NonNull
    public final TextView applyFor;

    @androidx.annotation.NonNull
    public final ImageView closeIv;

    @androidx.annotation.NonNull
    public final EditText enterpriseAddress;

    @androidx.annotation.NonNull
    public final EditText enterpriseBank;

    @androidx.annotation.NonNull
    public final EditText enterpriseBankNum;

    /**
     * Field names drop the suffixes of their ids: enterpriseLayout comes from R.id.enterprise_ll
     * and enterpriseAddress from R.id.enterprise_address_et. Search for the id, not the field
     * name, when editing the layout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout enterpriseLayout;

    @androidx.annotation.NonNull
    public final EditText enterpriseMailbox;

    @androidx.annotation.NonNull
    public final EditText enterpriseName;

    @androidx.annotation.NonNull
    public final EditText enterpriseNum;

    @androidx.annotation.NonNull
    public final EditText enterprisePhone;

    @androidx.annotation.NonNull
    public final EditText enterpriseTax;

    @androidx.annotation.NonNull
    public final TextView headingTypeEnterprise;

    @androidx.annotation.NonNull
    public final TextView headingTypePerson;

    @androidx.annotation.NonNull
    public final TextView ordinaryInvoice;

    @androidx.annotation.NonNull
    public final EditText personCard;

    @androidx.annotation.NonNull
    public final LinearLayout personLayout;

    @androidx.annotation.NonNull
    public final EditText personMailbox;

    @androidx.annotation.NonNull
    public final EditText personName;

    @androidx.annotation.NonNull
    public final EditText personNum;

    @androidx.annotation.NonNull
    public final TextView specialInvoice;

    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * Shorthand for the three-argument form with no parent, so the inflated root is not attached
     * anywhere and the caller must place getRoot itself.
     */
    @androidx.annotation.NonNull
    public static DialogInvoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params during inflation. The view is then added by
     * hand, because LayoutInflater returns the parent rather than the new view when attachToRoot
     * is true, and bind needs the new root. If attachToParent is true, parent must be non-null,
     * otherwise addView is called on null and throws NullPointerException.
     */
    @androidx.annotation.NonNull
    public static DialogInvoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so a missing view throws even though the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Parameter order must match the argument order of the call in bind exactly. Many parameters
     * share the type EditText or TextView, so swapping two would still compile but would wire the
     * wrong view to a field.
     */
    private DialogInvoiceBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView applyFor,
            @androidx.annotation.NonNull ImageView closeIv,
            @androidx.annotation.NonNull EditText enterpriseAddressEt,
            @androidx.annotation.NonNull EditText enterpriseBankEt,
            @androidx.annotation.NonNull EditText enterpriseBankNumEt,
            @androidx.annotation.NonNull LinearLayout enterpriseLl,
            @androidx.annotation.NonNull EditText enterpriseMailboxEt,
            @androidx.annotation.NonNull EditText enterpriseNameEt,
            @androidx.annotation.NonNull EditText enterpriseNumEt,
            @androidx.annotation.NonNull EditText enterprisePhoneEt,
            @androidx.annotation.NonNull EditText enterpriseTaxEt,
            @androidx.annotation.NonNull TextView headingTypeEnterprise,
            @androidx.annotation.NonNull TextView headingTypePerson,
            @androidx.annotation.NonNull TextView ordinaryInvoice,
            @androidx.annotation.NonNull EditText personCardEt,
            @androidx.annotation.NonNull LinearLayout personLl,
            @androidx.annotation.NonNull EditText personMailboxEt,
            @androidx.annotation.NonNull EditText personNameEt, @androidx.annotation.NonNull EditText personNumEt,
            @androidx.annotation.NonNull TextView specialInvoice, @androidx.annotation.NonNull TextView titleTv) {
        this.rootView = rootView;
        this.applyFor = applyFor;
        this.closeIv = closeIv;
        this.enterpriseAddress = enterpriseAddressEt;
        this.enterpriseBank = enterpriseBankEt;
        this.enterpriseBankNum = enterpriseBankNumEt;
        this.enterpriseLayout = enterpriseLl;
        this.enterpriseMailbox = enterpriseMailboxEt;
        this.enterpriseName = enterpriseNameEt;
        this.enterpriseNum = enterpriseNumEt;
        this.enterprisePhone = enterprisePhoneEt;
        this.enterpriseTax = enterpriseTaxEt;
        this.headingTypeEnterprise = headingTypeEnterprise;
        this.headingTypePerson = headingTypePerson;
        this.ordinaryInvoice = ordinaryInvoice;
        this.personCard = personCardEt;
        this.personLayout = personLl;
        this.personMailbox = personMailboxEt;
        this.personName = personNameEt;
        this.personNum = personNumEt;
        this.specialInvoice = specialInvoice;
        this.title = titleTv;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Works on any root inflated from a layout that contains these ids. Views are checked in the
     * order below, and only the first absent id is reported even when several are missing.
     */
    @androidx.annotation.NonNull
    public static DialogInvoiceBinding bind(@androidx.annotation.NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break and reaches
        // the error message.
        int id;
        // Looks up each required view; leaves the block with the id of the first one missing.
        missingId: {
            id = R.id.apply_for;
            TextView applyFor = ViewFinder.findDescendant(rootView, id);
            if (applyFor == null) {
                break missingId;
            }
            // Example: if apply_for resolves but close_iv does not, id holds R.id.close_iv at the
            // break, and the message ends with its resource name in the form package:id/close_iv.
            id = R.id.close_iv;
            ImageView closeIv = ViewFinder.findDescendant(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            id = R.id.enterprise_address_et;
            EditText enterpriseAddressEt = ViewFinder.findDescendant(rootView, id);
            if (enterpriseAddressEt == null) {
                break missingId;
            }
            id = R.id.enterprise_bank_et;
            EditText enterpriseBankEt = ViewFinder.findDescendant(rootView, id);
            if (enterpriseBankEt == null) {
                break missingId;
            }
            id = R.id.enterprise_bank_num_et;
            EditText enterpriseBankNumEt = ViewFinder.findDescendant(rootView, id);
            if (enterpriseBankNumEt == null) {
                break missingId;
            }
            id = R.id.enterprise_ll;
            LinearLayout enterpriseLl = ViewFinder.findDescendant(rootView, id);
            if (enterpriseLl == null) {
                break missingId;
            }
            id = R.id.enterprise_mailbox_et;
            EditText enterpriseMailboxEt = ViewFinder.findDescendant(rootView, id);
            if (enterpriseMailboxEt == null) {
                break missingId;
            }
            id = R.id.enterprise_name_et;
            EditText enterpriseNameEt = ViewFinder.findDescendant(rootView, id);
            if (enterpriseNameEt == null) {
                break missingId;
            }
            id = R.id.enterprise_num_et;
            EditText enterpriseNumEt = ViewFinder.findDescendant(rootView, id);
            if (enterpriseNumEt == null) {
                break missingId;
            }
            id = R.id.enterprise_phone_et;
            EditText enterprisePhoneEt = ViewFinder.findDescendant(rootView, id);
            if (enterprisePhoneEt == null) {
                break missingId;
            }
            id = R.id.enterprise_tax_et;
            EditText enterpriseTaxEt = ViewFinder.findDescendant(rootView, id);
            if (enterpriseTaxEt == null) {
                break missingId;
            }
            id = R.id.heading_type_enterprise;
            TextView headingTypeEnterprise = ViewFinder.findDescendant(rootView, id);
            if (headingTypeEnterprise == null) {
                break missingId;
            }
            id = R.id.heading_type_person;
            TextView headingTypePerson = ViewFinder.findDescendant(rootView, id);
            if (headingTypePerson == null) {
                break missingId;
            }
            id = R.id.ordinary_invoice;
            TextView ordinaryInvoice = ViewFinder.findDescendant(rootView, id);
            if (ordinaryInvoice == null) {
                break missingId;
            }
            id = R.id.person_card_et;
            EditText personCardEt = ViewFinder.findDescendant(rootView, id);
            if (personCardEt == null) {
                break missingId;
            }
            id = R.id.person_ll;
            LinearLayout personLl = ViewFinder.findDescendant(rootView, id);
            if (personLl == null) {
                break missingId;
            }
            id = R.id.person_mailbox_et;
            EditText personMailboxEt = ViewFinder.findDescendant(rootView, id);
            if (personMailboxEt == null) {
                break missingId;
            }
            id = R.id.person_name_et;
            EditText personNameEt = ViewFinder.findDescendant(rootView, id);
            if (personNameEt == null) {
                break missingId;
            }
            id = R.id.person_num_et;
            EditText personNumEt = ViewFinder.findDescendant(rootView, id);
            if (personNumEt == null) {
                break missingId;
            }
            id = R.id.special_invoice;
            TextView specialInvoice = ViewFinder.findDescendant(rootView, id);
            if (specialInvoice == null) {
                break missingId;
            }
            id = R.id.title_tv;
            TextView titleTv = ViewFinder.findDescendant(rootView, id);
            if (titleTv == null) {
                break missingId;
            }
            // Reached only when all twenty-one lookups return non-null. The cast comes last, so a
            // root that is not a LinearLayout fails with ClassCastException only after every child
            // was found.
            return new DialogInvoiceBinding((LinearLayout) rootView, applyFor, closeIv, enterpriseAddressEt, enterpriseBankEt,
                    enterpriseBankNumEt, enterpriseLl, enterpriseMailboxEt, enterpriseNameEt, enterpriseNumEt, enterprisePhoneEt,
                    enterpriseTaxEt, headingTypeEnterprise, headingTypePerson, ordinaryInvoice, personCardEt, personLl,
                    personMailboxEt, personNameEt, personNumEt, specialInvoice, titleTv);
        }
        // Reachable only through a break. getResourceName turns the numeric id back into its
        // readable name, and it throws Resources.NotFoundException instead if the id is not a
        // known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to every view of the activity_ai_original layout: a title bar bound
 * through CommonTitleBinding4, an input field, a seek bar with its label, and several text and
 * image views. The constructor is private, so an instance can only come from bind. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each view by id in a fixed
 * order and throws, naming the id, at the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.widget.CustomSeekBar;

import view.ViewBinding;
import view.ViewFinder;

public final class AiOriginalBinding implements ViewBinding {
    /**
     * getRoot returns this view, and bind casts the supplied view to ConstraintLayout to get it,
     * so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView activateVipIcon;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final TextView createText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final CustomSeekBar intensitySeekBar;

    @NonNull
    public final TextView intensityText;

    /**
     * A binding object rather than a plain view: the views of the included title are reached
     * through it, not as direct fields of this class.
     */
    @NonNull
    public final CommonTitleBinding4 titleBar;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public static AiOriginalBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiOriginalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so inflate returns
        // this layout's own root rather than the parent. A non-null parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.activity_ai_original, parent, false);
        // attachToParent true requires a non-null parent; the one-argument overload always passes
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to the
        // parent.
        return bind(root);
    }

    private AiOriginalBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBinding4 titleBar, @NonNull ImageView mActivateVipIv,
        @NonNull TextView mClearTv, @NonNull TextView mCreateTv, @NonNull EditText mInputEt,
        @NonNull CustomSeekBar mIntensitySb, @NonNull TextView mIntensityTv,
        @NonNull TextView mSizeTv) {
        this.root = rootView;
        this.titleBar = titleBar;
        this.activateVipIcon = mActivateVipIv;
        this.clearText = mClearTv;
        this.createText = mCreateTv;
        this.inputEdit = mInputEt;
        this.intensitySeekBar = mIntensitySb;
        this.intensityText = mIntensityTv;
        this.sizeText = mSizeTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AiOriginalBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null and
        // control falls out of the nested ifs, the exception below names that view. Example: if
        // m_create_tv is absent, the first three lookups succeed, id was last set to
        // R.id.m_create_tv, and the message reports it.
        int id = R.id.include_title;
        View titleBar = ViewFinder.findDescendant(rootView, id);
        if (titleBar != null) {
            // The included title is bound through its own binding; if that layout lacks a view,
            // CommonTitleBinding4.bind throws before the later lookups run.
            CommonTitleBinding4 titleBinding = CommonTitleBinding4.bind(titleBar);
            id = R.id.m_activate_vip_iv;
            // Each cast throws ClassCastException if the view found at this id has another type;
            // it is not reported as missing.
            ImageView mActivateVipIv = (ImageView) ViewFinder.findDescendant(rootView, id);
            if (mActivateVipIv != null) {
                id = R.id.m_clear_tv;
                TextView mClearTv = (TextView) ViewFinder.findDescendant(rootView, id);
                if (mClearTv != null) {
                    id = R.id.m_create_tv;
                    TextView mCreateTv = (TextView) ViewFinder.findDescendant(rootView, id);
                    if (mCreateTv != null) {
                        id = R.id.m_input_et;
                        EditText mInputEt = (EditText) ViewFinder.findDescendant(rootView, id);
                        if (mInputEt != null) {
                            id = R.id.m_intensity_sb;
                            CustomSeekBar mIntensitySb = (CustomSeekBar) ViewFinder.findDescendant(rootView, id);
                            if (mIntensitySb != null) {
                                id = R.id.m_intensity_tv;
                                TextView mIntensityTv = (TextView) ViewFinder.findDescendant(rootView, id);
                                if (mIntensityTv != null) {
                                    id = R.id.m_size_tv;
                                    TextView mSizeTv = (TextView) ViewFinder.findDescendant(rootView, id);
                                    if (mSizeTv != null) {
                                        return new AiOriginalBinding((ConstraintLayout) rootView, titleBinding, mActivateVipIv,
                                                mClearTv, mCreateTv, mInputEt, mIntensitySb, mIntensityTv,
                                                mSizeTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name. If include_title
        // itself is absent, id was never reassigned and the message names include_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

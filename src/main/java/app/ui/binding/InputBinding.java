/*
 * Binds the four required views of layout_input, which are a ChineseNumberEditText, a LinearLayout
 * and two TextViews under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * checks m_input_et, m_input_ll, m_name_tv and m_size_tv in that order and stops at the first
 * lookup that returns null, throwing a NullPointerException with that id's resource name. When all
 * four are present it casts them and passes them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.widget.ChineseNumberEditText;
import view.ViewBinding;
import view.ViewFinder;

public final class InputBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ChineseNumberEditText, so the view with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final ChineseNumberEditText inputEt;

  @androidx.annotation.NonNull
  public final LinearLayout inputLl;

  @androidx.annotation.NonNull
  public final TextView nameTv;

  @androidx.annotation.NonNull
  public final TextView sizeTv;

  @androidx.annotation.NonNull
  public static InputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static InputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private InputBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ChineseNumberEditText mInputEt,
      @androidx.annotation.NonNull LinearLayout mInputLl,
      @androidx.annotation.NonNull TextView mNameTv, @androidx.annotation.NonNull TextView mSizeTv) {
    this.rootView = rootView;
    this.inputEt = mInputEt;
    this.inputLl = mInputLl;
    this.nameTv = mNameTv;
    this.sizeTv = mSizeTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static InputBinding bind(@androidx.annotation.NonNull View rootView) {
    // id of the first required view that could not be found
    int id;
    View inputEt = ViewFinder.findDescendant(rootView, R.id.m_input_et);
    ChineseNumberEditText binding_inputEt;
    if (inputEt != null) {
      binding_inputEt = (ChineseNumberEditText) inputEt;
      View inputLl = ViewFinder.findDescendant(rootView, R.id.m_input_ll);
      LinearLayout binding_inputLl;
      if (inputLl != null) {
        binding_inputLl = (LinearLayout) inputLl;
        View nameTv = ViewFinder.findDescendant(rootView, R.id.m_name_tv);
        TextView binding_nameTv;
        if (nameTv != null) {
          binding_nameTv = (TextView) nameTv;
          View sizeTv = ViewFinder.findDescendant(rootView, R.id.m_size_tv);
          TextView binding_sizeTv;
          if (sizeTv != null) {
            binding_sizeTv = (TextView) sizeTv;
            // Built only when all four lookups succeeded; with m_name_tv absent, for example, id
            // becomes R.id.m_name_tv and m_size_tv is never searched.
            return new InputBinding((LinearLayout) rootView, binding_inputEt, binding_inputLl,
                binding_nameTv, binding_sizeTv);
          }
          else {
            id = R.id.m_size_tv;
          }
        }
        else {
          id = R.id.m_name_tv;
        }
      }
      else {
        id = R.id.m_input_ll;
      }
    }
    else {
      id = R.id.m_input_et;
    }
    // The resource name, not the raw integer, goes into the message so the failing id can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

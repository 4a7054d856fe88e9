/*
 * Inflates or wraps the format conversion result layout and exposes its title include, result
 * container and save text as typed fields. Both inflate overloads end in bind, which checks the
 * required ids in a fixed order, builds the nested title binding and throws once any id has no
 * view under the root. Instances are created only through bind, so every field is non-null once a
 * binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class FormatConversionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public static FormatConversionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no parent-derived layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatConversionResultBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing the parent only lets it build fitting layout
    // params, and the explicit addView below does the attaching. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_format_conversion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FormatConversionResultBinding.bind(root);
  }

  private FormatConversionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle,
      @NonNull LinearLayout mResultLl,
      @NonNull TextView mSaveTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.resultLayout = mResultLl;
    this.saveText = mSaveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatConversionResultBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup yields null and breaks out, the
    // message names that view. For example, a missing m_save_tv gives a message ending in the
    // resource name of R.id.m_save_tv.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_result_ll;
      LinearLayout mResultLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      TextView mSaveTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mSaveTv == null) {
        break missingId;
      }

      return new FormatConversionResultBinding((ConstraintLayout) rootView, binding_includeTitle,
          mResultLl, mSaveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

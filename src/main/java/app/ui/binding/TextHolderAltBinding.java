/*
 * Binds a layout with a LinearLayout root and one required TextView, exposed as textView. Both
 * inflate overloads inflate the layout detached, optionally add it to the parent, and hand the
 * root to bind, which alone calls the private constructor. A missing text view ends in a
 * NullPointerException carrying its resource name, so a constructed binding never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * Holds the single TextView of its layout; the root must be a LinearLayout.
 */
public final class TextHolderAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public static TextHolderAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextHolderAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached first, so bind runs on the same tree whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_wydrgeb30_activity_duivna0, parent, false);
    // A true flag with a null parent fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private because bind is the only caller, and it calls this only after the text view was found.
   */
  private TextHolderAltBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextHolderAltBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tv_text_keopqh;
      TextView textView = ViewFinder.findDescendant(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, so a layout with another root type throws ClassCastException.
      return new TextHolderAltBinding((LinearLayout) rootView, textView);
    }
    // The resource name of the last id tried is reported, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

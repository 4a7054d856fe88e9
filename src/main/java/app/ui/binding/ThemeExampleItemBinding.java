/*
 * Inflates or wraps a theme example item and keeps a typed reference to its content TextView. The
 * inflate overloads feed the new root to bind. bind finds m_content_tv under the root and builds
 * the binding only if that lookup returns non-null; otherwise it throws a NullPointerException
 * with the id's resource name. The root must be a LinearLayout.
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

public final class ThemeExampleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public static ThemeExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root for bind rather than parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.item_theme_examples, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ThemeExampleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mContentTv) {
    this.root = rootView;
    this.contentTv = mContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThemeExampleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.m_content_tv;
      TextView mContentTv = ViewFinder.findDescendant(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a LinearLayout.
      return new ThemeExampleItemBinding((LinearLayout) rootView, mContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

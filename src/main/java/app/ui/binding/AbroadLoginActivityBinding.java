/*
 * Wraps the login screen's inflated layout with typed references to its app-name text and its
 * gradient login button. Both inflate overloads end in bind, which is also the entry point for a
 * root inflated elsewhere. bind looks up each required child under the root and builds the
 * immutable holder, or throws naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class AbroadLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final GradientView googleLoginGv;

  @NonNull
  public static AbroadLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbroadLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach forced to false so the inflater can size the root from the
    // parent's layout params without adding it. Adding happens below only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_abroad_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private AbroadLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mAppName, @NonNull GradientView mGoogleLoginTv) {
    this.rootView = rootView;
    this.appNameTv = mAppName;
    this.googleLoginGv = mGoogleLoginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbroadLoginActivityBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a failed lookup reports that view.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below. Reaching the
    // return means every child was found.
    missingId: {
      id = R.id.m_app_name;
      TextView mAppName = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mAppName == null) {
        break missingId;
      }

      id = R.id.m_google_login_tv;
      GradientView mGoogleLoginTv = (GradientView) ViewFinder.findDescendant(rootView, id);
      if (mGoogleLoginTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new AbroadLoginActivityBinding((LinearLayout) rootView, mAppName, mGoogleLoginTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

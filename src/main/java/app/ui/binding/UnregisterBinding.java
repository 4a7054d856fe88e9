/*
 * Gives typed access to the views of an unregister screen layout: a nested title binding, a
 * loading RelativeLayout with a ProgressWheel, a confirm Button inside a LinearLayout, and a
 * WebView. inflate creates the RelativeLayout root and passes it to bind. bind resolves the title
 * first and then the other five views in order, building the binding only when all are present. A
 * missing view ends the lookup at once with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.ProgressWheel;

/**
 * A view binding for the layout {@code activity_unregister.xml}.
 */
public final class UnregisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Nested binding built from the include's view, so the title's own children are reached through
   * this object rather than directly.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final WebView webView;

  @NonNull
  public static UnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view, not the parent, is what bind receives. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private UnregisterBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull RelativeLayout loadingLayout,
      @NonNull Button mConfirm, @NonNull LinearLayout mConfirmLl,
      @NonNull ProgressWheel mProgressWheel, @NonNull WebView mWv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.loadingLayout = loadingLayout;
    this.confirm = mConfirm;
    this.confirmLayout = mConfirmLl;
    this.progressWheel = mProgressWheel;
    this.webView = mWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnregisterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first view found
    // missing. For example, it names loading_layout when the title resolved but the overlay did
    // not.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title is bound as a nested binding; if its own children are missing,
      // CommonTitleBinding4.bind fails before the remaining views here are checked.
      CommonTitleBinding4 binding__includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.m_confirm;
      Button mConfirm = (Button) ViewFinder.findChildViewById(rootView, id);
      if (mConfirm == null) {
        break missingId;
      }

      id = R.id.m_confirm_ll;
      LinearLayout mConfirmLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (mConfirmLl == null) {
        break missingId;
      }

      id = R.id.m_progress_wheel;
      // A view under this id that is not a ProgressWheel throws ClassCastException rather than the
      // missing-view exception.
      ProgressWheel mProgressWheel = (ProgressWheel) ViewFinder.findChildViewById(rootView, id);
      if (mProgressWheel == null) {
        break missingId;
      }

      id = R.id.m_wv;
      WebView mWv = (WebView) ViewFinder.findChildViewById(rootView, id);
      if (mWv == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout top element and runs only after all six children
      // were found.
      return new UnregisterBinding((RelativeLayout) rootView, binding__includeTitle, loadingLayout,
          mConfirm, mConfirmLl, mProgressWheel, mWv);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted layout that holds three ImageViews and two TextViews, and exposes
 * each one as a final field. Inflation always goes through bind, which resolves the five ids one
 * by one inside a labeled block. The first lookup that returns null breaks out, and the shared id
 * variable then names that view in the thrown exception.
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

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class AdapterPptWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private AdapterPptWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverIv,
      @NonNull ImageView moreIv, @NonNull ImageView stateIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.root = rootView;
    this.coverIv = coverIv;
    this.moreIv = moreIv;
    this.stateIv = stateIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterPptWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPptWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the addView call below rather than by the inflater; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_ppt_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPptWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id still holds the id that
    // failed. For example, if m_state_iv is absent, the cover and more views were found and the
    // message names m_state_iv.
    missingId: {
      id = R.id.m_cover_iv;
      ImageView coverIv = ViewFinder.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.m_more_iv;
      ImageView moreIv = ViewFinder.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.m_state_iv;
      ImageView stateIv = ViewFinder.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView timeTv = ViewFinder.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = ViewFinder.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast expects the root to be a
      // LinearLayout.
      return new AdapterPptWorkBinding((LinearLayout) rootView, coverIv, moreIv, stateIv, timeTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the adapter_speech_set layout, a LinearLayout root holding an inner
 * LinearLayout and a TextView, both exposed as fields. inflate always goes through bind, which
 * refuses to build a binding if either view is missing.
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

public final class SpeechSetBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tipView;

  @NonNull
  public static SpeechSetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechSetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater keeps the root free of parent, so the addView below is
    // the only place it is attached.
    View root = inflater.inflate(R.layout.adapter_speech_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SpeechSetBinding2.bind(root);
  }

  /**
   * The constructor is private; bind is its only caller and has already checked each argument for
   * null.
   */
  private SpeechSetBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout mLl,
      @NonNull TextView mTv) {
    this.rootView = rootView;
    this.container = mLl;
    this.tipView = mTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechSetBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_ll;
      // A null result sends control to the throw after the block, skipping the m_tv lookup.
      LinearLayout mLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
      if (mLl == null) {
        break missingId;
      }

      id = R.id.m_tv;
      TextView mTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      return new SpeechSetBinding2((LinearLayout) rootView, mLl, mTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

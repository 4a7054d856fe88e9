/*
 * Inflates or wraps the adapter_topic_example layout and exposes its one title TextView, returning
 * the LinearLayout root from getRoot.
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

public final class TopicExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static TopicExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. A true attachToParent adds it once by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_topic_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TopicExampleBinding.bind(root);
  }

  private TopicExampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicExampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      // If tv_title is absent the lookup yields null and the method throws, naming tv_title. A
      // non-TextView under that id throws ClassCastException instead.
      TextView tvTitle = (TextView) ViewFinder.findDescendant(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopicExampleBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

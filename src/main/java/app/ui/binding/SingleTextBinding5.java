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
 * View binding for a layout holding a single text view.
 * Contains references to all views.
 */
public final class SingleTextBinding5 implements ViewBinding {
  /**
   * Set only by bind() after the text view has been found, so neither field is null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Inflate this binding.
   */
  @NonNull
  public static SingleTextBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate this binding.
   */
  @NonNull
  public static SingleTextBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is used as it stands; its root must be a LinearLayout for bind() to succeed.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_rbxphv21_activity_qhkwxb1, parent, false);
    // Only the caller's choice decides attachment; a null parent here throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextBinding5(@NonNull LinearLayout rootView, @NonNull TextView tvTextRwfnye) {
    this.rootView = rootView;
    this.tvText = tvTextRwfnye;
  }

  /**
   * Bind a view to this binding.
   */
  @NonNull
  public static SingleTextBinding5 bind(@NonNull View root) {
    // The id of the view being looked up is kept for the error message.
    int id;
    // With a single required view, the id recorded for the error is always tv_text_rwfnye.
    missingId: {
      id = R.id.tv_text_rwfnye;
      TextView tvTextRwfnye = ViewFinder.findDescendant(root, R.id.tv_text_rwfnye);
      if (tvTextRwfnye == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new SingleTextBinding5((LinearLayout) root, tvTextRwfnye);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

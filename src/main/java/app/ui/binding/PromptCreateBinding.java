/*
 * Binds a screen built from activity_prompt_create, whose ConstraintLayout root contains an
 * included title bar, a create text and a linear container. bind finds the include's root view and
 * hands it to CommonTitleBinding4.bind, so the title's own children are validated before the
 * screen's remaining views. It then checks m_create_tv and m_ll.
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
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class PromptCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 titleInclude;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public static PromptCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prompt_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PromptCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView mCreateTv,
      @NonNull LinearLayout mLl) {
    this.root = rootView;
    this.titleInclude = includeTitle;
    this.createTv = mCreateTv;
    this.ll = mLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromptCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View titleInclude;
      id = R.id.include_title;
      titleInclude = ViewFinder.findChildViewById(rootView, id);
      // If the include is null, the nested block is skipped and control falls to the throw with id
      // still set to include_title. If the include is present but its children are missing,
      // CommonTitleBinding4.bind throws instead, naming the inner ID.
      if (titleInclude != null) {
        // The include's root must be a LinearLayout, because CommonTitleBinding4.bind casts it.
        CommonTitleBinding4 binding_titleInclude = CommonTitleBinding4.bind(titleInclude);

        id = R.id.m_create_tv;
        TextView createTv = ViewFinder.findChildViewById(rootView, id);
        if (createTv == null) {
          break missingId;
        }

        id = R.id.m_ll;
        LinearLayout ll = ViewFinder.findChildViewById(rootView, id);
        if (ll == null) {
          break missingId;
        }

        // The returned binding keeps the nested title binding, so the title views are reached
        // through titleInclude rather than as direct fields.
        return new PromptCreateBinding((ConstraintLayout) rootView, binding_titleInclude, createTv,
            ll);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

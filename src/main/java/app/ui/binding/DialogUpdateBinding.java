/*
 * Binds the dialog_update layout, which has a LinearLayout root, to five typed fields: an
 * ImageView, a LinearLayout and three TextViews. inflate creates the view detached, adds it to the
 * parent when asked, and defers to bind. bind resolves each child by ID and either constructs the
 * binding or throws for the first ID it cannot find.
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

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View _view = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(_view);
    }
    return bind(_view);
  }

  /**
   * Parameters are positional and several share a type, so passing two TextViews in swapped order
   * would still compile but link the wrong views.
   */
  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout content, @NonNull TextView desc, @NonNull TextView title,
      @NonNull TextView update) {
    this.root = rootView;
    this.cancelIv = cancel;
    this.contentLl = content;
    this.descTv = desc;
    this.titleTv = title;
    this.updateTv = update;
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // These IDs carry no m_ prefix (cancel, content, desc, title, update), so the layout must
    // declare exactly those plain names.
    id = R.id.cancel;
    ImageView cancelIv = ViewFinder.findDescendant(rootView, id);
    if (cancelIv != null) {
      id = R.id.content;
      LinearLayout contentLl = ViewFinder.findDescendant(rootView, id);
      if (contentLl != null) {
        id = R.id.desc;
        TextView descTv = ViewFinder.findDescendant(rootView, id);
        if (descTv != null) {
          id = R.id.title;
          TextView titleTv = ViewFinder.findDescendant(rootView, id);
          if (titleTv != null) {
            id = R.id.update;
            TextView updateTv = ViewFinder.findDescendant(rootView, id);
            if (updateTv != null) {
              return new DialogUpdateBinding((LinearLayout) rootView, cancelIv, contentLl, descTv, titleTv, updateTv);
            }
          }
        }
      }
    }
    // Reached only after a null lookup. The NullPointerException message is the fixed prefix
    // followed by the package-qualified resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

/*
 * Binds the scene sort list item's icon, inner container and label to typed fields. inflate builds
 * the item and passes its root to bind. bind finds the three children in a fixed order and casts
 * the root to LinearLayout. The first absent child stops the search, and its resource name goes
 * into a NullPointerException. The result holds both the outer root and the inner container, which
 * are two distinct layout fields of the same type.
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

public final class SceneSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView sceneIcon;

  /**
   * This is the inner container found by id, separate from the root that getRoot returns, though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout sceneLayout;

  @NonNull
  public final TextView sceneText;

  @NonNull
  public static SceneSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the item is placed in a list, passing the parent lets its layout params suit that
    // parent while attaching stays off; attaching only happens below if asked.
    View root = inflater.inflate(R.layout.item_scene_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SceneSortItemBinding(@NonNull LinearLayout root, @NonNull ImageView mSceneIv,
      @NonNull LinearLayout mSceneLl, @NonNull TextView mSceneTv) {
    this.root = root;
    this.sceneIcon = mSceneIv;
    this.sceneLayout = mSceneLl;
    this.sceneText = mSceneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneSortItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.m_scene_iv;
      ImageView mSceneIv = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (mSceneIv == null) {
        break missingId;
      }

      id = R.id.m_scene_ll;
      // The cast requires a LinearLayout; any other layout type under this id raises a
      // ClassCastException rather than the missing-view error.
      LinearLayout mSceneLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
      if (mSceneLl == null) {
        break missingId;
      }

      id = R.id.m_scene_tv;
      TextView mSceneTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mSceneTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails after all three children were
      // found.
      return new SceneSortItemBinding((LinearLayout) rootView, mSceneIv, mSceneLl, mSceneTv);
    }
    // For an item missing both the container and the label, id is R.id.m_scene_ll, the first
    // lookup to break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

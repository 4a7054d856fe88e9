/*
 * Holds typed references to the eight required child views of the adapter_personal layout, whose
 * root must be a LinearLayout. Callers either inflate the layout through an inflate overload or
 * pass an already inflated root to bind. The inflate overloads inflate without attaching, add the
 * view to the parent when asked, and then call bind. bind looks up each child by ID in a fixed
 * order and builds the binding only when all are found; otherwise it throws, naming the first ID
 * that was missing.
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

public final class AdapterPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView collectNumTv;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView lookTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView objectiveTv;

  @NonNull
  public final TextView sceneTv;

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the view detached, and the inflater has no
    // parent from which to build layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the layout's own root, rather than the parent, is
    // passed to bind; attaching happens separately below.
    View _view = inflater.inflate(R.layout.adapter_personal, parent, false);
    if (attachToParent) {
      parent.addView(_view);
    }
    return bind(_view);
  }

  private AdapterPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView mArrowIv,
      @NonNull TextView mCollectNumTv, @NonNull LinearLayout mInfoLl,
      @NonNull LinearLayout mLayout, @NonNull TextView mLookTv, @NonNull TextView mNameTv,
      @NonNull TextView mObjectiveTv, @NonNull TextView mSceneTv) {
    this.root = rootView;
    this.arrowIv = mArrowIv;
    this.collectNumTv = mCollectNumTv;
    this.infoLl = mInfoLl;
    this.layout = mLayout;
    this.lookTv = mLookTv;
    this.nameTv = mNameTv;
    this.objectiveTv = mObjectiveTv;
    this.sceneTv = mSceneTv;
  }

  @NonNull
  public static AdapterPersonalBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed check it still holds the ID that was
    // not found, and the error below reports that ID.
    int id;
    id = R.id.m_arrow_iv;
    ImageView arrowIv = ViewFinder.findDescendant(rootView, id);
    if (arrowIv != null) {
      id = R.id.m_collect_num_tv;
      TextView collectNumTv = ViewFinder.findDescendant(rootView, id);
      if (collectNumTv != null) {
        id = R.id.m_info_ll;
        LinearLayout infoLl = ViewFinder.findDescendant(rootView, id);
        if (infoLl != null) {
          id = R.id.m_layout;
          LinearLayout layout = ViewFinder.findDescendant(rootView, id);
          if (layout != null) {
            id = R.id.m_look_tv;
            TextView lookTv = ViewFinder.findDescendant(rootView, id);
            if (lookTv != null) {
              id = R.id.m_name_tv;
              TextView nameTv = ViewFinder.findDescendant(rootView, id);
              if (nameTv != null) {
                id = R.id.m_objective_tv;
                TextView objectiveTv = ViewFinder.findDescendant(rootView, id);
                if (objectiveTv != null) {
                  id = R.id.m_scene_tv;
                  TextView sceneTv = ViewFinder.findDescendant(rootView, id);
                  if (sceneTv != null) {
                    // The cast requires the layout's root element to be a LinearLayout; any other
                    // root type throws ClassCastException.
                    return new AdapterPersonalBinding((LinearLayout) rootView, arrowIv, collectNumTv, infoLl, layout, lookTv, nameTv, objectiveTv, sceneTv);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup. For example, if nameTv is absent, id equals R.id.m_name_tv
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

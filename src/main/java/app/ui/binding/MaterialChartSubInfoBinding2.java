/*
 * Binds the material-and-chart sub-info screen: a ConstraintLayout root, an included title block
 * and four child views. Both inflate overloads delegate to bind, which checks each id in order and
 * throws a NullPointerException naming the first one absent. The title is held as a nested
 * binding, not a raw view, so callers reach its children through includeTitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialChartSubInfoBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView time;

  @NonNull
  public static MaterialChartSubInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialChartSubInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the layout's root as the returned view,
    // while params still come from parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_and_chart_sub_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MaterialChartSubInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView mFileTitleTv,
      @NonNull RecyclerView mInfoRv, @NonNull TextView mSubmitTv, @NonNull TextView mTimeTv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.fileTitle = mFileTitleTv;
    this.infoList = mInfoRv;
    this.submit = mSubmitTv;
    this.time = mTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaterialChartSubInfoBinding2 bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      // Typed as View because the include is only located here; its own binding class types its
      // children.
      View includeTitle;
      id = R.id.include_title;
      includeTitle = view.ViewFinder.findDescendant(rootView,  id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it reports comes before any
      // check on the four views below.
      CommonTitleBinding4 includeTitleBinding = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_file_title_tv;
      TextView mFileTitleTv = view.ViewFinder.findDescendant(rootView,  id);
      if (mFileTitleTv == null) {
        break missingId;
      }

      id = R.id.m_info_rv;
      RecyclerView infoList = view.ViewFinder.findDescendant(rootView,  id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submit = view.ViewFinder.findDescendant(rootView,  id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView time = view.ViewFinder.findDescendant(rootView,  id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new MaterialChartSubInfoBinding2((ConstraintLayout) rootView, includeTitleBinding,
          mFileTitleTv, infoList, submit, time);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so the
    // message names the layout entry, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

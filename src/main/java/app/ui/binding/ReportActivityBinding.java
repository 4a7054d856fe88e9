/*
 * Binds the report screen: an included title bar, complaint and service text views, and a
 * RecyclerView. inflate builds the tree and calls bind, which resolves the include into a nested
 * CommonTitleBinding4 before fetching the other three children in order. The result is an
 * immutable holder whose getRoot returns the ConstraintLayout. A missing child aborts with an
 * exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ReportActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final TextView complaintTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because the root is added by hand after
    // inflation.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ReportActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView mComplaintTv,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mServiceTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.complaintTv = mComplaintTv;
    this.recyclerView = mRecyclerView;
    this.serviceTv = mServiceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a failed lookup reports that view.
    int id;
    missingId: {
      // The title include is checked first, so a layout missing both the title and another child
      // reports the title.
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title's own children are bound by this nested call, before the remaining lookups run.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_complaint_tv;
      TextView mComplaintTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mComplaintTv == null) {
        break missingId;
      }

      // Only the RecyclerView reference is kept; adapter and layout manager are not set here.
      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = (RecyclerView) ViewFinder.findDescendant(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_service_tv;
      TextView mServiceTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mServiceTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ReportActivityBinding((ConstraintLayout) rootView, binding_includeTitle, mComplaintTv, mRecyclerView, mServiceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

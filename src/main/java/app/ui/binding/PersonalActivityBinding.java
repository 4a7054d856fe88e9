/*
 * Binds activity_personal: a ConstraintLayout root with an included title section and three
 * required ListViews. bind first finds the include and hands it to CommonTitleBinding4.bind. It
 * then looks up the device, personal and use lists in that order, and reports the first one not
 * found by resource name in a NullPointerException. The inflate overloads only inflate, optionally
 * attach, and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PersonalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 title;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final ListView personalList;

  @NonNull
  public final ListView useList;

  @NonNull
  public static PersonalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    // attachToParent may only be true with a non-null parent. The layout was inflated unattached,
    // so adding it here keeps the returned root as the layout rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PersonalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ListView mDeviceLv, @NonNull ListView mPersonalLv,
      @NonNull ListView mUseLv) {
    this.root = rootView;
    this.title = includeTitle;
    this.deviceList = mDeviceLv;
    this.personalList = mPersonalLv;
    this.useList = mUseLv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // CommonTitleBinding4.bind runs before any list is checked, so a failure inside the include
      // is thrown from there even if a list is also missing.
      CommonTitleBinding4 title = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_device_lv;
      ListView deviceList = ViewFinder.findDescendant(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.m_personal_lv;
      ListView personalList = ViewFinder.findDescendant(rootView, id);
      if (personalList == null) {
        break missingId;
      }

      id = R.id.m_use_lv;
      ListView useList = ViewFinder.findDescendant(rootView, id);
      if (useList == null) {
        break missingId;
      }

      // The cast means bind throws ClassCastException for a root view that is not a
      // ConstraintLayout, even when all four children are found.
      return new PersonalActivityBinding((ConstraintLayout) rootView, title, deviceList,
          personalList, useList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

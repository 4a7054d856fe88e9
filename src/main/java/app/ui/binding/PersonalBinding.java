/*
 * Binds the personal screen: a ConstraintLayout root with an included title bar, a name TextView
 * and a ListView. inflate builds the tree and hands it to bind. bind resolves the title include
 * first, then the name view, then the list, and stops at the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PersonalBinding implements ViewBinding {
 @NonNull
 private final ConstraintLayout rootView;

 @NonNull
 public final CommonTitleBinding4 includeTitle;

 @NonNull
 public final TextView nameText;

 @NonNull
 public final ListView personalList;

 private PersonalBinding(@NonNull ConstraintLayout rootView,
     @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView nameText,
     @NonNull ListView personalList) {
   this.rootView = rootView;
   this.includeTitle = includeTitle;
   this.nameText = nameText;
   this.personalList = personalList;
 }


@NonNull
 @Override
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static PersonalBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

  @NonNull
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the explicit addView is the only attach. If
    // attachToParent is true, a null parent makes that call throw NullPointerException.
    View view = inflater.inflate(R.layout.activity_personal2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }


@NonNull
 public static PersonalBinding bind(@NonNull View rootView) {

     int id;
     id = R.id.include_title;
     View includeTitle = ViewFinder.findDescendant(rootView, id);
     if (includeTitle != null) {
       // The title include gets its own CommonTitleBinding4, so its inner views are read through
       // includeTitle. This happens before the name and list lookups.
       CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);
       id = R.id.m_name_tv;
       TextView nameText = ViewFinder.findDescendant(rootView, id);
       if (nameText != null) {
         id = R.id.m_personal_lv;
         ListView personalList = ViewFinder.findDescendant(rootView, id);
         if (personalList != null) {
           return new PersonalBinding((ConstraintLayout) rootView, binding_includeTitle, nameText,
               personalList);
         }
       }
     }
     // Throws with the full resource name of the ID in id, which is include_title, m_name_tv or
     // m_personal_lv depending on which check failed.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

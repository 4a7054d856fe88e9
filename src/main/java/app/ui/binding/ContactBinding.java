/*
 * Binds the contact screen, whose ConstraintLayout root holds an included title bar and a
 * phone-number TextView. inflate builds the tree and calls bind. bind resolves the included title
 * through CommonTitleBinding4.bind, then looks up the phone view, and throws with the resource
 * name of whichever ID was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ContactBinding implements ViewBinding {
 @NonNull
 private final ConstraintLayout rootView;

 @NonNull
 public final CommonTitleBinding4 includeTitle;

 @NonNull
 public final TextView phoneText;

 private ContactBinding(@NonNull ConstraintLayout rootView,
     @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView phoneText) {
   this.rootView = rootView;
   this.includeTitle = includeTitle;
   this.phoneText = phoneText;
 }


@NonNull
 @Override
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }


@NonNull
 public static ContactBinding bind(@NonNull View rootView) {

     int id;
     id = R.id.include_title;
     // The include is looked up as a plain View and only then bound as its own nested binding. Its
     // inner views are reached through includeTitle rather than through fields of this class.
     View includeTitle = ViewFinder.findDescendant(rootView, id);
     if (includeTitle != null) {
       CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);
       id = R.id.phone_tv;
       TextView phoneText = ViewFinder.findDescendant(rootView, id);
       if (phoneText != null) {
         return new ContactBinding((ConstraintLayout) rootView, binding_includeTitle, phoneText);
       }
     }
     // Reached only when a lookup returned null; id then still holds include_title or phone_tv,
     // whichever check failed.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

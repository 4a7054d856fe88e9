/*
 * Wraps an item layout whose LinearLayout root holds an ImageView, an inner LinearLayout and a
 * title TextView. The inflate overloads create it and call bind. bind checks m_img_iv, m_ll and
 * title_tv in that order and builds the binding only if all three exist; otherwise it throws,
 * naming the first one missing.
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

public final class SetUpDialogRightInfoBinding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final ImageView imageView;

 @NonNull
 public final LinearLayout layout;

 @NonNull
 public final TextView titleText;

 /**
  * Private, so bind is the only path to an instance, and the three views it stores are never null.
  */
 private SetUpDialogRightInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
     @NonNull LinearLayout layout, @NonNull TextView titleText) {
   this.rootView = rootView;
   this.imageView = imageView;
   this.layout = layout;
   this.titleText = titleText;
 }


@NonNull
 @Override
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static SetUpDialogRightInfoBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 @NonNull
 public static SetUpDialogRightInfoBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // Inflated with attachToRoot false so the row is attached at most once, by the addView below.
   // Passing parent still gives the root layout params suited to that parent type.
   View view = inflater.inflate(R.layout.item_set_up_dialog_right_info, parent, false);
   if (attachToParent) {
    parent.addView(view);
   }
   return bind(view);
 }


@NonNull
 public static SetUpDialogRightInfoBinding bind(@NonNull View rootView) {

     int id;
     id = R.id.m_img_iv;
     ImageView imageView = ViewFinder.findDescendant(rootView, id);
     if (imageView != null) {
       id = R.id.m_ll;
       LinearLayout layout = ViewFinder.findDescendant(rootView, id);
       if (layout != null) {
         id = R.id.title_tv;
         TextView titleText = ViewFinder.findDescendant(rootView, id);
         if (titleText != null) {
           return new SetUpDialogRightInfoBinding((LinearLayout) rootView, imageView, layout,
               titleText);
         }
       }
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

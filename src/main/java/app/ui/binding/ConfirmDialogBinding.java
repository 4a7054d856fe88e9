/*
 * Holds typed references to the confirm dialog's views under a LinearLayout root: a title row, a
 * message row, a divider line and positive and negative text views. The inflate overloads build
 * the tree from the layout and pass it to bind. bind checks seven IDs in a fixed order and builds
 * the binding only when all of them are found. Callers then reach the views through the public
 * fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ConfirmDialogBinding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final View lineView;

 @NonNull
 public final TextView messageText;

 @NonNull
 public final RelativeLayout messageLayout;

 @NonNull
 public final TextView negativeText;

 @NonNull
 public final TextView positiveText;

 @NonNull
 public final TextView titleText;

 @NonNull
 public final RelativeLayout titleLayout;

 private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
     @NonNull TextView messageText, @NonNull RelativeLayout messageLayout,
     @NonNull TextView negativeText, @NonNull TextView positiveText, @NonNull TextView titleText,
     @NonNull RelativeLayout titleLayout) {
   this.rootView = rootView;
   this.lineView = lineView;
   this.messageText = messageText;
   this.messageLayout = messageLayout;
   this.negativeText = negativeText;
   this.positiveText = positiveText;
   this.titleText = titleText;
   this.titleLayout = titleLayout;
 }


@NonNull
 @Override
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the explicit addView below adds
    // the view exactly once; parent only supplies layout params.
    View view = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }


@NonNull
 public static ConfirmDialogBinding bind(@NonNull View rootView) {

     // id always holds the last ID tried, so when a lookup returns null the nested checks fall
     // through with id naming that first missing view. For example, if message is found but
     // msgLayout is not, the exception reports msgLayout.
     int id;
     id = R.id.line;
     View lineView = ViewFinder.findDescendant(rootView, id);
     if (lineView != null) {
       id = R.id.message;
       TextView messageText = ViewFinder.findDescendant(rootView, id);
       if (messageText != null) {
         id = R.id.msgLayout;
         RelativeLayout messageLayout = ViewFinder.findDescendant(rootView, id);
         if (messageLayout != null) {
           id = R.id.negative;
           TextView negativeText = ViewFinder.findDescendant(rootView, id);
           if (negativeText != null) {
             id = R.id.positive;
             TextView positiveText = ViewFinder.findDescendant(rootView, id);
             if (positiveText != null) {
               id = R.id.title;
               TextView titleText = ViewFinder.findDescendant(rootView, id);
               if (titleText != null) {
                 id = R.id.titleLayout;
                 RelativeLayout titleLayout = ViewFinder.findDescendant(rootView, id);
                 if (titleLayout != null) {
                   // The root is cast without a check, so bind expects a LinearLayout root; any
                   // other root type throws ClassCastException here.
                   return new ConfirmDialogBinding((LinearLayout) rootView, lineView, messageText,
                       messageLayout, negativeText, positiveText, titleText, titleLayout);
                 }
               }
             }
           }
         }
       }
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

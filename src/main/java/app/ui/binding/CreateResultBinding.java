/*
 * Gives typed access to the result screen's views. These are a title bar bound through
 * CommonTitleBinding4, a Lottie animation view, an editable content field, copy, export and
 * create-PPT text views, a count badge, a scrollable result area, and a thinking section with an
 * expand image, state text and text. Both inflate overloads create the tree from the result layout
 * and pass it to bind. bind looks up fourteen IDs one after another, each only after the previous
 * one succeeded. The binding is built only when every lookup returns a view, and its public fields
 * are final afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class CreateResultBinding implements ViewBinding {
 @NonNull
 private final ConstraintLayout rootView;

 @NonNull
 public final CommonTitleBinding4 includeTitle;

 @NonNull
 public final LottieAnimationView animationView;

 @NonNull
 public final EditText contentText;

 @NonNull
 public final TextView copyText;

 @NonNull
 public final FrameLayout countLayout;

 @NonNull
 public final TextView countText;

 @NonNull
 public final TextView createPptText;

 @NonNull
 public final TextView exportText;

 @NonNull
 public final NestedScrollView scrollView;

 @NonNull
 public final LinearLayout resultLayout;

 @NonNull
 public final ImageView thinkingExpand;

 @NonNull
 public final LinearLayout thinkingLayout;

 @NonNull
 public final TextView thinkingStateText;

 @NonNull
 public final TextView thinkingText;

 /**
  * Private, so instances come only from bind, which ensures every argument was found non-null.
  */
 private CreateResultBinding(@NonNull ConstraintLayout rootView,
     @NonNull CommonTitleBinding4 includeTitle, @NonNull LottieAnimationView animationView,
     @NonNull EditText contentText, @NonNull TextView copyText, @NonNull FrameLayout countLayout,
     @NonNull TextView countText, @NonNull TextView createPptText, @NonNull TextView exportText,
     @NonNull NestedScrollView scrollView, @NonNull LinearLayout resultLayout,
     @NonNull ImageView thinkingExpand, @NonNull LinearLayout thinkingLayout,
     @NonNull TextView thinkingStateText, @NonNull TextView thinkingText) {
   this.rootView = rootView;
   this.includeTitle = includeTitle;
   this.animationView = animationView;
   this.contentText = contentText;
   this.copyText = copyText;
   this.countLayout = countLayout;
   this.countText = countText;
   this.createPptText = createPptText;
   this.exportText = exportText;
   this.scrollView = scrollView;
   this.resultLayout = resultLayout;
   this.thinkingExpand = thinkingExpand;
   this.thinkingLayout = thinkingLayout;
   this.thinkingStateText = thinkingStateText;
   this.thinkingText = thinkingText;
 }


@NonNull
 @Override
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static CreateResultBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 @NonNull
 public static CreateResultBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // Inflated without attaching, so the addView below is the only attach; passing parent still
   // lets its layout params apply to the root. With attachToParent true, parent must not be null.
   View view = inflater.inflate(R.layout.activity_create_result, parent, false);
   if (attachToParent) {
    parent.addView(view);
   }
   return bind(view);
 }


@NonNull
 public static CreateResultBinding bind(@NonNull View rootView) {

     // id is reassigned before every lookup, so after a failed check it names the missing view.
     // For example, if m_copy_tv is absent, the first three lookups succeed, the exception reports
     // m_copy_tv, and later IDs are never tried.
     int id;
     id = R.id.include_title;
     View includeTitle = ViewFinder.findDescendant(rootView, id);
     if (includeTitle != null) {
       // The nested title binding is created as soon as the include is found, before the other
       // thirteen lookups. So CommonTitleBinding4.bind runs even if a later lookup fails and the
       // whole bind throws.
       CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);
       id = R.id.m_animation_view;
       LottieAnimationView animationView = ViewFinder.findDescendant(rootView, id);
       if (animationView != null) {
         id = R.id.m_content_tv;
         EditText contentText = ViewFinder.findDescendant(rootView, id);
         if (contentText != null) {
           id = R.id.m_copy_tv;
           TextView copyText = ViewFinder.findDescendant(rootView, id);
           if (copyText != null) {
             id = R.id.m_count_fl;
             FrameLayout countLayout = ViewFinder.findDescendant(rootView, id);
             if (countLayout != null) {
               id = R.id.m_count_tv;
               TextView countText = ViewFinder.findDescendant(rootView, id);
               if (countText != null) {
                 id = R.id.m_create_ppt_tv;
                 TextView createPptText = ViewFinder.findDescendant(rootView, id);
                 if (createPptText != null) {
                   id = R.id.m_export_tv;
                   TextView exportText = ViewFinder.findDescendant(rootView, id);
                   if (exportText != null) {
                     id = R.id.m_nested_scroll_view;
                     NestedScrollView scrollView = ViewFinder.findDescendant(rootView, id);
                     if (scrollView != null) {
                       id = R.id.m_result_ll;
                       LinearLayout resultLayout = ViewFinder.findDescendant(rootView, id);
                       if (resultLayout != null) {
                         id = R.id.m_thinking_expand;
                         ImageView thinkingExpand = ViewFinder.findDescendant(rootView, id);
                         if (thinkingExpand != null) {
                           id = R.id.m_thinking_ll;
                           LinearLayout thinkingLayout = ViewFinder.findDescendant(rootView, id);
                           if (thinkingLayout != null) {
                             id = R.id.m_thinking_state_tv;
                             TextView thinkingStateText = ViewFinder.findDescendant(rootView, id);
                             if (thinkingStateText != null) {
                               id = R.id.m_thinking_tv;
                               TextView thinkingText = ViewFinder.findDescendant(rootView, id);
                               if (thinkingText != null) {
                                 // Each constructor argument comes from the matching lookup above.
                                 // The root is cast to ConstraintLayout without a check, so a
                                 // layout with another root type throws ClassCastException here.
                                 return new CreateResultBinding((ConstraintLayout) rootView,
                                     binding_includeTitle, animationView, contentText, copyText,
                                     countLayout, countText, createPptText, exportText, scrollView,
                                     resultLayout, thinkingExpand, thinkingLayout, thinkingStateText,
                                     thinkingText);
                               }
                             }
                           }
                         }
                       }
                     }
                   }
                 }
               }
             }
           }
         }
       }
     }
     // Reached from every failed check, since each if falls through to the end of the method
     // instead of throwing in place.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

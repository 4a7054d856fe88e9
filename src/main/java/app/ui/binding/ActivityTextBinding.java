/*
 * Wraps a layout whose LinearLayout root holds one required TextView, and gives typed access to
 * both. Either inflate overload builds the view tree and hands it to bind. bind looks up the
 * TextView by ID and throws at once if it is absent, so a built binding always holds non-null
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ActivityTextBinding implements ViewBinding {
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final TextView textView;

 private ActivityTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
   this.rootView = rootView;
   this.textView = textView;
 }


@NonNull
 @Override
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, which needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_eapdzgb32_activity_lptica0, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }


@NonNull
 public static ActivityTextBinding bind(@NonNull View rootView) {

     int id;
     id = R.id.tv_text_pndido;
     TextView textView = ViewFinder.findDescendant(rootView, id);
     if (textView == null) {
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     } else {
       return new ActivityTextBinding((LinearLayout) rootView, textView);
     }

   }
}

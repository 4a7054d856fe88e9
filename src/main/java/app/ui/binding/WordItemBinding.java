/*
 * Gives typed access to an inflated layout with a LinearLayout root, two ImageViews and two
 * TextViews. Both inflate overloads end in bind, which resolves the four children by id, casts
 * each and passes them to the private constructor, the only place the fields are set.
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

public final class WordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  /**
   * Held as picView, although its view id and constructor parameter use pic.
   */
  @NonNull
  public final ImageView picView;

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot false keeps the returned view as
    // this layout's root, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_txt_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private WordItemBinding(@NonNull LinearLayout root, @NonNull ImageView choiceIv,
      @NonNull TextView nameTv, @NonNull TextView sizeTv, @NonNull ImageView pic) {
    this.root = root;
    this.choiceIv = choiceIv;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
    this.picView = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WordItemBinding bind(@NonNull View rootView) {
    View view;
    // Lookups run in the order choice, name, size, pic; the first null result throws with that
    // id's resource name, and the later ids are not checked.
    view = ViewFinder.findDescendant(rootView, R.id.m_choice_iv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_choice_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView choiceIv = (ImageView) view;
    view = ViewFinder.findDescendant(rootView, R.id.m_name_tv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_name_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView nameTv = (TextView) view;
    view = ViewFinder.findDescendant(rootView, R.id.m_size_tv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_size_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView sizeTv = (TextView) view;
    view = ViewFinder.findDescendant(rootView, R.id.pic);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pic);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A view under any of these ids with a different widget type throws ClassCastException at its
    // cast, and a root that is not a LinearLayout fails at the cast below.
    ImageView pic = (ImageView) view;
    return new WordItemBinding((LinearLayout) rootView, choiceIv, nameTv, sizeTv, pic);
  }
}

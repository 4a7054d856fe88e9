/*
 * Binds the activity_set_language layout, a LinearLayout root holding an included title section
 * and a ListView. The title section is wrapped in its own CommonTitleBinding4, so callers reach
 * its children through titleInclude, while languageList is a plain view reference. Both inflate
 * overloads feed bind, which checks the include first and the list second. It throws on the first
 * id that is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * 用于对应R.layout.activity_set_language
 */
public final class SetLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title, produced from the include's root view rather than from
   * this layout's root.
   */
  @NonNull
  public final CommonTitleBinding4 titleInclude;

  @NonNull
  public final ListView languageList;

  @NonNull
  public static SetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, which needs a
    // non-null parent when attachToParent is true.
    final View view = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private SetLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ListView mLanguageLv) {
    this.rootView = rootView;
    this.titleInclude = includeTitle;
    this.languageList = mLanguageLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code view}.
   */
  @NonNull
  public static SetLanguageBinding bind(@NonNull View view) {
    int id; // Used for reporting errors.

    // The included title is found as a plain View and bound through CommonTitleBinding4, which
    // checks the include's own children; a missing include fails here before the list is looked
    // up.
    id = R.id.include_title;
    final CommonTitleBinding4 includeTitle;
    final View viewInclude = ViewFinder.findDescendant(view, id);
    if (viewInclude != null) {
      includeTitle = CommonTitleBinding4.bind(viewInclude);
    } else {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.m_language_lv;
    final ListView mLanguageLv = ViewFinder.findDescendant(view, id);
    // Reached only after the title include bound successfully; the id's resource name makes the
    // message point at m_language_lv rather than a bare integer.
    if (mLanguageLv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    return new SetLanguageBinding(
        (LinearLayout) view,
        includeTitle,
        mLanguageLv
    );
  }
}

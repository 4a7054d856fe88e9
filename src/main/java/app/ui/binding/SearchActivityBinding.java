/*
 * Binds a ConstraintLayout-rooted screen made of an included title, a MagicIndicator, an EditText,
 * a TextView and a ViewPager. Each inflate call produces the view tree and ends in bind, which
 * looks up every id in a fixed order and wraps the included title view in a CommonTitleBinding4.
 * The first id that cannot be found stops the lookups and is named in the thrown exception, so a
 * returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewBinding;
import view.ViewFinder;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A nested binding for the included title layout; its own child views are reached through it.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final ViewPager viewPager;

  private SearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull MagicIndicator magicIndicator,
      @NonNull EditText searchEt, @NonNull TextView submitTv, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.magicIndicator = magicIndicator;
    this.searchEt = searchEt;
    this.submitTv = submitTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves attachment and layout parameters to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order include_title, m_magic_indicator, m_search_et, m_submit_tv,
    // m_view_pager. If m_search_et is absent, id still holds it after the break and the exception
    // names it.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_magic_indicator;
      MagicIndicator magicIndicator = ViewFinder.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.m_search_et;
      EditText searchEt = ViewFinder.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitTv = ViewFinder.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SearchActivityBinding((ConstraintLayout) rootView, binding_includeTitle,
          magicIndicator, searchEt, submitTv, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_format layout: a LinearLayout root with a nested LinearLayout and a TextView,
 * both required. The inflate overloads inflate the layout, optionally add it to a parent, and pass
 * it to bind. bind resolves the two children in order and builds the binding only when both are
 * found.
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

public final class FormatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout formatLayout;

  @NonNull
  public final TextView formatText;

  @NonNull
  public static FormatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_format, parent, false);
    // Needs a non-null parent when attachToParent is true. The one-argument inflate passes null
    // with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FormatItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mFormatLl,
      @NonNull TextView mFormatTv) {
    this.root = rootView;
    this.formatLayout = mFormatLl;
    this.formatText = mFormatTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.m_format_ll;
      LinearLayout formatLayout = ViewFinder.findDescendant(rootView, id);
      if (formatLayout == null) {
        break missingId;
      }

      // This is checked second, so if both children are missing the exception names m_format_ll,
      // not this id.
      id = R.id.m_format_tv;
      TextView formatText = ViewFinder.findDescendant(rootView, id);
      if (formatText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of another type passed to bind throws
      // ClassCastException here.
      return new FormatItemBinding((LinearLayout) rootView, formatLayout, formatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

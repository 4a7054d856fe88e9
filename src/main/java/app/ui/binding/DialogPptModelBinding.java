/*
 * Holds typed references to the views of the dialog_ppt_model layout: a LinearLayout root with a
 * cancel image, a RecyclerView and a sure text. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each required child by ID and builds the instance only when all
 * three are found, so callers can use the public fields and getRoot without null checks.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogPptModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final RecyclerView modelRv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public static DialogPptModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView;
    // The parent lets the inflater build matching layout params, but attaching stays false here
    // and is done by addView below, so bind always gets the layout's own root rather than the
    // parent.
    rootView = inflater.inflate(R.layout.dialog_ppt_model, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  private DialogPptModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCancelIv,
      @NonNull RecyclerView mModelRv, @NonNull TextView mSureTv) {
    this.root = rootView;
    this.cancelIv = mCancelIv;
    this.modelRv = mModelRv;
    this.sureTv = mSureTv;
  }

  @NonNull
  public static DialogPptModelBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so breaking out leaves it on the missing view; if m_model_rv is
    // absent, the lookup for m_sure_tv never runs and the exception names m_model_rv.
    missingId: {
      id = R.id.m_cancel_iv;
      ImageView mCancelIv = ViewFinder.findDescendant(rootView, id);
      if (mCancelIv == null) {
        break missingId;
      }
      id = R.id.m_model_rv;
      RecyclerView mModelRv = ViewFinder.findDescendant(rootView, id);
      if (mModelRv == null) {
        break missingId;
      }
      id = R.id.m_sure_tv;
      TextView mSureTv = ViewFinder.findDescendant(rootView, id);
      if (mSureTv == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogPptModelBinding((LinearLayout) rootView, mCancelIv, mModelRv, mSureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}

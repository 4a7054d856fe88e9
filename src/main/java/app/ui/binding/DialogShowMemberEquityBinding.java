/*
 * Holds typed references for the member equity dialog layout under a LinearLayout root: a cancel
 * image, a content text, a picture and a submit text. Inflating goes through bind, which looks up
 * the four ids in order and builds the holder only when each one is found. Otherwise the first
 * missing id is named in a NullPointerException.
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

public final class DialogShowMemberEquityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView submitTv;

  private DialogShowMemberEquityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelIv, @NonNull TextView contentTv, @NonNull ImageView imgIv,
      @NonNull TextView submitTv) {
    this.root = rootView;
    this.cancelIv = cancelIv;
    this.contentTv = contentTv;
    this.imgIv = imgIv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShowMemberEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMemberEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand rather than by the inflater; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_show_member_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMemberEquityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      // The cancel icon is checked first, so if the whole content is missing, its id is the one
      // named in the message.
      id = R.id.m_cancel_iv;
      ImageView cancelIv = ViewFinder.findDescendant(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.m_content_tv;
      TextView contentTv = ViewFinder.findDescendant(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.m_img_iv;
      ImageView imgIv = ViewFinder.findDescendant(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitTv = ViewFinder.findDescendant(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast fails if the layout's root is
      // not a LinearLayout.
      return new DialogShowMemberEquityBinding((LinearLayout) rootView, cancelIv, contentTv, imgIv, submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

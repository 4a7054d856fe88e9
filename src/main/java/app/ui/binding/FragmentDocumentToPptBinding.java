/*
 * Binds the views of a fragment layout made of two linear containers, two image views and two text
 * views under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves six children by id in a fixed order and throws on the first one absent, naming it;
 * otherwise it builds an instance whose fields never change. Nothing here carries state beyond
 * these references and the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class FragmentDocumentToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFileLl;

  @NonNull
  public final TextView exportTv;

  @NonNull
  public final ImageView fileIv;

  @NonNull
  public final LinearLayout fileLl;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final ImageView fileSelectedIv;

  private FragmentDocumentToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFileLl, @NonNull TextView exportTv, @NonNull ImageView fileIv,
      @NonNull LinearLayout fileLl, @NonNull TextView fileNameTv,
      @NonNull ImageView fileSelectedIv) {
    this.rootView = rootView;
    this.addFileLl = addFileLl;
    this.exportTv = exportTv;
    this.fileIv = fileIv;
    this.fileLl = fileLl;
    this.fileNameTv = fileNameTv;
    this.fileSelectedIv = fileSelectedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_document_to_ppt, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentToPptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.m_add_file_ll;
      LinearLayout addFileLl = ViewFinder.findChildViewById(rootView, id);
      if (addFileLl == null) {
        break missingId;
      }

      id = R.id.m_export_tv;
      TextView exportTv = ViewFinder.findChildViewById(rootView, id);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.m_file_iv;
      ImageView fileIv = ViewFinder.findChildViewById(rootView, id);
      if (fileIv == null) {
        break missingId;
      }

      id = R.id.m_file_ll;
      LinearLayout fileLl = ViewFinder.findChildViewById(rootView, id);
      if (fileLl == null) {
        break missingId;
      }

      id = R.id.m_file_name_tv;
      TextView fileNameTv = ViewFinder.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.m_file_selected_iv;
      ImageView fileSelectedIv = ViewFinder.findChildViewById(rootView, id);
      if (fileSelectedIv == null) {
        break missingId;
      }

      // The six children reach this point only when every lookup above succeeded; the cast needs a
      // ConstraintLayout root or it throws ClassCastException.
      return new FragmentDocumentToPptBinding((ConstraintLayout) rootView, addFileLl, exportTv,
          fileIv, fileLl, fileNameTv, fileSelectedIv);
    }
    // The message uses the resource name of the last id assigned; for example, it shows m_file_ll
    // when the first three views exist but that container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the download dialog layout's progress bar and two text views into final, non-null fields.
 * Both inflate methods end in bind, which resolves the three ids in order, throws naming the first
 * missing one, and otherwise builds the instance around the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class DownloadDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Assigned once in the constructor and never null after bind returns; progressTv and txtInfo
     * follow the same rule.
     */
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final TextView progressTv;

    @androidx.annotation.NonNull
    public final TextView txtInfo;

    @androidx.annotation.NonNull
    public static DownloadDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DownloadDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and attached by hand so the binding always wraps the
        // new root; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private DownloadDialogBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ProgressBar progressBar,
            @androidx.annotation.NonNull TextView progressTv, @androidx.annotation.NonNull TextView txtInfo) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressTv = progressTv;
        this.txtInfo = txtInfo;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DownloadDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id being checked so the throw below can name the missing view. With
        // progress_bar present and progress_tv absent, the message ends with the name of
        // progress_tv.
        int id;
        // Looks up each required view; leaves the block with the id of the first one missing.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findDescendant(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_tv;
            TextView progressTv = ViewFinder.findDescendant(rootView, id);
            if (progressTv == null) {
                break missingId;
            }
            id = R.id.txt_info;
            TextView txtInfo = ViewFinder.findDescendant(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other type fails here with ClassCastException
            // after all three views were found.
            return new DownloadDialogBinding((LinearLayout) rootView, progressBar, progressTv, txtInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the PPT outline chapter list-item layout: three ImageViews, a nested RecyclerView and a
 * content TextView under a LinearLayout root. bind looks up each id in the order listed. It throws
 * a NullPointerException with the resource name of the first one not found; otherwise it builds
 * the binding through the private constructor. inflate creates the tree without letting the
 * inflater attach it and adds it to the parent only on request.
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
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class ItemPptOutlineChapterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView editIv;
    @NonNull
    public final ImageView pointIv;
    @NonNull
    public final ImageView polishIv;
    /**
     * The nested list inside each chapter item. This class sets neither an adapter nor a layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView contentTv;

    @NonNull
    public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the item's LinearLayout root, which bind
        // casts.
        View root = inflater.inflate(R.layout.item_ppt_outline_chapter, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPptOutlineChapterBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return. id then names the lookup that came back
        // null.
        missingId:
        {
            // The layout must define the suffixed ids iv_edit_2 and iv_polish_2; they feed editIv
            // and polishIv.
            id = R.id.iv_edit_2;
            ImageView editIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (editIv == null) {
                break missingId;
            }

            id = R.id.iv_point;
            ImageView pointIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (pointIv == null) {
                break missingId;
            }

            id = R.id.iv_polish_2;
            ImageView polishIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (polishIv == null) {
                break missingId;
            }

            // If recycler_view is absent but tv_content is also absent, the error names
            // recycler_view, because it is checked first.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // The constructor takes three ImageView arguments in a row, so swapping editIv,
            // pointIv or polishIv compiles but binds the wrong image.
            return new ItemPptOutlineChapterBinding((LinearLayout) rootView, editIv, pointIv,
                    polishIv, recyclerView, contentTv);
        }
        // Runs only after a break, turning the failing id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemPptOutlineChapterBinding(@NonNull LinearLayout root, @NonNull ImageView editIv,
            @NonNull ImageView pointIv, @NonNull ImageView polishIv,
            @NonNull RecyclerView recyclerView, @NonNull TextView contentTv) {
        this.root = root;
        this.editIv = editIv;
        this.pointIv = pointIv;
        this.polishIv = polishIv;
        this.recyclerView = recyclerView;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}

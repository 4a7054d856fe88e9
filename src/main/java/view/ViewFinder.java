package view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * View 查找工具类，在给定 View 的子 View 中按 id 查找，找不到时返回 null。
 */
public class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Searches only inside the children of view, never view itself, so an id on the root is not
     * found. A non-group view or a group with no children gives null.
     */
    @Nullable
    public static <T extends View> T findDescendant(View view, @IdRes int id) {
        if(view instanceof ViewGroup){
            ViewGroup group = (ViewGroup) view;
            final int count = group.getChildCount();
            for(int i = 0; i<count; i++){
                // findViewById on a child also checks the child itself, so direct children and
                // deeper descendants both match; the first child in index order wins.
                View v = group.getChildAt(i).findViewById(id);
                // Unchecked cast: a view of another type with this id fails with
                // ClassCastException at the caller's assignment, not here.
                if(v!=null) return (T) v;
            }
        }
        return null;
    }

    /**
     * Same contract as {@link #findDescendant(View, int)}: searches the children of view, null if absent.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View view, @IdRes int id) {
        return findDescendant(view, id);
    }

}

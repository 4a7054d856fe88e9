/*
 * Finds the RecyclerView of a resumed fragment of a given type. It searches the activity's
 * fragments and, depth first, each added fragment's child fragments.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.fragment.ppt.PptTemplateFragment2;

/** Finds the grids of the template and material pages the tests look at. */
final class PptTemplates {

    private PptTemplates() {
    }

    /** The templates found by SearchActivity (its first page). */
    static RecyclerView found(SearchActivity search) {
        return grid(search, PptTemplateFragment2.class);
    }

    /** The grid of the shown fragment of that type among the activity's fragments and their children. */
    static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> type) {
        // Throws a NullPointerException when no fragment of that type is resumed, because shown
        // returns null in that case.
        Fragment f = shown(activity.getSupportFragmentManager(), type);
        return f.requireView().findViewById(R.id.m_recycler_view);
    }

    private static Fragment shown(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            // A fragment matches only if it is resumed. An added fragment that does not match is
            // still searched for matching children before the loop moves on.
            if (type.isInstance(f) && f.isResumed()) {
                return f;
            }
            Fragment child = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}

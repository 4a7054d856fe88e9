/*
 * Finds views by visible text, by id or by type, walking the view tree. It taps them as a user
 * would, by sending the click to the nearest ancestor that has a listener. Every search stops at
 * views that are not shown, so hidden branches never match. The dialog helpers walk
 * AppHost.dialogs() in order and search each decor view. currentPage reads ViewPager's private
 * layout position to tell the current page from its neighbours, and pullUp builds a drag gesture
 * from synthetic motion events.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;

import java.util.ArrayList;
import java.util.List;

/**
 * What the PPT screens' tests do as a user does: find what shows by its words, tap it (the nearest
 * view that takes the tap), find the list that shows.
 */
public final class PptUi {

    private PptUi() {
    }

    /** The shown text views under root whose text is text, in drawing order. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        // isShown also checks ancestors, so one hidden parent prunes its whole subtree.
        if (!v.isShown()) {
            return;
        }
        // contentEquals compares the characters of the CharSequence, so styled text matches on its
        // characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Taps the first shown view with that text: the view itself or the nearest parent taking taps. */
    public static void tap(View root, String text) {
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("\"" + text + "\" does not show");
        }
        // Only the first match is tapped, so among duplicates the earlier one in drawing order
        // wins.
        tap(found.get(0));
    }

    /** Taps v where it takes taps, else the nearest parent that does. */
    public static void tap(View v) {
        View target = v;
        // Climbs parents until one has a click listener, so tapping a label inside a clickable row
        // clicks the row. The climb stops once the parent is no longer a View, which happens at
        // the view root.
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new AssertionError(v + " takes no tap");
        }
        target.performClick();
    }

    /** Taps the view with that text in the showing dialog that has it. */
    public static void tapInDialog(String text) {
        // Dialogs are tried in the order dialogs() returns them. If two dialogs show the same
        // word, only the earlier one gets the tap.
        for (Dialog d : AppHost.dialogs()) {
            if (!texts(d.getWindow().getDecorView(), text).isEmpty()) {
                tap(d.getWindow().getDecorView(), text);
                return;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    /** The showing dialog that shows that text, or null. */
    public static Dialog dialogWith(String text) {
        for (Dialog d : AppHost.dialogs()) {
            if (!texts(d.getWindow().getDecorView(), text).isEmpty()) {
                return d;
            }
        }
        return null;
    }

    /** The showing dialog whose class is type, or null. */
    public static <D extends Dialog> D dialog(Class<D> type) {
        for (Dialog d : AppHost.dialogs()) {
            if (type.isInstance(d)) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** The first shown list under root with rows, or null. */
    public static RecyclerView shownList(View root) {
        // A list that has no laid-out rows does not count, so an empty list does not hide a filled
        // one found later in the walk.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getChildCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup && root.isShown()) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) root).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the row at position of the list (scrolled to it first). */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout. Measuring and laying out at the current size by
        // hand builds the target row now, so its holder can be found right away.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " does not show");
        }
        holder.itemView.performClick();
    }

    /** The page of the pager's current item (its other pages are laid out beside it, off screen). */
    public static View currentPage(androidx.viewpager.widget.ViewPager pager) {
        try {
            // ViewPager keeps each page's item index in the private position field of its
            // LayoutParams. Because the children are not ordered by item, reading that field is
            // how the current page is found.
            java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) {
                    return page;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("the pager shows no page");
    }

    /** The texts of the shown text views under root with that id, in drawing order. */
    public static List<String> textsOf(View root, int id) {
        List<String> out = new ArrayList<>();
        collectIds(root, id, out);
        return out;
    }

    private static void collectIds(View v, int id, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectIds(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The user's pull up at the end of a list: scrolled to its last row, then dragged up on its refresh layout. */
    public static void pullUp(AppHost host, RecyclerView list, View srl) {
        // Scrolls to the last row first, so the drag below starts at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.idle(300);
        long t = android.os.SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f;
        // The drag starts at 80% of the height and moves up 60 px every 10 ms for ten steps, then
        // lifts 600 px higher. On a 1000 px layout, for example, the finger goes from y=800 to
        // y=200.
        float y = srl.getHeight() * 0.8f;
        srl.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            srl.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        srl.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
        host.idle(300);
    }
}

/*
 * Finds pressable text in the view tree, presses it as a tap would, and reads back results: the
 * latest toast and the params of the commands StandInServer recorded. click looks in dialogs
 * newest first and then on the top activity, using find, which skips hidden subtrees and labels
 * that nothing listens to, so a found label always has a target. press sends a list row to its
 * AdapterView's item click and any other view to performClick. The helpers expect the right screen
 * on top and throw AssertionError with host.describe output otherwise.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the login, profile and settings tests do as a user: find the words on the screen or in a
 * dialog and press them, open the Mine tab and its rows, read the last toast, and ask the server
 * stand-in which commands reached it.
 */
public final class Steps {

    private Steps() {
    }

    /** The first shown text view under root whose text is exactly text and that a press reaches, or null. */
    public static TextView find(View root, String text) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped here.
        if (!root.isShown()) {
            return null;
        }
        // contentEquals compares with any CharSequence, so styled text matches by its characters;
        // a label that nothing listens to is skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && listener(root) != null) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first in child order, so the first matching label in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Presses the words text where they show: in the newest dialog that has them, else on the top
     * screen. The press goes to the nearest view that listens for it (a list row, a button, the
     * row around a label); then the app runs for half a second.
     */
    public static void click(AppHost host, String text) {
        TextView label = null;
        List<Dialog> dialogs = AppHost.dialogs();
        // Newest dialog first, stopping at the first that has the label, so a confirm dialog wins
        // over the screen beneath it.
        for (int i = dialogs.size() - 1; i >= 0 && label == null; i--) {
            label = find(dialogs.get(i).getWindow().getDecorView(), text);
        }
        if (label == null && host.top() != null) {
            label = find(host.top().getWindow().getDecorView(), text);
        }
        if (label == null) {
            // The error includes a description of the top screen, showing what was there instead.
            throw new AssertionError("\"" + text + "\" is not shown to press:\n" + host.describe(host.top()));
        }
        press(label);
        // Half a second of app time so that work posted by the press has run before the caller
        // checks.
        host.idle(500);
    }

    /** The view a press on view reaches: itself or the nearest around it that listens, or a list row; or null. */
    private static View listener(View view) {
        for (View v = view; v != null; ) {
            ViewParent parent = v.getParent();
            // A child of an AdapterView counts as a row even without its own listener, so list
            // items are found as they are.
            if (parent instanceof AdapterView || v.hasOnClickListeners()) {
                return v;
            }
            // Climbs through the parents; at the root the parent is not a View, which ends the
            // loop with null.
            v = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /** Presses the view, or the nearest one around it that listens (a list row included). */
    public static void press(View view) {
        View v = listener(view);
        if (v == null) {
            throw new AssertionError("nothing listens for a press on " + view);
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // performItemClick needs the row's position and id, both taken from the list.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** Opens the Mine tab of the main screen. */
    public static MainActivity openMine(AppHost host) {
        Activity top = host.top();
        if (!(top instanceof MainActivity)) {
            throw new AssertionError("not on the main screen:\n" + host.describe(top));
        }
        // Clicks the Mine tab view directly, then allows 300 ms for the switch.
        top.findViewById(R.id.m_mine_ll).performClick();
        host.idle(300);
        return (MainActivity) top;
    }

    /** Mine tab → "设置": the settings screen. */
    public static SetActivity openSettings(AppHost host) {
        openMine(host);
        click(host, "设置");
        return (SetActivity) on(host, SetActivity.class);
    }

    /** The top screen, checked to be of that type. */
    public static Activity on(AppHost host, Class<? extends Activity> type) {
        Activity top = host.top();
        if (!type.isInstance(top)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top:\n" + host.describe(top));
        }
        return top;
    }

    /** All-files access, as the user grants it in the system settings (the storage permission the app asks for). */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The params of the commands channel:c the stand-in received, oldest first. */
    public static List<JsonObject> sent(String channel, String c) {
        List<JsonObject> params = new ArrayList<>();
        for (Map<String, Object> r : StandInServer.get().requests()) {
            // Matches both the channel and the command code; param is stored as a JSON string and
            // parsed into an object, so a param that is not a JSON object would throw.
            if (channel.equals(r.get("channel")) && c.equals(r.get("c"))) {
                params.add(JsonParser.parseString((String) r.get("param")).getAsJsonObject());
            }
        }
        return params;
    }

    /** The text of the Mine tab's name line. */
    public static String mineName(AppHost host) {
        // Goes through openMine, so it also fails when the main screen is not on top.
        return ((TextView) openMine(host).findViewById(R.id.m_name_tv)).getText().toString();
    }
}

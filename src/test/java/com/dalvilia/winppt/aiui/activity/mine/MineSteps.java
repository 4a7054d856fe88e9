/*
 * Builds multi-step user actions from Steps and AppHost calls, so the Mine tests read as one call
 * per action. Most helpers let app time pass after acting, through Steps or host.idle; pressNow
 * finds and presses the view the same way Steps.click would but does not idle. The picture helper
 * writes a real PNG to the app's external cache and feeds it back through the intent the app
 * handed to the system.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.manager.mine.UserInfoCache;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * What the Mine tests do as a user beyond Steps: start and log in, open a row of the Mine tab and
 * wait for its screen, pick a picture in the system's picker.
 */
final class MineSteps {

    /**
     * Static helpers only; no instances.
     */
    private MineSteps() {
    }

    /** Starts the app, logs in by SMS and returns the account's id. */
    static String startLoggedIn(AppHost host, String phone) {
        host.startApp();
        host.loginBySms(phone);
        // Read after loginBySms returns, so the static userId holds the new account's id.
        return UserInfoCache.userId;
    }

    /** Mine tab → the row with that title: the screen it opens, once on top. */
    static <T extends Activity> T openRow(AppHost host, String title, Class<T> screen) {
        Steps.openMine(host);
        Steps.click(host, title);
        // awaitTop waits until that screen is on top and returns it typed.
        return host.awaitTop(screen);
    }

    /**
     * Answers the system's picker (the last intent the app handed off) with a new PNG picture,
     * as a user choosing it there does; returns the picture's file.
     */
    static File pickPicture(AppHost host, String name) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        // 60 by 40, filled blue, written as PNG; the quality argument of 100 has no effect on PNG
        // output.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Intent> handedOff = host.handedOff();
        Intent pick = handedOff.get(handedOff.size() - 1);
        // The last handed-off intent must be the GET_CONTENT picker; otherwise the helper fails
        // with that intent in the message rather than answering the wrong request.
        if (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) {
            throw new AssertionError("no picker was opened: " + pick);
        }
        // Answers with RESULT_OK and the file's URI as data, then idles so the app can read the
        // picture.
        host.answer(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.idle(500);
        return picture;
    }

    /**
     * Presses the words text in the newest dialog that shows them (else on the top screen), as
     * Steps.click does, but lets no app time pass afterwards: for a test that must act before the
     * app's next timed step.
     */
    static void pressNow(AppHost host, String text) {
        android.widget.TextView label = null;
        List<android.app.Dialog> dialogs = AppHost.dialogs();
        // Searches the dialogs from the newest down and stops at the first one that has the text.
        for (int i = dialogs.size() - 1; i >= 0 && label == null; i--) {
            label = Steps.find(dialogs.get(i).getWindow().getDecorView(), text);
        }
        if (label == null) {
            // Falls back to the top screen only if no dialog shows the text.
            label = Steps.find(host.top().getWindow().getDecorView(), text);
        }
        android.view.View v = label;
        // Climbs from the label to the nearest ancestor with a click listener, because the text
        // view itself may have none.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("\"" + text + "\" is not shown to press:\n" + host.describe(host.top()));
        }
        // No idle after the click: the app's timed steps have not run when this returns.
        v.performClick();
    }

    /** The texts the activity and its dialogs show (AppHost.describe). */
    static String shown(AppHost host) {
        return host.describe(host.top());
    }
}

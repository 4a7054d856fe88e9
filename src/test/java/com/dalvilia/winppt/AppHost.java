/*
 * Drives the app under Robolectric the way the system would, through the host's own stack of
 * activity controllers. launch adds a controller, and idle steps the main looper in 20 ms slices
 * with short real sleeps so background threads can progress. After each slice, follow launches
 * intents started for this package, records the rest, and destroys finishing activities after
 * passing their results down. Only one host lives per application: building a new one ends the
 * previous host's screens and clears process-wide statics. The other methods read the screen (top,
 * dialogs, describe, screenshot) or act on it (tap, loginBySms, answer, exitStatusOf).
 */
package com.dalvilia.winppt;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of Android's activity manager for the app under Robolectric: starts an activity,
 * runs the main looper while background work (the network) goes on, starts each activity the app
 * asks for in turn, and reads or draws what the screen shows.
 */
public final class AppHost {

    /**
     * Controllers in start order, newest last; top() takes the newest one that is not finishing.
     * Entries leave only when follow destroys a finished one or end clears them all.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Intents that follow found for another package or with no component, oldest first; the host
     * never clears this list.
     */
    private final List<Intent> handedOff = new ArrayList<>();

    /** The host of the app's last start in this test: a new host ends that process first. */
    private static AppHost last;
    /**
     * Compared by identity in the constructor, so only a previous host over this same application
     * object is ended.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each host is a new start of the app's process on the same device: the device has its shared
     * external storage, as a phone does (Environment reads it), and the app's process-wide state
     * that the last test's run left in this JVM (singletons, event bus, once-a-process flags) is
     * dropped. Stored data (preferences, files) is the device's and stays for the test's run.
     */
    public AppHost() {
        if (last != null && last.app == app) {
            last.end();
        }
        last = this;
        // Adds a shared external storage directory so that Environment reports storage as present
        // to the app.
        ShadowEnvironment.addExternalDir("sdcard");
        String w = "com.dalvilia.winppt.";
        // Each class is loaded by name and its singleton, bus and context statics are nulled. A
        // name that is not on the classpath makes dropStatics throw, so the list must match the
        // classes present.
        for (String name : new String[]{"com.hwangjr.rxbus.RxBus", w + "manager.mine.UserInfoCache",
                w + "manager.mine.GuestLoginManager", w + "manager.pay.VipManager", w + "manager.mine.GrayControlManager",
                w + "manager.mine.ChargeManager", w + "manager.mine.CoinManager", w + "manager.mine.BanManager",
                w + "manager.mine.MineDataManager", w + "manager.mine.ClipboardHelper", w + "manager.mine.ThirdPartyLoginManager",
                w + "manager.mine.FileUploadManager", w + "manager.mine.ExportManager", w + "manager.mine.PromptSortCache",
                w + "manager.pay.PayTracker", w + "manager.pay.PayManager", w + "manager.ppt.PPTDataManager",
                w + "manager.ppt.PPTManager", w + "manager.ppt.PPTStreamManager", w + "manager.ppt.CoursewareDataManager",
                w + "aiui.activity.personal.PersonalInfoCache", "com.mobile.auth.gatewayauth.PhoneNumberAuthHelper"}) {
            dropStatics(name);
        }
        // dropStatics leaves String fields alone, so the cached user identity is reset here by
        // hand.
        com.dalvilia.winppt.manager.mine.UserInfoCache.userId = "";
        com.dalvilia.winppt.manager.mine.UserInfoCache.userCode = "";
        com.dalvilia.winppt.manager.mine.UserInfoCache.sid = "";
        try {
            // A static boolean, which dropStatics skips as a primitive, so it is set to false here
            // by reflection, as a new process would have it.
            java.lang.reflect.Field checked = com.dalvilia.winppt.aiui.activity.MainActivity.class.getDeclaredField("rightsChecked");
            checked.setAccessible(true);
            checked.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends what this host's process shows, as the end of the process does: its dialogs, then its activities. */
    private void end() {
        // Dialogs go first, while the activities that hold their windows still exist.
        for (Dialog dialog : dialogs()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // its window is gone already
            }
        }
        // Only controllers not yet destroyed are taken through pause, stop and destroy, in that
        // order.
        for (ActivityController<? extends Activity> controller : stack) {
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // past that state already
                }
            }
        }
        // Afterwards top() returns null and follow finds none of this host's activities left to
        // destroy.
        stack.clear();
    }

    /** Sets the class's static singleton and context fields back to null, as a new process has them. */
    private static void dropStatics(String className) {
        try {
            Class<?> type = Class.forName(className);
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                // A field is cleared only when it is static, not final and not primitive, and its
                // type is the class itself, a type named ending in Bus, or a Context. E.g. a
                // static UserInfoCache field inside UserInfoCache is nulled, while a static String
                // is kept.
                int mod = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(mod) && !java.lang.reflect.Modifier.isFinal(mod)
                        && !field.getType().isPrimitive() && (field.getType() == type
                        || field.getType().getName().endsWith("Bus") || android.content.Context.class.isAssignableFrom(field.getType()))) {
                    // Private fields need setAccessible; final fields never reach this line.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name a component, since the class is loaded from it. setup() takes
            // the activity through create, start and resume, and the controller then joins the
            // stack, so it becomes top.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hosts a fragment that no screen of the app holds in a plain activity (started like any
     * other, so it is on top) and returns it once it is resumed.
     */
    public <F extends androidx.fragment.app.Fragment> F host(F fragment) {
        androidx.appcompat.app.AppCompatActivity activity = launch(androidx.appcompat.app.AppCompatActivity.class);
        // commitNow runs the transaction at once, and the activity is already resumed, so the
        // fragment is resumed before this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Runs the looper until an activity of that type is on top (about 10 s at most) and returns
     * it; else throws with what shows and the last toast.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T awaitTop(Class<T> type) {
        // Checked again after the wait, since idleUntil also returns when both time budgets have
        // run out.
        idleUntil(() -> type.isInstance(top()), 10000);
        if (!type.isInstance(top())) {
            throw new AssertionError(type.getSimpleName() + " not reached; last toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\n" + describe(top()));
        }
        return (T) top();
    }

    /**
     * The app's start as a user makes it: launches SplashActivity, clicks the agree view of the
     * consent dialog where it shows (a start with consent stored goes straight on), and runs the
     * looper until MainActivity is on top, and on until the start has settled (MainActivity's
     * guest-bind check, 800 ms after it resumes, has had its answer). Returns MainActivity.
     */
    public com.dalvilia.winppt.aiui.activity.MainActivity startApp() {
        launch(com.dalvilia.winppt.aiui.activity.SplashActivity.class);
        // 200 ms lets the splash screen show its consent dialog, if it shows one.
        idle(200);
        for (Dialog dialog : dialogs()) {
            // Only the consent dialog is clicked; when consent is already stored, none shows and
            // the loop does nothing.
            if (dialog instanceof com.dalvilia.winppt.aiui.dialog.mine.PrivacyDialog) {
                dialog.findViewById(R.id.agreement).performClick();
            }
        }
        idleUntil(() -> top() instanceof com.dalvilia.winppt.aiui.activity.MainActivity, 30000);
        if (!(top() instanceof com.dalvilia.winppt.aiui.activity.MainActivity)) {
            throw new AssertionError("MainActivity not reached; on top: " + top());
        }
        com.dalvilia.winppt.aiui.activity.MainActivity main = (com.dalvilia.winppt.aiui.activity.MainActivity) top();
        // 1500 ms covers the 800 ms delay of the guest-bind check and leaves 700 ms for its reply.
        idle(1500);
        return main;
    }

    /**
     * Logs in by SMS as a user does. The login screen is reached the way the app reaches it: from
     * MainActivity with no session by the Mine tab's header, else (a guest session, any other
     * screen) by Utils.goLogin as the app's gates call it; PreLoginActivity's "other ways" and
     * LoginActivity's phone entry lead to MobileLoginActivity. There the phone is entered, a code
     * is requested (B:1057) and read from the stand-in server, entered, the agreement ticked, and
     * login pressed (V9 10002, or 10009 with a guest id). Returns once the screen has closed and
     * the user is logged in (UserInfoCache); throws with what shows where it is not.
     */
    public void loginBySms(String phone) {
        Activity top = top();
        // The idle between the two clicks lets the Mine tab switch before its header is clicked.
        if (top instanceof com.dalvilia.winppt.aiui.activity.MainActivity
                && !com.dalvilia.winppt.manager.mine.UserInfoCache.getInstance().isLoggedIn()) {
            top.findViewById(R.id.m_mine_ll).performClick();
            idle(300);
            top.findViewById(R.id.m_userinfo_ll).performClick();
        } else if (!(top instanceof com.dalvilia.winppt.aiui.activity.mine.PreLoginActivity)
                && !(top instanceof com.dalvilia.winppt.aiui.activity.mine.LoginActivity)
                && !(top instanceof com.dalvilia.winppt.aiui.activity.mine.MobileLoginActivity)) {
            // A login screen already on top is left alone, so the steps below go on from wherever
            // the flow stands.
            com.dalvilia.winppt.utils.Utils.goLogin(top);
        }
        idle(300);
        // Each screen here is optional and is handled in this order: PreLoginActivity, then
        // LoginActivity, then MobileLoginActivity. The 300 ms after each click lets follow launch
        // the next screen.
        if (top() instanceof com.dalvilia.winppt.aiui.activity.mine.PreLoginActivity) {
            top().findViewById(R.id.m_sign_other_btn).performClick();
            idle(300);
        }
        if (top() instanceof com.dalvilia.winppt.aiui.activity.mine.LoginActivity) {
            top().findViewById(R.id.m_mobile_ll).performClick();
            idle(300);
        }
        // Held in a local because the checks after login need this screen, and top() changes once
        // it finishes.
        Activity screen = top();
        if (!(screen instanceof com.dalvilia.winppt.aiui.activity.mine.MobileLoginActivity)) {
            throw new AssertionError("SMS login screen not reached:\n" + describe(screen));
        }
        ((EditText) screen.findViewById(R.id.m_phone_et)).setText(phone);
        // Runs before the code request, so the request is not dropped by the fast-click check.
        waitOutFastClick();
        screen.findViewById(R.id.m_code_tv).performClick();
        standin.server.StandInServer server = standin.server.StandInServer.get();
        // lastAuthCode stays null until the server has issued a code for this phone; the request
        // has up to 10000 ms to arrive.
        idleUntil(() -> server.lastAuthCode(phone) != null, 10000);
        if (server.lastAuthCode(phone) == null) {
            throw new AssertionError("no SMS code was sent to " + phone + ":\n" + describe(screen));
        }
        idle(500);
        ((EditText) screen.findViewById(R.id.m_code_et)).setText(server.lastAuthCode(phone));
        screen.findViewById(R.id.m_choice_iv).performClick();
        screen.findViewById(R.id.m_login_tv).performClick();
        // After the screen finishes, another 1500 ms lets follow destroy it and lets the login
        // result reach UserInfoCache.
        idleUntil(() -> screen.isFinishing(), 10000);
        idle(1500);
        // Passes only when the screen has finished, a user is logged in, and the session is not a
        // guest one.
        if (!screen.isFinishing() || !com.dalvilia.winppt.manager.mine.UserInfoCache.getInstance().isLoggedIn()
                || com.dalvilia.winppt.manager.mine.GuestLoginManager.getInstance().isGuestSession()) {
            throw new AssertionError("SMS login of " + phone + " did not complete:\n" + describe(top()));
        }
    }

    /**
     * Runs action (a click, say); where the app calls System.exit in it, the exit is stopped and
     * its status returned, so the test's JVM goes on. Returns null when the app did not exit.
     */
    @SuppressWarnings("removal")
    public static Integer exitStatusOf(Runnable action) {
        // A one-element array, because the anonymous manager below must write the status.
        Integer[] status = {null};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Both permission checks allow everything, so only exit is stopped and the finally
            // block can still set the previous manager back.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }

            @Override
            public void checkExit(int code) {
                // Records the status first, then throws so that System.exit never ends the JVM;
                // the exception unwinds out of the action.
                status[0] = code;
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // A SecurityException that no exit caused comes from the action itself and goes on to
            // the caller.
            if (status[0] == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }

    /**
     * Runs the looper in steps of 100 ms until done holds, at most until both maxMs of app time and
     * maxMs of real time have passed (a step of app time takes less real time, and the network may
     * need that time on a busy machine); returns whether it came to hold (for waits on the network,
     * whose speed varies from machine to machine).
     */
    public boolean idleUntil(java.util.function.BooleanSupplier done, long maxMs) {
        // The real-time deadline, measured with System.nanoTime.
        long until = System.nanoTime() + maxMs * 1_000_000L;
        // The loop goes on while either budget remains. With maxMs 1000, each 100 ms step of app
        // time costs at least 25 ms of real sleep, so the real second usually ends the wait after
        // about 40 steps, or 4000 ms of app time.
        for (long waited = 0; (waited < maxMs || System.nanoTime() < until) && !done.getAsBoolean(); waited += 100) {
            idle(100);
        }
        // Evaluated once more, so the result says whether done holds rather than which budget ran
        // out.
        return done.getAsBoolean();
    }

    /** BizSMSRequest drops a request made within 800 ms of the app's last fast-click check: waits that out. */
    public void waitOutFastClick() {
        // 900 ms leaves 100 ms of margin over the 800 ms window, measured in wall-clock time.
        while (System.currentTimeMillis() - com.dalvilia.winppt.utils.Utils.lastClickTime < 900) {
            idle(100);
        }
    }

    /** Runs the main looper for about ms milliseconds of app time, letting background threads work. */
    public void idle(long ms) {
        // Slices are 20 ms each: ms 100 gives 5 slices, and anything under 40 gives 1, so each
        // call advances at least 20 ms.
        long steps = Math.max(1, ms / 20);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // 5 ms of real sleep per slice lets background threads run and post their results
                // to the looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop goes on.
                Thread.currentThread().interrupt();
            }
            // Runs after every slice, so a screen started during a slice is launched and runs in
            // the next one.
            follow();
        }
    }

    /** Starts the activities the app has asked for since the last call; finished ones are destroyed. */
    /**
     * The intents the app started that no screen of its own takes (the installer, a share sheet, a
     * browser): the system's part, oldest first.
     */
    public List<Intent> handedOff() {
        // Returns the host's own list, not a copy, so later follow calls add to the list the
        // caller holds.
        return handedOff;
    }

    /**
     * A finger's tap on the view (down, then up, at its centre), as a device delivers it: a view
     * that is not clickable, or not enabled, ignores it. Idle afterwards for the click to run.
     */
    public static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // The centre in the view's own coordinates, e.g. (100, 50) for a 200 by 100 view; the
        // events go straight to the view, past its parents.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Events from obtain are pooled, so they are returned once dispatched.
        down.recycle();
        up.recycle();
    }

    /**
     * Called by idle after every slice. Each started intent is taken from the shadow application
     * only once, so a later call never relaunches it.
     */
    public void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent with no component, or one for another package, is recorded for handedOff
            // rather than launched.
            if (next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
            } else {
                handedOff.add(next);
            }
        }
        // Iterates over a copy, since finished controllers are removed from the stack inside the
        // loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                // The result is handed down before destroy, while the finishing activity still
                // holds it.
                deliverResult(controller.get());
                controller.pause().stop().destroy();
                stack.remove(controller);
            }
        }
    }

    /**
     * A screen that was started for a result and is closing hands its result to the screen below
     * it, as the system does (onActivityResult); one started without a request code hands nothing.
     */
    private void deliverResult(Activity finished) {
        int index = -1;
        // Finds the finished activity's place in the stack; when it is not there, index stays -1
        // and nothing is delivered.
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get() == finished) {
                index = i;
            }
        }
        // Only the nearest screen below that is not finishing gets the result, and then the search
        // stops.
        for (int i = index - 1; i >= 0; i--) {
            Activity caller = stack.get(i).get();
            if (!caller.isFinishing()) {
                try {
                    shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with startActivity: there is no result to hand back
                }
                return;
            }
        }
    }

    /**
     * Answers an intent the app handed to the system for a result (a document picker, a settings
     * page) as the system does: the result goes to the screen on top, which asked for it.
     */
    public void answer(Intent handedOffIntent, int resultCode, Intent data) {
        // top() must not be null. receiveResult finds the request the app made with
        // handedOffIntent, and the 200 ms that follow let the app react.
        shadowOf(top()).receiveResult(handedOffIntent, resultCode, data);
        idle(200);
    }

    /** The activity on top: the last started one that is not finishing. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The dialogs that are showing now, oldest first. */
    public static List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        // The shadow's list can hold dialogs that were shown earlier and have since been
        // dismissed, so only those still showing are kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /** One line for each visible view of the activity and of each showing dialog. */
    public String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(activity.getClass().getName()).append('\n');
        // Two spaces of indent per level of the view tree.
        describe(activity.getWindow().getDecorView(), 0, out);
        for (Dialog dialog : dialogs()) {
            out.append("== dialog ").append(dialog.getClass().getName()).append('\n');
            describe(dialog.getWindow().getDecorView(), 0, out);
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            // A view that is not visible is skipped along with its whole subtree.
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id with no resource entry, such as one generated
            // at run time, so the number is printed instead.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                // An empty EditText shows its hint instead of its text.
                out.append(" hint \"").append(((EditText) view).getHint()).append('"');
            }
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the activity, and each showing dialog over it, into a PNG file. */
    public void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 pixel each way, since Bitmap.createBitmap rejects a zero size, as a window
        // that has not been laid out would give.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View decor = dialog.getWindow().getDecorView();
            // Each dialog first dims everything drawn so far with black at alpha 120 of 255, then
            // is drawn centred. For example, a 400 by 300 dialog in a 1080 by 1920 window lands at
            // (340, 810).
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        // The file must have a parent directory; any missing folders are created.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

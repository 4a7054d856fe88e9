/*
 * Default methods that UI classes mix in to report AI usage, show toasts and schedule work. The
 * one-argument aiLimit forwards with consumeOne false to the two-argument form, which is empty
 * here. The message helpers go through getContext to ToastUtil, and the threading helpers post to
 * the main looper or pass work to the TaskExecutor pool.
 */
package callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.manager.mine.TaskExecutor;

/**
 * Mixed into screens, dialogs and views that use an AI feature: the usage report (aiLimit) and
 * the small message and threading helpers they call unqualified.
 */
public interface ConsumeCallback {

    /**
     * Reports one use of the AI interface of this type, without consuming a coin.
     */
    default void aiLimit(int interfaceType) {
        aiLimit(interfaceType, false);
    }

    /**
     * Reports one use of the AI interface of this type and, when consumeOne is set, consumes one
     * coin. Done by the consume-info request; other implementors report nothing.
     */
    default void aiLimit(int interfaceType, boolean consumeOne) {
    }

    /**
     * The context messages are shown with. Views, dialogs and fragments have their own
     * getContext(), which takes the place of this one; an implementor that is itself a Context
     * (the application) answers itself, any other null.
     */
    default Context getContext() {
        // A null result makes showToast do nothing, since ToastUtil.show returns early on a null
        // context.
        return this instanceof Context ? (Context) this : null;
    }

    default void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    default void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Runs the action on the main thread after delayMillis.
     */
    default void runDelayed(Runnable action, int delayMillis) {
        // Each call creates a new Handler on the main looper; the int delay is widened to long for
        // postDelayed.
        new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
    }

    /**
     * Runs the action on the shared worker pool.
     */
    default void runInBackground(Runnable action) {
        TaskExecutor.getInstance().execute(action);
    }
}

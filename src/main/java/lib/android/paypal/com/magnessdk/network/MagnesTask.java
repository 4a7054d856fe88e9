/*
 * Base for runnable background jobs with empty onBegin, onPrepare and onEnd hooks; submit enqueues
 * the task on TaskExecutor.getInstance().
 */
package lib.android.paypal.com.magnessdk.network;

public abstract class MagnesTask implements Runnable {

    String debugMessage = "****MAGNES DEBUGGING MESSAGE****";

    public void onBegin() {

    }

    void onPrepare() {
    }

    public void submit() {
        TaskExecutor.getInstance().enqueue(this);
    }

    public void onEnd() {

    }

}

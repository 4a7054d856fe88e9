/*
 * Runs one OAID refresh for an OaidClient: it loads the stored info and publishes it as lastInfo,
 * then resolves fresh info using that cache. Fresh info is written as JSON under "oaid" and
 * published too. Returns null when nothing resolves or an exception occurs.
 */
package app.oaid;

import java.util.concurrent.Callable;

public class OaidTask implements Callable<OaidInfo> {

    public final OaidClient owner;

    public OaidTask(OaidClient owner) {
        this.owner = owner;
    }

    @Override
    public OaidInfo call() {
        OaidInfo info = null;
        try {
            OaidInfo cache = owner.store.load();
            if (cache != null) {
                owner.lastInfo = cache;
            }
            info = owner.resolveInfo(owner.appContext, cache);
            if (info != null) {
                // Persist the fresh result for the next start
                owner.store.prefs.edit().putString("oaid", info.toJson().toString()).apply();
            }
            if (info != null) {
                owner.lastInfo = info;
            }
        } catch (Exception error) {
            // The message lands on whichever info was last published, possibly the cache loaded in
            // this call.
            if (owner.lastInfo != null) {
                owner.lastInfo.errorMessage = error.getMessage();
            }
            error.getMessage();
            info = null;
        }
        return info;
    }
}

/*
 * Contract for a source that first reports support, then fetches an identifier and a limit flag.
 */
package app.oaid;

import android.content.Context;

public interface IdProvider {

    boolean isSupported(Context context);

    IdResult fetchInfo(Context context);

    class IdResult {
        public String id;
        public boolean limitEnabled;
    }
}

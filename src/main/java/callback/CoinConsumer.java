/*
 * One accessor: implementors hand back the Context that coin handling uses.
 */
package callback;

import android.content.Context;

/**
 * Something that spends coins; the context is what coin prompts and requests run with.
 */
public interface CoinConsumer {

    Context getContext();
}

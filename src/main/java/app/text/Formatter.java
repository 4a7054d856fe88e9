/*
 * Contract for turning a raw string, with an optional charset, into a non-null CharSequence.
 */
package app.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Formatter {

    @NonNull
    CharSequence format(@Nullable String charset, @NonNull String raw);
}

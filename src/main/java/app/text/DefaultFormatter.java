/*
 * Identity Formatter that ignores the charset and returns the raw string unchanged.
 */
package app.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultFormatter implements Formatter {
    @Override
    @NonNull
    public CharSequence format(@Nullable String charset, @NonNull String raw) {
        return raw;
    }
}

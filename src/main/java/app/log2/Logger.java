/*
 * Declares a logging contract: keyed entries with a type tag, or with a severity, message and
 * optional throwable, plus severity-based error and level calls and a flush.
 */
package app.log2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Logger {
    void log(@NotNull String logKey, @NotNull String logTypeTag);

    void logWithCause(@NotNull String logKey, int severity, @NotNull String message, @Nullable Throwable throwable);

    void flush();

    void logError(int severity, @Nullable Throwable throwable);

    void logLevel(int severity, @Nullable Throwable throwable);
}

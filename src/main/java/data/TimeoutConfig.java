/*
 * Value pair of an enabled flag and a timeout, compared and hashed by both fields.
 */
package data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeoutConfig {
    public boolean enabled;
    public long timeout;

    public TimeoutConfig(boolean enable, long timeout) {
        this.enabled = enable;
        this.timeout = timeout;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeoutConfig)) return false;
        TimeoutConfig config = (TimeoutConfig) o;
        return enabled == config.enabled && timeout == config.timeout;
    }

    @Override
    public int hashCode() {
        // The hash combines both fields, so enabled true with timeout 5 gives 31 * 1 + 5 = 36.
        // Both fields are public and mutable, so changing one after the object is used as a map
        // key changes this result.
        int result = enabled ? 1 : 0;
        result = 31 * result + Long.hashCode(timeout);
        return result;
    }

    public final long getTimeout() {
        return timeout;
    }

    @NotNull
    @Override
    public String toString() {
        return "Config(enable=" + enabled + ", timeout=" + timeout + ")";
    }
}

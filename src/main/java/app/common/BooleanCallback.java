/*
 * Single-method callback that hands the caller one boolean availability result.
 */
package app.common;

public interface BooleanCallback {
    void onResult(boolean available);
}

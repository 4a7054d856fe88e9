/*
 * Single-method callback that signals completion, with no result value or error.
 */
package app.common;

public interface Callback {
    void onComplete();
}

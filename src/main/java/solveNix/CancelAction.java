/*
 * Cancel callback with no arguments that may throw any Throwable, checked ones included.
 */
package solveNix;

@FunctionalInterface
public interface CancelAction {
    void cancel() throws Throwable;
}

/*
 * Declares one callback receiving two boolean flags, status and canrun.
 */
package pager.events;

public interface ToggleListener {
    void onToggle(boolean status, boolean canrun);
}

package pager.events;

import androidx.annotation.NonNull;

import pager.Element;

/**
 * Listener for target changes of an Element.
 */
public interface TargetListener {

    /**
     * Called when the target element changes.
     *
     * @param element the target element
     */
    void onTargetChanged(@NonNull Element element);
}

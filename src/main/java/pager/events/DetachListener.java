package pager.events;

import androidx.annotation.NonNull;

import pager.Element;

/**
 * Listener for detachments from an Element.
 */
public interface DetachListener {

    /**
     * Called when detached from an Element.
     *
     * @param element the Element
     */
    void onDetach(@NonNull Element element);
}

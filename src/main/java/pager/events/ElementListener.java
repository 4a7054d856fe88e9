package pager.events;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import model.Value;
import pager.Element;

/**
 * Listener for element changes.
 */
public interface ElementListener {

    /**
     * Called when an element changes.
     *
     * @param element  the changed element
     * @param oldValue the old value of the element
     * @param newValue the new value of the element
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP,
            RestrictTo.Scope.SUBCLASSES})
    void onElementChanged(@NonNull Element element, @NonNull Value oldValue, @NonNull Value newValue);
}

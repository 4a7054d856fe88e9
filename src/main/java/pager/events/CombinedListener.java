package pager.events;

/**
 * Listener for combined events on an Element.
 * It extends the DetachListener and TargetListener interfaces.
 */
public interface CombinedListener extends DetachListener, TargetListener {
}

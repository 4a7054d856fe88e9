package pager;

/**
 * An element shown on a page; the listeners in {@code pager.events} report its detachment, target
 * and value changes.
 */
public interface Element {
}

package pager;

/**
 * A pager of {@link Page}s, as passed to the pager callbacks of {@code pager.events}.
 */
public interface Pager {
}

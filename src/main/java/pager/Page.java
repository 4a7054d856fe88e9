package pager;

/**
 * One page of a {@link Pager}, as passed to the page callbacks of {@code pager.events}.
 */
public interface Page {
}

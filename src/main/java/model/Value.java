package model;

/**
 * The value of a {@code pager.Element}, as passed to element change listeners.
 */
public interface Value {
}

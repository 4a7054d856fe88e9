/*
 * Method-free marker type, returned by Schema.createRule for rules.
 */
package app.schema2;

public interface SchemaMarker {
}

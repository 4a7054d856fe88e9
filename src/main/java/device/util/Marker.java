/*
 * An empty interface with no methods, usable only as a type tag.
 */
package device.util;

public interface Marker {
}

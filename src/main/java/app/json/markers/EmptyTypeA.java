/*
 * Empty final class with only a public no-argument constructor, carrying no state.
 */
package app.json.markers;

public final class EmptyTypeA {
    public EmptyTypeA() {
    }
}

// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central:
// the parameters of one request.
package rxhttp.wrapper.param;

public interface Param<P extends Param<P>> {

    /**
     * Adds a parameter; a later value for the same key replaces the earlier one.
     */
    P add(String key, Object value);
}

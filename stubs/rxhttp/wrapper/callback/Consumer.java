// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central:
// a callback taking one value.
package rxhttp.wrapper.callback;

public interface Consumer<T> {

    void accept(T t);
}

// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central:
// when a cached response is used.
package rxhttp.wrapper.cache;

public enum CacheMode {
    /** Only the network; nothing is cached. */
    ONLY_NETWORK,
    /** The network first; each response is cached, and read back when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

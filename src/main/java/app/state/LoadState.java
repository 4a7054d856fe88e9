package app.state;

/**
 * Paging load states; End means nothing more to fetch, which differs from Fail.
 */
public enum LoadState {
    /**
     * 加载完成
     */
    Complete,
    /**
     * 正在加载... ...
     */
    Loading,
    /**
     * 加载失败
     */
    Fail,
    /**
     * 没有更多数据
     */
    End,
}

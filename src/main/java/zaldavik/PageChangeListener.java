package zaldavik;

/**
 * Listener for page change events.
 */
public interface PageChangeListener {

    /**
     * Called when the scroll state changes.
     *
     * @param state the new scroll state
     */
    void onPageScrollStateChanged(int state);

    /**
     * Called with no arguments, so the page involved must be looked up by the implementer.
     */
    void onPageChanged();

    /**
     * Called while a page is being scrolled.
     *
     * @param position the current page position
     * @param offset   the scroll offset of the page
     * @param code     the scroll offset in pixels
     */
    void onPageScrolled(int position, float offset, int code);

    /**
     * No parameters; callers pass no position here, unlike onPageSelected.
     */
    void onPageInit();

    void onPageLoaded();

    /**
     * Called when a page is selected.
     *
     * @param position the selected page position
     */
    void onPageSelected(int position);
}

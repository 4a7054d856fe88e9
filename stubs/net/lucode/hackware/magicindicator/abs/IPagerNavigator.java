// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), not served by Maven Central:
// the navigator contract a MagicIndicator hosts.
package net.lucode.hackware.magicindicator.abs;

/**
 * A navigator drawn inside a {@link net.lucode.hackware.magicindicator.MagicIndicator}. The
 * indicator forwards the pager's callbacks to it.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called when the navigator is set on an indicator; builds its views.
     */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}

// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), not served by Maven Central:
// a title of a CommonNavigator, told when it is selected, deselected, entered or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The page of this title is being scrolled away from.
     *
     * @param leavePercent 0 to 1, how far it has been left
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The page of this title is being scrolled towards.
     *
     * @param enterPercent 0 to 1, how far it has been entered
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

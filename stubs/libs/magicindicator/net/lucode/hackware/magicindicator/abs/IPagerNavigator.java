/*
 * Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator (MagicIndicator 1.5/1.6, not
 * served by any registry): what a MagicIndicator shows and passes the pager's events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Called when the navigator is put into a MagicIndicator: it builds its views here. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what MagicIndicator drives.
package net.lucode.hackware.magicindicator.abs;

/**
 * There is no onDetachFromMagicIndicator here, unlike the library.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

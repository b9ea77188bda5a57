/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, in order, so the indicator can follow them. */
    void onPositionDataProvide(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

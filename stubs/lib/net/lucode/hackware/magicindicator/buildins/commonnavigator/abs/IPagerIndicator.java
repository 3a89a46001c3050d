// Stand-in for MagicIndicator (not served / cannot run here): the mark drawn under the selected tab, given each tab's bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageSelected(int position);

    void onPositionDataProvide(List<Rect> dataList);
}

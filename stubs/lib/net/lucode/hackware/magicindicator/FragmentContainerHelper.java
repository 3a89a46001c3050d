// Stand-in for MagicIndicator (not served / cannot run here): passes fragment switches to the attached indicators; the change is shown at once (no scroll animation, whatever smooth says).
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(selectedIndex);
        }
    }
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, androidx flavour), written for this app.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/** Drives indicators where no pager is used (e.g. fragments switched by hand). */
public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /** The indicator moves to the tab at once either way. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0, 0);
        }
    }
}

// Stand-in for MagicIndicator (not served / cannot run here): the adapter's titles in a row (equal widths in adjust mode), the indicator behind them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Only stored here; the library's navigator rebuilds itself when a new adapter is set
        // while it is attached.
        this.adapter = adapter;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Builds the titles and the indicator from the adapter. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(selected);
    }

    public void onPageSelected(int index) {
        selected = index;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == index) {
                // Every other title hears onDeselected on each selection; the library sends it
                // only to titles not already deselected.
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, false);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, false);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(index);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            List<Rect> positions = new ArrayList<>();
            for (int i = 0; i < titles.getChildCount(); i++) {
                View t = titles.getChildAt(i);
                // Whole title bounds only; the library also passes the content bounds of titles
                // that implement IMeasurablePagerTitleView.
                positions.add(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom()));
            }
            indicator.onPositionDataProvide(positions);
        }
    }
}

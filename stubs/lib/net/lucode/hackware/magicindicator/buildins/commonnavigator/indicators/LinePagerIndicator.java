// Stand-in for MagicIndicator (not served / cannot run here): a (rounded) line as wide as the selected tab, yOffset above the bottom.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> positions = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int selected;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected < 0 || selected >= positions.size()) {
            return;
        }
        // Always the selected title's full bounds, moved at once; the library also offers
        // wrap-content and fixed-width modes and slides the line on scroll.
        Rect tab = positions.get(selected);
        if (!colors.isEmpty()) {
            // Picks one color by index; the library blends neighbouring colors during a scroll.
            paint.setColor(colors.get(selected % colors.size()));
        }
        float bottom = getHeight() - yOffset;
        canvas.drawRoundRect(new RectF(tab.left, bottom - lineHeight, tab.right, bottom), roundRadius, roundRadius, paint);
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}

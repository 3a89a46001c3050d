// Stand-in for Android-PickerView (not served / cannot run here): a vertical wheel drawn as text rows; dragging moves the current item and tells the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int visibleCount = 5;
    private boolean cyclic = true;
    private int current;
    private float downY;
    private float dragY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.5f;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    /** index of the row shift rows away from current, or -1 when there is none */
    private int indexAt(int shift) {
        int count = getItemsCount();
        int i = current + shift;
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((i % count) + count) % count;
        }
        return i >= 0 && i < count ? i : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int half = visibleCount / 2 + 1;
        for (int shift = -half; shift <= half; shift++) {
            int index = indexAt(shift);
            if (index < 0) {
                continue;
            }
            float y = centerY + shift * itemHeight + dragY;
            paint.setColor(shift == 0 && dragY == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragY = 0;
                invalidate();
                return true;
            // On release this stub jumps straight to the new row, without the fling or settling
            // scroll of the library's wheel. With an itemHeight of 100 px, a drag of -230 px gives
            // -round(-2.3) = 2, so the wheel moves two rows on. A non-cyclic wheel dragged past
            // either end stops at the first or last item.
            case MotionEvent.ACTION_UP:
                float moved = event.getY() - downY;
                // A tap picks the row tapped; a drag moves by the rows dragged over.
                int shift = Math.abs(moved) < itemHeight / 4
                        ? Math.round((event.getY() - getHeight() / 2f) / itemHeight)
                        : -Math.round(moved / itemHeight);
                dragY = 0;
                int index = indexAt(shift);
                if (index < 0) {
                    index = shift < 0 ? 0 : getItemsCount() - 1;
                }
                if (getItemsCount() > 0 && index != current) {
                    current = index;
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

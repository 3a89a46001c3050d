/*
 * Draws a vertical letter index: each entry of crList in a stacked row, centered horizontally,
 * with the chosen entry in the primary color and bold. onMeasure forces the height to
 * getMaxHeight, which sums the same per-row step that onDraw uses plus padding. Touch Y is mapped
 * to an entry index; moving to a new index notifies the listener with that entry and the raw
 * screen position and highlights it, while up or cancel clears the highlight and calls
 * onTouchingUp. crList starts as A to Z and can be replaced with setCrList.
 */
package com.zalvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvora.R;
import com.zalvora.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCitySideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    String TAG = "sideBar";
    /**
     * setCrList stores the given list itself; later edits to that list show up only on the next
     * measure and draw.
     */
    public List<String> crList;
    public String[] letters = new String[] { "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z" };
    /**
     * 6 dp gap added above every row, and twice more at the end of getMaxHeight.
     */
    private int mSpace;
    public SelectCitySideBar(Context context) {
        super(context);
        crList = new ArrayList();
        crList.addAll(Arrays.asList(letters));
        mSpace = DensityUtils.dp2px( 6);
    }

    public SelectCitySideBar(Context context,AttributeSet attrs){
        super(context, attrs);
        crList = new ArrayList();
        crList.addAll(Arrays.asList(letters));
        mSpace = DensityUtils.dp2px( 6);
    }

    public SelectCitySideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        crList = new ArrayList();
        crList.addAll(Arrays.asList(letters));
        mSpace = DensityUtils.dp2px( 6);
    }

    public void setCrList(List<String> crList) {
        // A null list makes onDraw's and dispatchTouchEvent's exceptions get caught, but it would
        // fail in getMaxHeight during measuring.
        this.crList = crList;
        // The height follows the list size, so a new list is measured again.
        requestLayout();
        invalidate();
    }

    // 选中
    private int choose = -1;
    private Paint paint = new Paint();

    private Paint.FontMetrics fontMetrics;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored; the height always comes from the entry count.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMaxHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float childHeight = 0;
        try{
            for (int i = 0; i < crList.size(); i++) {
                paint.setTypeface(Typeface.DEFAULT);
                paint.setAntiAlias(true);
                paint.setTextSize(DensityUtils.sp2px(12));
                fontMetrics = paint.getFontMetrics();
                // fontMetrics.top is negative, so each row adds the gap plus the font's height
                // above the baseline, and childHeight is row i's baseline. With mSpace 18 px and
                // top -40, baselines fall at 58, 116 and so on.
                childHeight += (mSpace - fontMetrics.top);
                // 选中项高亮加粗
                if (i == choose) {
                    paint.setColor(getResources().getColor(R.color.colorPrimary));
                    paint.setFakeBoldText(true);
                } else {
                    paint.setColor(getResources().getColor(R.color.c999999));
                }
                // x坐标等于中间-字符串宽度的一半.
                float posX = (getWidth() / 2f) - (paint.measureText(crList.get(i)) / 2f);
                canvas.drawText(crList.get(i), posX, childHeight, paint);
                // The reset clears the bold flag and color, which is why the paint is set up again
                // on every pass.
                paint.reset();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            final int action = event.getAction();
            final float y = event.getY();
            final int oldChoose = choose;
            final SelectCitySideBar.OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
            // Splits the height into equal bands, one per entry; with height 600, 26 entries and y
            // 300 this gives 13, the entry "N" of the default list.
            final int c = (int) (y / getHeight() * (crList.size()));

            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting the finger or a cancelled gesture clears the highlight and notifies
                    // onTouchingUp.
                    choose = -1;
                    if(listener != null){
                        listener.onTouchingUp();
                    }

                    invalidate();
                    break;

                default:
                    // 判断是否触碰不同的字母.
                    if (oldChoose != c) {
                        if (c >= 0 && c < crList.size()) {
                            if (listener != null) {
                                listener.onTouchingLetterChanged(crList.get(c),event.getRawX(),event.getRawY());
                            }

                            choose = c;
                            invalidate();
                        }
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Always consumes the event, so touches never reach onTouchEvent.
        return true;
    }

    /**
     * 接口
     *
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, float rawX, float rawY);
        void onTouchingUp();

    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * For 26 rows with a 58 px step and mSpace 18, this returns 26 * 58 + 36 = 1544.
     */
    public int getMaxHeight() {
        if(paint == null){
            return 0;
        }
        float childHeight = 0;
        for (int i = 0; i < crList.size(); i++) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtils.sp2px(12));
            fontMetrics = paint.getFontMetrics();
            childHeight += (mSpace - fontMetrics.top);
        }
        paint.reset();
        return (int)childHeight + mSpace * 2;
    }

}

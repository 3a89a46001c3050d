package com.zalvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Tapping or dragging over a star selects it and every star before it;
 * getStar() returns how many are selected. All five are selected at first.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mStarSize;
    private final float mStarGap;
    private float mStar = STAR_COUNT;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 28 * density;
        mStarGap = 12 * density;
        // A five-pointed star in a mStarSize square: outer points on the circle, inner at 0.4 of it.
        float r = mStarSize / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (len * Math.cos(angle));
            float y = r + (float) (len * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    public float getStar() {
        return mStar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            mPaint.setColor(i < mStar ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (mStarSize + mStarGap), getPaddingTop());
            canvas.drawPath(mStarPath, mPaint);
            canvas.restore();
        }
    }

    /**
     * The star under the finger is the last one selected; left of the first star still counts as
     * one, so at least one star stays selected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int index = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mStarGap)) + 1;
            mStar = Math.max(1, Math.min(STAR_COUNT, index));
            invalidate();
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

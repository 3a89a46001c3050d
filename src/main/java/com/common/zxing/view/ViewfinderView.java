/*
 * Draws the scan overlay and animates it: onDraw schedules its own redraw every ANIMATION_DELAY
 * ms, so the loop runs as long as the view keeps being drawn. Each pass recomputes the square from
 * the view size, moves the scan line one step, and draws the points collected since the last pass
 * before dropping them. drawViewfinder forces a redraw of the whole view.
 */
package com.common.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan window drawn over the camera preview: a dimmed surround, a centred square with corner marks,
 * a scan line moving down it, and the possible result points last added.
 */
public final class ViewfinderView extends View implements FinderViewPointCallBack {
    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    /**
     * Swapped for an empty list on every draw, so each point shows for one frame only.
     */
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();
    /**
     * Y of the scan line in view pixels; onDraw puts it back at the frame top when it falls
     * outside.
     */
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square's side is 5/8 of the shorter dimension, centred: a 1080x1920 view gives side
        // 675 and a frame of (202, 622, 877, 1297).
        int side = Math.min(width, height) * 5 / 8;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        paint.setColor(0x60000000);
        // Four rectangles cover the area above, left of, right of and below the frame, leaving the
        // square clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.WHITE);
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 1, paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 1, frame.bottom, paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right, frame.bottom, paint);

        // Corner marks scale with density: at density 3 they are 48 px long and 12 px thick.
        int cornerLength = (int) (16 * density);
        int cornerWidth = (int) (4 * density);
        paint.setColor(0xFF1FB3E2);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // Sends the line back to the top once it reaches the lower corner marks, or when a size
        // change moved the frame away from it.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        }
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth,
                scanLineTop + 2 * density, paint);
        // Steps 2 dp per frame, at least 1 px: 6 px at density 3, so crossing the 663 px from the
        // top to the lower marks of a 675 px frame takes about 111 frames.
        scanLineTop += Math.max(1, (int) (2 * density));

        List<ResultPoint> points = possibleResultPoints;
        possibleResultPoints = new ArrayList<>();
        paint.setColor(Color.YELLOW);
        for (ResultPoint point : points) {
            canvas.drawCircle(point.getX(), point.getY(), 3 * density, paint);
        }
        // Only the frame rectangle is asked to redraw; the dimmed surround is repainted on a full
        // invalidate.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    @Override
    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Main thread only. The point is in this view's coordinates; it shows on the next frame.
     */
    @Override
    public void addPossibleResultPoint(ResultPoint point) {
        // At most 20 points are held between draws; later ones are dropped until the next draw
        // empties the list.
        if (possibleResultPoints.size() < 20) {
            possibleResultPoints.add(point);
        }
    }
}

/*
 * Declares one method that takes a MotionEvent and returns a boolean.
 */
package com.common.zxing.decode;

import android.view.MotionEvent;

public interface CaptureTouchEvent {

    boolean onTouchEvent(MotionEvent event);

}

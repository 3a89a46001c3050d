package com.zalvora.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * With a translucent status bar or full screen, adjustResize does not shrink the window when the
 * keyboard opens. This listens to global layout and sets the content child's height to the part
 * of the content frame still visible above the keyboard; once the keyboard closes (less than a
 * quarter of the frame hidden) the child goes back to match_parent.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        final FrameLayout content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            View child = content.getChildAt(0);
            if (child == null) return;
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            int visibleHeight = visible.bottom - location[1];
            int fullHeight = content.getHeight();
            int height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            if (child.getLayoutParams().height != height) {
                child.getLayoutParams().height = height;
                child.requestLayout();
            }
        });
    }
}

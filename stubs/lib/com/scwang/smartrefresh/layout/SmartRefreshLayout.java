// Stand-in for SmartRefreshLayout 1.x (not served / cannot run here): the content goes into an androidx SwipeRefreshLayout whose spinner does the pull; the header is not shown but is told each step; load more is only a flag.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private final SwipeRefreshLayout swipe;
    private RefreshHeader header;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(this::refresh);
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(context, this);
        }
    }

    /** The pull ends: the spinner that reached its mark refreshes now, as SmartRefreshLayout does on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swipe.isRefreshing()) {
            refresh();
        }
        return handled;
    }

    private void refresh() {
        if (state == RefreshState.Refreshing) {
            return; // SwipeRefreshLayout calls its listener again once its spinner has settled
        }
        // Unlike the library, this stub never shows the header and never calls onMoving. The
        // header hears the pull states in one burst once the refresh starts, with its own height
        // given as the released offset and twice that as maxDragHeight.
        if (header != null) {
            int h = header.getView().getHeight();
            moveTo(RefreshState.PullDownToRefresh);
            moveTo(RefreshState.ReleaseToRefresh);
            moveTo(RefreshState.RefreshReleased);
            header.onReleased(this, h, h * 2);
            header.onStartAnimator(this, h, h * 2);
        }
        moveTo(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Headers given in the layout are kept aside; the other children become the pulled content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View[] children = new View[getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = getChildAt(i);
        }
        removeAllViews();
        for (View child : children) {
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else {
                swipe.addView(child);
            }
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void moveTo(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null && old != newState) {
            header.onStateChanged(this, old, newState);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        swipe.setEnabled(enabled);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The spinner stops at once. The delay that onFinish returns is ignored, whereas the
        // library waits that long before closing the header.
        swipe.setRefreshing(false);
        if (state == RefreshState.Refreshing) {
            if (header != null) {
                header.onFinish(this, true);
            }
            moveTo(RefreshState.RefreshFinish);
            moveTo(RefreshState.None);
        }
        return this;
    }
}

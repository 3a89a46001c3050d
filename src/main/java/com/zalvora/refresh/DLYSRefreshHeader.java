/*
 * Builds a SmartRefreshLayout pull-down header: a looping Lottie animation above a small tip
 * label, with the tip text changed on certain refresh-state transitions. The constructor lays out
 * the views and settles the top and bottom padding. onReleased starts the animation, and onFinish
 * stops it on its last frame. Drag progress is passed on to an optional
 * HeaderRefreshOnMoveListener.
 */
package com.zalvora.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.zalvora.utils.DensityUtils;
import com.zalvora.log.LogUtilsLib;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class DLYSRefreshHeader extends InternalAbstract implements RefreshHeader {
    private static final String TAG = "DLYSRefreshHeader";
    private LottieAnimationView icon;
    private TextView tip;
    /**
     * Padding in pixels that is finally applied; every branch in initView overwrites these
     * starting values of 10.
     */
    protected int mPaddingTop = 10;
    protected int mPaddingBottom = 10;
    /**
     * Fallback padding in dp, converted with DensityUtils.dip2px for any side where the view has
     * zero padding.
     */
    protected int mInitPaddingBottom = 4;
    protected int mInitPaddingTop = 4;
    /**
     * Only set by setWhite and read by isWhite; nothing in this class changes its look.
     */
    public boolean isWhite = false;


    /**
     * Optional; while it is null, drag moves are only logged.
     */
    private HeaderRefreshOnMoveListener onMoveListener;

    public void setOnMoveListener(HeaderRefreshOnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public boolean isWhite() {
        return isWhite;
    }

    public DLYSRefreshHeader(Context context) {
        this(context, null);
    }

    public DLYSRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DLYSRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }

    /**
     * Builds a vertical, centred column made of a 130x48 dp animation view and the tip text,
     * centres that column in this header, and then fixes the padding.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LinearLayout mCenterLayout = new LinearLayout(context);
        mCenterLayout.setGravity(Gravity.CENTER);
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpHeaderload = new LinearLayout.LayoutParams(DensityUtils.dip2px(130), DensityUtils.dip2px(48));
        icon = new LottieAnimationView(context);
        icon.setRepeatCount(LottieDrawable.INFINITE);
        mCenterLayout.addView(icon, lpHeaderload);
        LinearLayout.LayoutParams lpHeaderloadtext = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeaderloadtext.topMargin = 0;
        tip = new TextView(context);
        tip.setText("下拉刷新");
        tip.setTextSize(12);
        tip.setAlpha(0.4f);
        // Progress 1 shows the animation's last frame while idle, the same state that onFinish
        // restores.
        icon.setProgress(1f);
        mCenterLayout.addView(tip, lpHeaderloadtext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mCenterLayout, layoutParams);


        // Fall back to default padding on sides where none was set
        if (getPaddingTop() == 0) {
            // Top padding is zero, so the fallback top is used (dip2px(4)), and the fallback
            // bottom too unless a bottom padding is already set.
            if (getPaddingBottom() == 0) {

                setPadding(getPaddingLeft(), mPaddingTop = DensityUtils.dip2px(mInitPaddingTop), getPaddingRight(), mPaddingBottom = DensityUtils.dip2px(mInitPaddingBottom));
            } else {
                setPadding(getPaddingLeft(), mPaddingTop = DensityUtils.dip2px(mInitPaddingTop), getPaddingRight(), mPaddingBottom = getPaddingBottom());
            }
        } else {
            // Top padding is set, so it is kept and only a zero bottom gets the fallback.
            if (getPaddingBottom() == 0) {

                setPadding(getPaddingLeft(), mPaddingTop = getPaddingTop(), getPaddingRight(), mPaddingBottom = DensityUtils.dip2px(mInitPaddingBottom));
            } else {

                // Both sides were already set, so padding is left as it is and only recorded.
                mPaddingTop = getPaddingTop();
                mPaddingBottom = getPaddingBottom();
            }
        }

    }


    public void setWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Pausing and then setting progress to 1 leaves the last frame showing; 0 is returned as
        // the finish delay.
        icon.pauseAnimation();
        icon.setProgress(1f);
        return 0;
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The super call keeps the base class handling. Every move is logged with its offset and
        // height before it is passed to the listener.
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        LogUtilsLib.d("onMoving", "offset:" + offset + " height " + height);
        if (onMoveListener != null) {
            onMoveListener.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
        // Releasing the drag starts the looping animation, which runs until onFinish pauses it.
        icon.playAnimation();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Each check matches one exact old-to-new pair, so any transition not listed leaves the
        // current tip text unchanged.
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {

            tip.setText("下拉刷新");
        }


        if (oldState == RefreshState.PullDownToRefresh && newState == RefreshState.ReleaseToRefresh) {

            tip.setText("松开立即刷新");
        }
        if (oldState == RefreshState.ReleaseToRefresh && newState == RefreshState.RefreshReleased) {

            tip.setText("正在刷新");
        }
        // Shows the finished text when a refresh finishes.
        if (oldState == RefreshState.Refreshing && newState == RefreshState.RefreshFinish) {
            tip.setText("刷新完成");
        }
    }

    /**
     * Receives the same drag values as onMoving, after they have been logged.
     */
    public interface HeaderRefreshOnMoveListener {
        void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    }
}

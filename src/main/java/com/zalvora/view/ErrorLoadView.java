/*
 * Inflates a failed-load layout into this frame and exposes setters for its image, message text
 * and two action texts. Taps on each action text go through that text's own GestureDetector,
 * reached via touch listeners that initView installs. A single tap passes the tapped text view to
 * the OnActionListener and, together with the stored type, to the OnActionByTypeListener,
 * whichever of them are set. The setShiftingHeight overloads post a height change so it runs after
 * layout, when the root's height is known. setCenterHorizontalAndMarginTop swaps the content's
 * centering rule for horizontal centering plus a top margin.
 */
package com.zalvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvora.R;

/**
 * 自定义错误加载页面
 */

public class ErrorLoadView extends FrameLayout {

    private RelativeLayout empty_root;
    private ImageView iv_failed;
    private TextView tv_failed;
    private TextView tv_refresh;
    private  LinearLayout ll_content;
    /**
     * Passed unchanged to onActionByType on every tap, so listeners see -1 until setType is
     * called.
     */
    private int type = -1;

    private TextView tv_refresh_other;
    /**
     * Both listeners may be set at once, and then both fire for the same tap, plain listener
     * first.
     */
    private OnActionListener onActionListener;
    private OnActionByTypeListener onActionByTypeListener;

    public ErrorLoadView(Context context) {
        super(context);
        // Every constructor ends in initView, so the child fields are non-null before any setter
        // can run.
        initView();
    }

    public ErrorLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ErrorLoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * valid here, and before initView, which installs the touch listeners that use these
     * detectors.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false makes the touch listener return false for the down event, so the
            // clickable text view handles it and keeps receiving the gesture, which still passes
            // through this detector.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onActionListener != null) {
                onActionListener.onAction(tv_refresh);
            }
            if (onActionByTypeListener != null) {
                onActionByTypeListener.onActionByType(tv_refresh,type);
            }
            // Returning false lets the view's own onTouchEvent see this up event and clear its
            // pressed state.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });
    /**
     * Same as gestureDetector, but it reports tv_refresh_other as the tapped view.
     */
    private GestureDetector gestureDetectorLeft = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onActionListener != null) {
                onActionListener.onAction(tv_refresh_other);
            }
            if (onActionByTypeListener != null) {
                onActionByTypeListener.onActionByType(tv_refresh_other,type);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * Receives whichever action text was tapped, tv_refresh or tv_refresh_other, so one listener
     * can tell them apart by identity.
     */
    public interface OnActionListener {
        void onAction(View view);
    }

    /**
     * Also receives the value last passed to setType, read at the moment of the tap.
     */
    public interface OnActionByTypeListener {
        void onActionByType(View view, int type);
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views directly inside this frame,
        // which is what lets findViewById below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.lib_view_failed_load, this);
        empty_root = findViewById(R.id.empty_root);
        iv_failed = findViewById(R.id.iv_failed);
        tv_failed = findViewById(R.id.tv_failed);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_refresh_other = findViewById(R.id.tv_refresh_other);

        // Being clickable makes the text view's own onTouchEvent accept the down event; that keeps
        // the gesture coming, since the detector declines it.
        tv_refresh.setClickable(true);
        tv_refresh.setEnabled(true);
        ll_content = findViewById(R.id.ll_content);

        tv_refresh_other.setClickable(true);
        tv_refresh_other.setEnabled(true);

        // The listener only forwards to the detector and returns its result; taps are reported
        // from onSingleTapUp, not through an OnClickListener.
        tv_refresh.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        tv_refresh_other.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorLeft.onTouchEvent(event);
            }
        });

    }
    public void setErrorImage(int res){
        iv_failed.setImageResource(res);
    }

    public RelativeLayout getEmptyRoot(){
        return empty_root;
    }

    public void setErrorText(int ResId){
        tv_failed.setText(ResId);
    }

    public void setErrorText(String msg) {
        tv_failed.setText(msg);
    }
    public String getErrorText(){
        return tv_failed.getText().toString();
    }

    public LinearLayout getLlContent() {
        return ll_content;
    }

    public void setErrorTextVisible(int visivle) {
        tv_failed.setVisibility(visivle);
    }

    public void setErrorTextColor(int color) {
        tv_failed.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) already takes sp, so this gives the same size as
     * setErrorTextSizeSP for the same number.
     */
    public void setErrorTextSize(int size) {
        tv_failed.setTextSize(size);
    }
    public void setActionText(int ResId){
        tv_refresh.setText(ResId);
    }

    public void setErrorTextSizeSP(int size) {//sp
        tv_failed.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }
    public void setActionText(String msg){
        tv_refresh.setText(msg);
    }

    public void setActionColor(int color) {
        tv_refresh.setTextColor(color);
    }
    public void setActionSize(int size) {//sp
        tv_refresh.setTextSize(size);
    }
    public void setActionBackground(int res){
        tv_refresh.setBackgroundResource(res);
    }
    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setActionVisibility(int visibility){tv_refresh.setVisibility(visibility);}
    public int getActionVisibility(){return tv_refresh.getVisibility();}

    /**************************--我的定制--**********************************/
    public void setOtherActionText(int ResId){
        tv_refresh_other.setText(ResId);
    }
    public void setOtherActionText(String msg){
        tv_refresh_other.setText(msg);
    }
    public void setOtherActionColor(int color) {
        tv_refresh_other.setTextColor(color);
    }
    public void setOtherActionSize(int size) {//sp
        tv_refresh_other.setTextSize(size);
    }
    public void setOtherActionBackground(int res){
        tv_refresh_other.setBackgroundResource(res);
    }
    public void setOtherActionVisibility(int visibility){tv_refresh_other.setVisibility(visibility);}
    public int getOtherActionVisibility(){return tv_refresh_other.getVisibility();}


    /** 设置位移高度 */
    public void setShiftingHeight(final LinearLayout llTopViews) {
        if (llTopViews != null) {
            try {
                empty_root.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = empty_root.getLayoutParams();
                        layoutParams.height = empty_root.getHeight() - llTopViews.getHeight();
                        empty_root.setLayoutParams(layoutParams);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /** 设置位移高度 */
    public void setShiftingHeight(final int shiftingHeight) {
        try {
            empty_root.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = empty_root.getLayoutParams();
                    layoutParams.height = empty_root.getHeight() - shiftingHeight;
                    empty_root.setLayoutParams(layoutParams);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only read when a tap fires, so it can be changed at any time.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnActionByTypeListener(OnActionByTypeListener onActionByTypeListener) {
        this.onActionByTypeListener = onActionByTypeListener;
    }

    /**
     * The cast requires ll_content's parent to be a RelativeLayout; if the cast or any later step
     * throws, the exception is printed and the call has no effect. marginTop is in pixels.
     */
    public void setCenterHorizontalAndMarginTop(int marginTop) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = marginTop;
            ll_content.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public TextView getTvRefresh() {
        return tv_refresh;
    }

    public TextView getTvRefreshOther() {
        return tv_refresh_other;
    }
}

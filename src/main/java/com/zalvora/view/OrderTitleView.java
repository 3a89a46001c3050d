/*
 * Tab title for a MagicIndicator pager navigator: it inflates a title text and a background view
 * and wraps them in this frame. Selection sets the selected color and shows the background, and
 * deselection reverses both. onLeave and onEnter scale the whole view between mMinScale and 1 as
 * the page scrolls. The content bounds all report 0.
 */
package com.zalvora.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvora.R;
import com.luck.picture.lib.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 订单状态title
 */
public class OrderTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private View bg;
    private TextView atv_title;
    /**
     * Both colors stay 0, which is transparent, until their setters run, so set them before the
     * first selection callback.
     */
    protected int mSelectedColor;
    protected int mNormalColor;
    /**
     * Scale a tab reaches when it has fully left; 1 is full size.
     */
    private float mMinScale = 0.92f;
    private Context context;
    /**
     * When true, the title fills the frame's height and gets 16 dp margins on each side.
     */
    public boolean fixed;

    public OrderTitleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * fixed is assigned before init() because init reads it to choose the layout params.
     */
    public OrderTitleView(Context context,boolean fixed) {
        super(context);
        this.context = context;
        this.fixed = fixed;
        init();
    }

    private void init() {
        // Inflating with a null parent drops the layout root's own layout attributes, so in the
        // non-fixed branch addView gives it FrameLayout's default match-parent params.
        View view = View.inflate(context, R.layout.lib_tab_order_title_layout, null);
        if (fixed){
            //设置排列方式
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置margin
            lp.leftMargin = DensityUtil.dip2px(context, 16F);
            lp.rightMargin = lp.leftMargin;
            addView(view, lp);
        }else {
            addView(view);
        }
        bg = view.findViewById(R.id.view_bg);
        atv_title = view.findViewById(R.id.atv_title);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        atv_title.setTextColor(mSelectedColor);
        bg.setVisibility(VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        atv_title.setTextColor(mNormalColor);
        bg.setVisibility(GONE);
    }
    public TextView getTextView() {
        return atv_title;
    }

    /**
     * All four content bounds are 0, so an indicator that reads content edges gets 0 rather than
     * the text's position.
     */
    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }

    public void setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Shrinks from 1 toward mMinScale; leavePercent 0.5 gives (0.92 - 1) * 0.5 + 1 = 0.96.
        setScaleX((mMinScale - 1) * leavePercent + 1);
        setScaleY((mMinScale - 1) * leavePercent + 1);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight){
        // Grows from mMinScale toward 1; enterPercent 0.5 gives 0.92 + 0.08 * 0.5 = 0.96, and 1
        // gives 1.
        setScaleX(mMinScale + (1 - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1 - mMinScale) * enterPercent);
    }
}

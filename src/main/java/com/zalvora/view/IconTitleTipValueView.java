/*
 * Row view with a start icon, a title, a value or hint on the right and an optional tip message,
 * all read from XML attributes when the view is built. updateValue pushes the stored strings into
 * the child views: an empty value shows the hint in the hint color, otherwise the value in the
 * title color, and an empty tip hides the tip view. setValueText stores a new value and runs
 * updateValue again. checkEmptyTip checks that a value was stored, marks the right text in red
 * when it wasn't, and can also show a toast.
 */
package com.zalvora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvora.R;
import com.zalvora.utils.ToastLibUtils;

public class IconTitleTipValueView extends FrameLayout {

    private TextView common_left_tv;
    /**
     * Stays 0, a fully transparent color, when the view is built without attributes.
     */
    private int hintTextColor;
    private String hintText;
    /**
     * The only value checkEmptyTip inspects; text written straight into getValueTextView() is not
     * stored here.
     */
    private String valueText;
    private String titleText;
    private String tipMsg;
    private TextView common_tv_right_result;
    private Drawable startIcon;
    private ImageView common_right_iv;
    private ImageView common_start;
    private TextView common_msg_tip;
    private Context context;

    public IconTitleTipValueView(Context context) {
        super(context);
        this.context = context;
        init(context,null);
    }

    public IconTitleTipValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }

    public IconTitleTipValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context,attrs);
    }

    /**
     * With null attrs no attribute is read and updateValue isn't called, so the children keep
     * their layout defaults until setValueText runs.
     */
    public void init(Context context,AttributeSet attrs){
        View.inflate(context, R.layout.lib_icontitle_tip_view,this);

        common_start = findViewById(R.id.common_start);
        common_left_tv = findViewById(R.id.common_left_tv);
        common_msg_tip = findViewById(R.id.common_msg_tip);
        common_tv_right_result = findViewById(R.id.common_tv_right_result);
        common_right_iv = findViewById(R.id.common_right_iv);

        if (attrs != null){
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTitleTipValueView);
                titleText = typedArray.getString(R.styleable.IconTitleTipValueView_titleText);
                valueText = typedArray.getString(R.styleable.IconTitleTipValueView_valueText);
                hintText = typedArray.getString(R.styleable.IconTitleTipValueView_hintText);
                tipMsg = typedArray.getString(R.styleable.IconTitleTipValueView_tipMsg);

                startIcon = typedArray.getDrawable(R.styleable.IconTitleTipValueView_startIcon);

                // Falls back to base_sub_title when the hint color attribute is absent.
                hintTextColor = typedArray.getColor(R.styleable.IconTitleTipValueView_hintTextHintColor, getResources().getColor(R.color.base_sub_title));
                updateValue();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                typedArray.recycle();
            }
        }

    }

    /**
     * Text set directly on this view bypasses valueText, so checkEmptyTip will still report it
     * empty.
     */
    public TextView getValueTextView(){
        return common_tv_right_result;
    }

    private void updateValue(){
        try {
            common_left_tv.setText(titleText);
            common_tv_right_result.setText(valueText);
            common_start.setImageDrawable(startIcon);
            // isEmpty treats null and "" alike, so both show the hint.
            if (TextUtils.isEmpty(valueText)){
                common_tv_right_result.setText(hintText);
                common_tv_right_result.setTextColor(hintTextColor);
            }else {
                common_tv_right_result.setText(valueText);
                common_tv_right_result.setTextColor(getResources().getColor(R.color.base_title));
            }
            //右侧提示信息
            if (TextUtils.isEmpty(tipMsg)){
                common_msg_tip.setText("");
                common_msg_tip.setVisibility(GONE);
            }else {
                common_msg_tip.setText(tipMsg);
                common_msg_tip.setVisibility(VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
        updateValue();
    }

    /**
     * 是否空提示
     * @param tip
     * @return
     */
    public boolean checkEmptyTip(String tip) {
        // Same as the two-argument form with the toast enabled.
        return checkEmptyTip(tip,true);
    }

    /**
     * Returns true when a value is stored. Otherwise, for example with valueText null and tip
     * "Pick one", the right text becomes "*Pick one" in red, a toast shows "Pick one" if isShowTip
     * is set, and it returns false. The red marker stays until the next updateValue, such as a
     * later setValueText.
     */
    public boolean checkEmptyTip(String tip, boolean isShowTip) {
        if (TextUtils.isEmpty(valueText)) {
            common_tv_right_result.setText("*"+tip);
            common_tv_right_result.setTextColor(getResources().getColor(R.color.qmui_config_color_red));

            if(isShowTip) ToastLibUtils.show(tip);
            return false;
        }
        return true;
    }

}

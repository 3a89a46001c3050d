/*
 * Row with a title on the left and a value or hint on the right, where the title, hint and hint
 * color come from the ShowTitleValueSelectView attributes. updateValue shows the value in the
 * title color when one is stored and the hint in the hint color otherwise. setValueText stores a
 * value and applies it again.
 */
package com.zalvora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvora.R;

/**
 * 左文字右文字view
 */
public class ShowIconTitleValueView extends FrameLayout {

    private TextView common_left_tv;
    /**
     * Stays 0, a fully transparent color, when no attributes are given.
     */
    private int hintTextColor;
    private String hintText;
    private String valueText;
    private String keyText;
    private TextView common_tv_right_result;
    private ImageView common_right_iv;
    private Context context;

    public ShowIconTitleValueView(Context context) {
        super(context);
        this.context = context;
        init(context,null);
    }

    public ShowIconTitleValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }

    public ShowIconTitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context,attrs);
    }

    /** 初始化UI */
    public void init(Context context,AttributeSet attrs){
        // Inflating with a null parent drops the layout root's layout attributes, so addView gives
        // it FrameLayout's default match-parent params.
        View inflate = View.inflate(context, R.layout.lib_showtitle_select_view, null);
        this.addView(inflate);
        common_left_tv = findViewById(R.id.common_left_tv);
        common_tv_right_result = findViewById(R.id.common_tv_right_result);
        common_right_iv = findViewById(R.id.common_right_iv);

        // With null attrs nothing is read and updateValue doesn't run, so the children keep their
        // layout text until setValueText.
        if (attrs != null){
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShowTitleValueSelectView);
                keyText = typedArray.getString(R.styleable.ShowTitleValueSelectView_selectkeyText);
                hintText = typedArray.getString(R.styleable.ShowTitleValueSelectView_selecthintText);
                // Falls back to base_sub_title when the hint color attribute is absent.
                hintTextColor = typedArray.getColor(R.styleable.ShowTitleValueSelectView_selecthintTextHintColor, getResources().getColor(R.color.base_sub_title));
                common_left_tv.setText(keyText);
                // valueText is still null during init, so this shows the hint.
                updateValue();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                typedArray.recycle();
            }
        }
    }
    private void updateValue(){
        // null and "" are both treated as empty, so the hint comes back whenever the value is
        // cleared.
        if (TextUtils.isEmpty(valueText)){
            common_tv_right_result.setText(hintText);
            common_tv_right_result.setTextColor(hintTextColor);
        }else {
            common_tv_right_result.setText(valueText);
            common_tv_right_result.setTextColor(getResources().getColor(R.color.base_title));
        }
    }
    public void setValueText(String valueText) {
        this.valueText = valueText;
        updateValue();
    }
}

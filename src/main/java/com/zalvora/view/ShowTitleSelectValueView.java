/*
 * Shows a label on the left and a selectable value on the right, styled from XML attributes when
 * the view is inflated. init inflates the layout and reads the label text, hint text, colours and
 * boldness, then calls updateValue to fill the right-hand text. setValueText stores the value and
 * repaints through updateValue: an empty value shows the hint in the hint colour, and any other
 * value shows in the base_title colour. checkEmptyTip tests the same stored value and, when it is
 * empty, overwrites the right-hand text with a red message marked by an asterisk.
 */
package com.zalvora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvora.R;
import com.zalvora.utils.ToastLibUtils;

public class ShowTitleSelectValueView extends FrameLayout {
    private Context context;
    private int hintTextColor;
    private TextView common_left_tv;
    private TextView common_tv_right_result;
    private ImageView common_right_iv;

    private String keyText;
    private String hintText;
    private int keyTextTextColor;
    /**
     * The current selection; null or empty means nothing is selected, which makes updateValue show
     * the hint instead.
     */
    private String valueText;
    private boolean isKeyTextBold;

    public ShowTitleSelectValueView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public ShowTitleSelectValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public ShowTitleSelectValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Every constructor calls this. The one-argument constructor passes null attrs, so only the
     * layout is inflated and the label and hint stay as the layout defines them.
     */
    public void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.lib_showtitle_select_view, this);
        common_left_tv = findViewById(R.id.common_left_tv);
        common_tv_right_result = findViewById(R.id.common_tv_right_result);
        common_right_iv = findViewById(R.id.common_right_iv);

        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, R.styleable.ShowTitleValueSelectView);
                keyText = ta.getString(R.styleable.ShowTitleValueSelectView_selectkeyText);
                hintText = ta.getString(R.styleable.ShowTitleValueSelectView_selecthintText);
                // When the attribute is absent, both the label colour and the hint colour fall
                // back to base_sub_title.
                keyTextTextColor = ta.getColor(R.styleable.ShowTitleValueSelectView_keyTextTextColor, getResources().getColor(R.color.base_sub_title));
                hintTextColor = ta.getColor(R.styleable.ShowTitleValueSelectView_selecthintTextHintColor, getResources().getColor(R.color.base_sub_title));
                isKeyTextBold = ta.getBoolean(R.styleable.ShowTitleValueSelectView_isKeyTextBold, false);

                common_left_tv.setText(keyText);
                common_left_tv.setTextColor(keyTextTextColor);
                common_left_tv.setText(keyText);
                if (isKeyTextBold) {
                    common_left_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    common_left_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // valueText is still null at this point, so the right-hand text always starts out
                // showing the hint.
                updateValue();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }
    }

    private void updateValue() {
        if (TextUtils.isEmpty(valueText)) {
            common_tv_right_result.setText(hintText);
            common_tv_right_result.setTextColor(hintTextColor);
        } else {
            common_tv_right_result.setText(valueText);
            common_tv_right_result.setTextColor(getResources().getColor(R.color.base_title));
        }
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
        updateValue();
    }

    /**
     * Shorthand that always shows the toast along with the inline message.
     */
    public boolean checkEmptyTip(String str) {
        return checkEmptyTip(str, true);
    }

    /**
     * Returns true when a value has been set. When it is empty, for example with str "Please
     * choose", the right-hand text becomes "*Please choose" in red and false is returned. The hint
     * comes back only when setValueText runs updateValue again.
     */
    public boolean checkEmptyTip(String str, boolean isShowTip) {
        if (TextUtils.isEmpty(valueText)) {
            common_tv_right_result.setText("*" + str);
            common_tv_right_result.setTextColor(getResources().getColor(R.color.qmui_config_color_red));
            if (isShowTip){
                ToastLibUtils.show(str);
            }
            return false;
        }
        return true;
    }
}

/*
 * Inflates a layout and fills its common_right_tv from the keyText XML attribute. No shown code
 * changes that text after construction, and the one-argument constructor leaves it as the layout
 * defines it.
 */
package com.zalvora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvora.R;

public class ShowTitleValueView extends FrameLayout {
    private Context context;
    private TextView common_right_tv;
    private String keyText;

    public ShowTitleValueView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public ShowTitleValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public ShowTitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Each constructor calls this. attrs is null only when it comes from the one-argument
     * constructor, and in that case attribute reading is skipped.
     */
    public void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.lib_showtitle_view, this);
        common_right_tv = findViewById(R.id.common_right_tv);

        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, R.styleable.ShowTitleValueView);
                keyText = ta.getString(R.styleable.ShowTitleValueView_keyText);
                // If the keyText attribute is missing, getString returns null and the TextView is
                // set to empty text.
                common_right_tv.setText(keyText);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }
    }
}

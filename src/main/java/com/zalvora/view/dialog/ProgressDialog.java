/*
 * A transparent loading dialog with no dimming, whose layout holds a Lottie animation. getInstance
 * only wraps the constructor, onCreate sets the layout and the window's look, and dismiss closes
 * the dialog and then stops the animation.
 */
package com.zalvora.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvora.R;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    public static ProgressDialog getInstance(Activity context) {
        return new ProgressDialog(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置透明底色
        // A dim amount of 0 leaves whatever is behind the dialog fully visible.
        getWindow().setDimAmount(0f); //设置半透明度
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The animation is stopped only if the pb_logo view is found in the dialog's content.
        if (null != findViewById(R.id.pb_logo)){
            ((LottieAnimationView) findViewById(R.id.pb_logo)).cancelAnimation();
        }
    }
}

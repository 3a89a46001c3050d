/*
 * Builds a confirm dialog from a view-binding layout. Both button clicks go through one
 * OnClickListener, which tells them apart by view identity. Texts are read and written directly on
 * the bound views. When setMainButtonRight is called, it restyles both buttons together so one
 * gets the main colors and the other the gray ones. Clicks that arrive before a listener is set
 * are ignored.
 */
package com.zalvora.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zalvora.R;
import com.zalvora.config.RunningEnv;
import com.zalvora.databinding.CommonDialogLayoutBinding;

/**
 * Centered dialog with a title, a message and two buttons: negative on the left, positive on the
 * right. The main (highlighted) button is the right one unless setMainButtonRight(false) moves the
 * highlight to the left one. The buttons only report to the listener; callers dismiss.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private final CommonDialogLayoutBinding mBinding;
    private OnClickBottomListener mOnClickBottomListener;
    private boolean mMainButtonRight = true;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_no_sullscreen_no_title);
        mBinding = CommonDialogLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 80% of the screen width, centered.
        lp.width = (int) (RunningEnv.getScreenWidth() * 0.8f);
        // The height wraps the content, so a long message makes the dialog taller.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writing the params back makes the window apply the new width and height.
        getWindow().setAttributes(lp);
        mBinding.positive.setOnClickListener(this);
        // Both buttons share this dialog as their listener, and onClick decides which one was hit.
        mBinding.negtive.setOnClickListener(this);
    }

    public String getTitle() {
        return mBinding.title.getText().toString();
    }

    public void setTitle(String title) {
        mBinding.title.setText(title);
    }

    public String getMessage() {
        return mBinding.message.getText().toString();
    }

    public void setMessage(String message) {
        mBinding.message.setText(message);
    }

    public String getPositive() {
        return mBinding.positive.getText().toString();
    }

    public void setPositive(String positive) {
        mBinding.positive.setText(positive);
    }

    public String getNegative() {
        return mBinding.negtive.getText().toString();
    }

    public void setNegative(String negative) {
        mBinding.negtive.setText(negative);
    }

    public boolean isMainButtonRight() {
        return mMainButtonRight;
    }

    public void setMainButtonRight(boolean mainButtonRight) {
        // The flag only drives styling. onClick still reports the right, positive button as
        // onPositiveClick whichever button is highlighted.
        mMainButtonRight = mainButtonRight;
        style(mBinding.positive, mainButtonRight);
        style(mBinding.negtive, !mainButtonRight);
    }

    private void style(QMUIRoundButton button, boolean main) {
        button.setBgData(ContextCompat.getColorStateList(getContext(),
                main ? R.color.lib_btn_main_color : R.color.lib_btn_gray_color));
        button.setTextColor(ContextCompat.getColor(getContext(), main ? R.color.white : R.color.base_title));
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        mOnClickBottomListener = onClickBottomListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click does nothing and the dialog stays open.
        if (mOnClickBottomListener == null) {
            return;
        }
        if (v == mBinding.positive) {
            mOnClickBottomListener.onPositiveClick();
        } else {
            mOnClickBottomListener.onNegativeClick();
        }
    }
}

/*
 * A centred privacy dialog built on CustomDialog. It shows the privacy string with its trailing
 * part styled as a link, plus cancel and confirm buttons. The constructor runs initView, which
 * finds the views, builds the styled text, sizes the window and registers this dialog as the click
 * handler for both buttons. Cancel notifies OnExitClick.cancel and then dismisses; confirm only
 * notifies OnExitClick.confirm and leaves the dialog open, so the listener decides whether to
 * close it.
 */
package com.zalvora.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvora.R;
import com.zalvora.config.RunningEnv;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PrivacySettingDialog extends CustomDialog implements View.OnClickListener {


    private TextView tvDialogMessagetitle;
    private TextView tv_content;
    private LinearLayout llOperate;
    private QMUIRoundButton tvDialogCancel;
    private QMUIRoundButton tvDialogConfirm;
    private OnExitClick onExitClick;

    public PrivacySettingDialog(Context context, boolean isUpdate) {
        super(context, R.layout.user_privacy_setting_dialog);
        initView();
    }

    private void initView() {
        tvDialogMessagetitle = findViewById(R.id.tv_dialog_messagetitle);
        tv_content = findViewById(R.id.tv_content);
        llOperate = findViewById(R.id.ll_operate);
        tvDialogCancel = findViewById(R.id.tv_dialog_cancel);
        tvDialogConfirm = findViewById(R.id.tv_dialog_confirm);


        String textAll = getContext().getString(R.string.user_privacy_text);
        SpannableString spannableString = new SpannableString(textAll);
        // The span draws its text in mainColor, with no underline and no shadow, so it stands out
        // from the rest of the message.
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan phone_des = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The span covers the last 15 characters of the string. For a 60-character string, that is
        // indexes 45 up to 60.
        spannableString.setSpan(linkSpan, spannableString.length() - 15, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableString);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 95% of the screen width, truncated to an int. On a 1080-pixel screen that
        // gives 1080 - 54 = 1026.
        lp.width = (int) (RunningEnv.getScreenWidth() - (RunningEnv.getScreenWidth() * 0.05));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // The transparent drawable removes the window's default background, so only the layout's
        // own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));//取消白色背景
        tvDialogCancel.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The listener is notified before dismiss, so it runs while the dialog is still showing.
        if (v.getId() ==  R.id.tv_dialog_cancel){
            if (onExitClick != null) {
                onExitClick.cancel();
            }
            dismiss();
        }else  if (v.getId() ==  R.id.tv_dialog_confirm){
            if (onExitClick != null) {
                onExitClick.confirm();
            }
        }
    }


    public void setOnExitClick(OnExitClick onExitClick) {
        this.onExitClick = onExitClick;
    }

    public interface OnExitClick {
        void cancel();
        void confirm();
    }
}

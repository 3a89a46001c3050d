/*
 * Builds and shows custom-layout dialogs on top of androidx AlertDialog: permission tips with an
 * image, optional title and content and one confirm button, iOS-style tips with one or two
 * buttons, and a call-confirmation dialog. Every builder returns early when the Activity is null
 * or finishing, shows an empty AlertDialog, clears focus flags and replaces the window content
 * with a layout. It then centers the window, sizing it in some builders, fills the views and wires
 * the buttons. Taps reach callers through OnClickListener or OnOkCancelListener, and only the
 * permission dialogs guard their confirm button with AntiShakeUtils.
 */
package com.zalvora.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalvora.R;
import com.zalvora.config.RunningEnv;

public class DialogUtils {

    /**
     * Callback for dialogs that report only their confirm button.
     */
    public interface OnClickListener {
        void clickOKBtn();
    }

    /**
     * Callback for dialogs that report both buttons; which user actions reach clickCancelBtn
     * differs from builder to builder.
     */
    public interface OnOkCancelListener {
        void clickOKBtn();
        void clickCancelBtn();
    }

    //公共权限提示弹框
    public static AlertDialog showPermissionTipsDialog(final Activity context, int permissionIconImageId, String title, String content, String signerButtonText, final OnClickListener clickListener) {
        // Returns the shown dialog, or null when the Activity is null or finishing or when
        // building throws. The back key can still cancel it, since only outside touches are
        // disabled, and no callback runs then.
        try {
            if (context == null || context.isFinishing()) {
                return null;
            }

            // The dialog is shown before its content is set because AlertDialog installs its own
            // layout when first shown, so the window content set after this call replaces it.
            final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
            dlg.setCanceledOnTouchOutside(false);
            Window window = dlg.getWindow();
            // Clearing these flags lets the window take focus and work with the input method,
            // which the STATE_VISIBLE soft input mode then asks to show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setContentView(R.layout.dialog_permission_tips_dialog);

            // The attributes are read from the dialog's window, edited, and written back through
            // setAttributes so the new size and gravity take effect.
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            // Width is a fixed share of the screen width, truncated by the int cast: a 1080 px
            // screen gives 1080 × 0.8293 = 895.6, so 895 px.
            lp.width = (int) (RunningEnv.getScreenWidth() * 0.8293f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            // The close icon only dismisses; the listener is never told.
            dlg.findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });

            ImageView mTopBg = dlg.findViewById(R.id.mTopBg);
            // The given drawable resource id is loaded into the top image through GlideUtil.
            GlideUtil.load(context, permissionIconImageId, mTopBg);

            TextView mTvTitle = dlg.findViewById(R.id.mTvTitle);
            // TextUtils.isEmpty is true for both null and "", so either one removes the title view
            // from the layout with GONE.
            if (TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            }

            TextView mTvContent = dlg.findViewById(R.id.mTvContent);
            if (TextUtils.isEmpty(content)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(content);
            }

            TextView mTvSignerButton = dlg.findViewById(R.id.mTvSignerButton);
            mTvSignerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap within 1000 ms of the last accepted one returns here, so
                    // clickOKBtn cannot fire twice for a double tap.
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    // The listener runs before dismiss, while the dialog is still showing; with a
                    // null listener the tap just dismisses.
                    if (clickListener != null) {
                        clickListener.clickOKBtn();
                    }
                    dlg.dismiss();
                }
            });

            // Null or empty button text falls back to the default label.
            if (TextUtils.isEmpty(signerButtonText)) {
                mTvSignerButton.setText("确认");
            } else {
                mTvSignerButton.setText(signerButtonText);
            }
            return dlg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公共弹框
     */
    public static Dialog showPermissionTipsDialog(final Activity context, int permissionIconImageId, String title, String content, String signerButtonText, final OnOkCancelListener clickListener) {
        // Same dialog as the OnClickListener overload, but it also reports cancel and is returned
        // as a Dialog. It is made non-cancelable, so neither the back key nor an outside touch
        // closes it: only the close icon, the confirm button or code holding the returned
        // reference can.
        try {
            if (context == null || context.isFinishing()) {
                return null;
            }

            final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            Window window = dlg.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setContentView(R.layout.dialog_permission_tips_dialog);

            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            // Same 82.93% width as the other permission dialog: 1080 px gives 895 px.
            lp.width = (int) (RunningEnv.getScreenWidth() * 0.8293f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            dlg.findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss() does not trigger the OnCancelListener below, so this path calls
                    // clickCancelBtn itself, exactly once per tap.
                    dlg.dismiss();
                    if (clickListener != null) {
                        clickListener.clickCancelBtn();
                    }
                }
            });
            // The dialog is non-cancelable, so this runs only when code calls cancel() on the
            // returned dialog.
            dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (clickListener != null) {
                        clickListener.clickCancelBtn();
                    }
                }
            });

            ImageView mTopBg = dlg.findViewById(R.id.mTopBg);
            GlideUtil.load(context, permissionIconImageId, mTopBg);

            TextView mTvTitle = dlg.findViewById(R.id.mTvTitle);
            if (TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            }

            TextView mTvContent = dlg.findViewById(R.id.mTvContent);
            if (TextUtils.isEmpty(content)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(content);
            }

            TextView mTvSignerButton = dlg.findViewById(R.id.mTvSignerButton);
            mTvSignerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same 1000 ms guard as the other permission dialog; only accepted taps reach
                    // clickOKBtn and dismiss.
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.clickOKBtn();
                    }
                    dlg.dismiss();
                }
            });

            if (TextUtils.isEmpty(signerButtonText)) {
                mTvSignerButton.setText("确认");
            } else {
                mTvSignerButton.setText(signerButtonText);
            }
            return dlg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //公共权限提示弹框横版
    public static void showPermissionTipsHorizontalDialog(final Activity context, int permissionIconImageId, String title, String content, String signerButtonText, final OnOkCancelListener clickListener) {
        // Horizontal variant of the permission dialog with its own layout. It returns nothing, so
        // callers cannot dismiss it from code. It stays cancelable with no cancel listener, so the
        // back key closes it with no callback, while the close icon reports clickCancelBtn.
        try {
            if (context == null || context.isFinishing()) {
                return ;
            }

            final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
            dlg.setCanceledOnTouchOutside(false);
            Window window = dlg.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setContentView(R.layout.dialog_permission_tips_horizontal_dialog);

            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            // Only gravity is changed; width and height keep what the style and layout give them.
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            dlg.findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                    if (clickListener != null) {
                        clickListener.clickCancelBtn();
                    }
                }
            });

            ImageView mTopBg = dlg.findViewById(R.id.mTopBg);
            GlideUtil.load(context, permissionIconImageId, mTopBg);

            TextView mTvTitle = dlg.findViewById(R.id.mTvTitle);
            if (TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            }

            TextView mTvContent = dlg.findViewById(R.id.mTvContent);
            if (TextUtils.isEmpty(content)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(content);
            }

            TextView mTvSignerButton = dlg.findViewById(R.id.mTvSignerButton);
            mTvSignerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The anti-shake check stops a quick double tap from reporting clickOKBtn
                    // twice.
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.clickOKBtn();
                    }
                    dlg.dismiss();
                }
            });

            if (TextUtils.isEmpty(signerButtonText)) {
                mTvSignerButton.setText("确认");
            } else {
                mTvSignerButton.setText(signerButtonText);
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal since the method returns
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Two-button tip showing the content text at 80% of screen width, so 1080 px gives 864 px. It
     * has no try/catch and no anti-shake guard, and each button dismisses before calling the
     * listener. It stays cancelable, so the back key closes it without any callback.
     */
    public static void showIOSTipsDialog(final Activity context, String content, String cancelText, String okText, final DialogUtils.OnOkCancelListener onClickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_ios_tips_layout);

        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = (int) (RunningEnv.getScreenWidth() * 0.80f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // The content goes into mTvTips; the cancel and OK labels are set as given, with no
        // default text.
        TextView mTvTips = dlg.findViewById(R.id.mTvTips);
        mTvTips.setText(content);

        TextView mTvCancel = dlg.findViewById(R.id.mTvCancel);
        mTvCancel.setText(cancelText);

        TextView mTvOk = dlg.findViewById(R.id.mTvOk);
        mTvOk.setText(okText);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the listener runs after the dialog has been closed.
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickCancelBtn();
                }
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickOKBtn();
                }
            }
        });
    }

    /**
     * Builds the same layout with the same three texts and the same button wiring as the overload
     * above. It leaves the window width and height at their defaults instead of 80% of the screen.
     */
    public static void showIOSTipsDialog(final Activity context, String title, String content, String cancelText, String okText, final DialogUtils.OnOkCancelListener onClickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_ios_tips_layout);

        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView mTvTips = dlg.findViewById(R.id.mTvTips);
        mTvTips.setText(content);

        TextView mTvCancel = dlg.findViewById(R.id.mTvCancel);
        mTvCancel.setText(cancelText);

        TextView mTvOk = dlg.findViewById(R.id.mTvOk);
        mTvOk.setText(okText);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickCancelBtn();
                }
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickOKBtn();
                }
            }
        });
    }

    /**
     * Two-button tip on the title tips layout, with the content in mTvTips. The wiring matches
     * showIOSTipsDialog, but the window keeps its default size.
     */
    public static void showIOSTitleTipsDialog(final Activity context, String content, String cancelText, String okText, final DialogUtils.OnOkCancelListener onClickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_ios_title_tips_layout);

        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView mTvTips = dlg.findViewById(R.id.mTvTips);
        mTvTips.setText(content);

        TextView mTvCancel = dlg.findViewById(R.id.mTvCancel);
        mTvCancel.setText(cancelText);

        TextView mTvOk = dlg.findViewById(R.id.mTvOk);
        mTvOk.setText(okText);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickCancelBtn();
                }
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickOKBtn();
                }
            }
        });
    }

    /**
     * Builds the title tips layout the same way as the overload above: content, cancel and OK
     * texts, buttons that dismiss and then call the listener, and the default window size.
     */
    public static void showIOSTitleTipsDialog(final Activity context, String title, String content, String cancelText, String okText, final DialogUtils.OnOkCancelListener onClickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_ios_title_tips_layout);

        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView mTvTips = dlg.findViewById(R.id.mTvTips);
        mTvTips.setText(content);

        TextView mTvCancel = dlg.findViewById(R.id.mTvCancel);
        mTvCancel.setText(cancelText);

        TextView mTvOk = dlg.findViewById(R.id.mTvOk);
        mTvOk.setText(okText);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickCancelBtn();
                }
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickOKBtn();
                }
            }
        });
    }

    /**
     * One-button tip at 80% of screen width; the button dismisses and then calls clickOKBtn, and a
     * null listener just dismisses. The back key closes it without any callback.
     */
    public static void showIOSTipsSingleButtonDialog(final Activity context, String content, String okText, final DialogUtils.OnClickListener onClickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_ios_tips_signle_button_layout);

        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = (int) (RunningEnv.getScreenWidth() * 0.80f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView mTvTips = dlg.findViewById(R.id.mTvTips);
        mTvTips.setText(content);

        TextView mTvOk = dlg.findViewById(R.id.mTvOk);
        mTvOk.setText(okText);

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickOKBtn();
                }
            }
        });
    }

    /**
     * One-button tip with a title line: the title goes into tv_dialog_messagetitle and the content
     * into mTvTips, on a layout of its own with the default window size.
     */
    public static void showIOSTipsSingleButtonDialog(final Activity context, String title, String content, String okText, final DialogUtils.OnClickListener onClickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(R.layout.dialog_ios_tips_title_signle_button_layout);

        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // This layout carries a separate title view that the untitled single-button layout is not
        // asked for.
        TextView mTvTitle = dlg.findViewById(R.id.tv_dialog_messagetitle);
        mTvTitle.setText(title);

        TextView mTvTips = dlg.findViewById(R.id.mTvTips);
        mTvTips.setText(content);

        TextView mTvOk = dlg.findViewById(R.id.mTvOk);
        mTvOk.setText(okText);

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickOKBtn();
                }
            }
        });
    }


    /**
     * 拨打客服电话
     *
     * @param time  服务时间，显示在提示文字中
     * @param phone 电话号码，显示在标题中
     */
    public static AlertDialog showCallStorePhone(FragmentActivity context, String time, String phone, OnClickListener onClickListener) {
        // Shows a call-confirmation dialog with the phone number in the title view and the time
        // text in mTvTips. It returns the dialog, or null as the permission dialogs do. Being
        // non-cancelable, it closes only through its two buttons: cancel just dismisses, OK calls
        // clickOKBtn first and then dismisses, with no anti-shake guard.
        try {
            if (context == null || context.isFinishing()) {
                return null;
            }
            final AlertDialog dlg = new AlertDialog.Builder(context, R.style.dialog_no_sullscreen_no_title).show();
            dlg.setCanceledOnTouchOutside(false);
            dlg.setCancelable(false);
            Window window = dlg.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setContentView(R.layout.dialog_cs_call_phone_layout);
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            TextView tv_dialog_messagetitle = dlg.findViewById(R.id.tv_dialog_messagetitle);
            tv_dialog_messagetitle.setText(phone);
            TextView mTvTips = dlg.findViewById(R.id.mTvTips);
            mTvTips.setText(time);

            // Cancel reports nothing to the listener; only the OK button produces a callback.
            dlg.findViewById(R.id.mTvCancel).setOnClickListener(v -> {
                dlg.dismiss();
            });
            dlg.findViewById(R.id.mTvOk).setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.clickOKBtn();
                }
                dlg.dismiss();
            });
            return dlg;
        } catch (Exception e) {
            // As in the permission dialogs, the error is only printed and null is returned even
            // though show() may already have put the dialog on screen.
            e.printStackTrace();
            return null;
        }
    }
}

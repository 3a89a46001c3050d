/*
 * A dialog anchored to the bottom of the screen that offers to call one phone number. The
 * constructor stores the number; onCreate sets the layout, stretches the window to full width at
 * the bottom and wires both buttons to ClickListener. Tapping the number starts the call through
 * PhoneUtils and then reports doConfirm, tapping cancel reports doCancel, and either tap dismisses
 * the dialog. A null listener simply skips the callbacks.
 */
package com.zalvora.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvora.R;
import com.zalvora.utils.PhoneUtils;

public class PhoneCallDialog extends Dialog {

    private Context mContext;
    private String mPhoneNoStr;
    private ClickListenerInterface mClickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String phoneNo);

        void doCancel();
    }

    public PhoneCallDialog(Context context, String phoneNo) {
        super(context, R.style.ServiceDialog);
        this.mContext = context;
        mPhoneNoStr = phoneNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_phone_call);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width plus bottom gravity makes the dialog span the screen's lower edge like a
        // bottom sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        initView();
    }


    private void initView() {
        findViewById(R.id.btn_cancel).setOnClickListener(new ClickListener());
        findViewById(R.id.tv_phone_no).setOnClickListener(new ClickListener());
        // If the number is empty, the layout's default text stays; otherwise the number is shown
        // after a fixed prefix.
        if (!TextUtils.isEmpty(mPhoneNoStr)) {
            ((TextView) findViewById(R.id.tv_phone_no)).setText("拨打 " + mPhoneNoStr);
        }
    }

    public void setClickListener(PhoneCallDialog.ClickListenerInterface clickListenerInterface) {
        mClickListenerInterface = clickListenerInterface;
    }

    private class ClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The call is started before the listener receives doConfirm. A click from any other
            // view id skips both branches and only dismisses the dialog.
            if (R.id.tv_phone_no == id) {
                PhoneUtils.toCallPhoneActivity(getContext(), mPhoneNoStr);
                if (mClickListenerInterface != null) {
                    mClickListenerInterface.doConfirm(mPhoneNoStr);
                }
            } else if (R.id.btn_cancel == id) {
                if (mClickListenerInterface != null) {
                    mClickListenerInterface.doCancel();
                }
            }
            dismiss();
        }
    }
}

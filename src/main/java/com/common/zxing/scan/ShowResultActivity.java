/*
 * Shows a scanned result passed in the "URL" extra. The "MSG_TITLE" extra, if present, replaces
 * the default title. If the result is null or empty, the activity finishes. Tapping the result
 * text copies it to the clipboard as plain text and shows a toast confirming the copy.
 */
package com.common.zxing.scan;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.common.zxing.databinding.ZxingActivityShowBinding;
import com.zalvora.base.CommonVMActivity;
import com.zalvora.utils.ToastLibUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

@Route(path = "/zxing/ShowResultActivity")
public class ShowResultActivity extends CommonVMActivity<ZxingActivityShowBinding> {

    @Override public void initView(Activity activity) {
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        // Default title, overwritten below when MSG_TITLE is non-empty.
        setTitleText("扫码结果");
        String result = getIntent().getStringExtra("URL");
        String title = getIntent().getStringExtra("MSG_TITLE");
        if (!TextUtils.isEmpty(result)) {
            getVBinding().tvResult.setText(result);
        } else {
            // finish only schedules closing, so the rest of initView still runs.
            finish();
        }

        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        getVBinding().tvResult.setOnClickListener(v -> {
            try {
                // A null clipboard service skips the copy. Any exception is printed rather than
                // allowed to crash the tap handler.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText("Label", getVBinding().tvResult.getText());
                    cm.setPrimaryClip(mClipData);
                    ToastLibUtils.show("文本已复制，快去粘贴吧～");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override public void initData(Context context) {

    }

    @Override
    public ViewBinding userCommTitleLayout() {
        // Hands the binding's common title layout to the base class.
        return getVBinding().commonTitleLayout;
    }

    @Override
    public int getStatusBarMode() {
        return 1;
    }

    @Override protected ZxingActivityShowBinding getViewBinding() {
        return  ZxingActivityShowBinding.inflate(getLayoutInflater());
    }
}

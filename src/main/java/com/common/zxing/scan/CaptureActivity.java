/*
 * Hosts the QR scanning screen once camera permission is held. initView makes the status bar
 * translucent, moves the back button below it and then runs checkPermission. When permission is
 * granted, replaceFragment adds a ScanQRCodeFragment to fr_view and passes it the launching
 * intent's extras. If the request is refused with no rationale left to show, the user is sent to
 * the system permission settings. permissionSetting records that jump so the next onStart runs the
 * check once more.
 */
package com.common.zxing.scan;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.zxing.R;
import com.common.zxing.databinding.ZxingActivityCaturev2Binding;
import com.zalvora.base.CommonVMActivity;
import com.zalvora.utils.PhoneUtils;
import com.zalvora.utils.UiUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import me.jessyan.autosize.internal.CancelAdapt;

@Route(path = "/zxing/CaptureActivity")
public class CaptureActivity extends CommonVMActivity<ZxingActivityCaturev2Binding> implements CancelAdapt {

    /**
     * True only between sending the user to the settings screen and the next onStart, which uses
     * it to check the permission again.
     */
    private boolean permissionSetting;

    @Override protected void onStart() {
        super.onStart();
        if (permissionSetting) {
            checkPermission();
            // Cleared after the re-check so that ordinary restarts do not ask again.
            permissionSetting = false;
        }
    }

    @Override public void initView(Activity activity) {
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        getVBinding().zxingIvBack.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getVBinding().zxingIvBack.getLayoutParams();
        // The top margin is 8 dp converted by dip2px plus the status bar height, because the
        // translucent bar would otherwise overlap the button.
        layoutParams.topMargin = UiUtils.dip2px(this, 8) + QMUIStatusBarHelper.getStatusbarHeight(this);

        checkPermission();
    }

    private void checkPermission() { // 权限问题
        if (checkPermissionsIsGranted(Manifest.permission.CAMERA)) {
            replaceFragment();
        } else {
            // Handles each permission result. A grant adds the fragment, and so does a refusal
            // that still allows a rationale. Only a refusal with no rationale left opens the
            // settings screen.
            requestRxPermissionsEach(R.string.string_camera_content, R.string.string_camera_content, new String[]{Manifest.permission.CAMERA}, new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        replaceFragment();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        replaceFragment();
                    } else {
                        PhoneUtils.gotoPermissionSetting(); //跳转权限设置
                        permissionSetting = true;
                    }
                }
            });
        }
    }

    @Override public void initData(Context context) {

    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // Compares by identity, so only the back button closes the screen.
        if (getVBinding().zxingIvBack == v) {
            finish();
        }
    }

    private void replaceFragment() {
        // The transaction is posted to the handler so it runs after the current callback.
        // commitAllowingStateLoss avoids an exception if state was already saved.
        // executePendingTransactions applies the change at once. The code uses add rather than
        // replace, so each call stacks another fragment.
        getHandler().post(() -> {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ScanQRCodeFragment scanFragment = new ScanQRCodeFragment();
                scanFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.fr_view, scanFragment);
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override protected ZxingActivityCaturev2Binding getViewBinding() {
        return ZxingActivityCaturev2Binding.inflate(getLayoutInflater());
    }
}

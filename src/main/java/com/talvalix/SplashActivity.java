/*
 * Decides at launch whether the privacy dialog must appear before going further. Agreement and the
 * agreed protocol version are kept in KV. If the user has agreed and the stored version is not
 * older than the current one, the app moves straight on. Otherwise the dialog opens, in update
 * mode when the user had agreed to an older version. Confirming saves agreement and the current
 * version, initialises the other SDKs and moves on, while cancelling closes the app.
 * toMainActivity chooses MainActivity or LoginActivity by login state and hands any deep-link URI
 * to dealSchema.
 */
package com.talvalix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvora.cache.GlobalUser;
import com.zalvora.constants.Constants;
import com.zalvora.utils.KV;
import com.zalvora.view.dialog.PrivacySettingDialog;
import com.login.entry.LoginActivity;
import com.mob.moblink.MobLink;

/**
 * 闪屏页
 */
public class SplashActivity extends Activity {

    public static final String TAG = "SplashActivity";
    private PrivacySettingDialog dialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int version = KV.INSTANCE.getInt("USER_PRIVACY_VERSION_KEY",  -1);
        // A first launch has no stored version, so the current one is seeded. The check below then
        // gives isUpdate false, and a fresh install gets the normal dialog rather than the update
        // one.
        if (version == -1) {
            KV.INSTANCE.saveInt("USER_PRIVACY_VERSION_KEY", Constants.Library.USER_PRIVACY_PROTOCAL_VERSION);
        }
        boolean isAgree = KV.INSTANCE.getBoolean("USER_PRIVACY_KEY", false);
        int privacyVersion = KV.INSTANCE.getInt("USER_PRIVACY_VERSION_KEY", 1);
        // For example, a stored version of 1 and a constant of 2 give true, so a user who agreed
        // earlier sees the dialog again in update mode.
        boolean isUpdate = Constants.Library.USER_PRIVACY_PROTOCAL_VERSION > privacyVersion;
        if (isAgree) {
            if (isUpdate) {
                showPrivacyDialog(true);
            } else {
                toMainActivity();
            }
        } else {
            showPrivacyDialog(false);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void showPrivacyDialog(boolean isUpdate) {
        if (!isFinishing()) {
            // The dialog is created once and reused, but the listener is set again on each call.
            if (dialog == null) {
                dialog = new PrivacySettingDialog(this, isUpdate);
            }
            dialog.setOnExitClick(new PrivacySettingDialog.OnExitClick() {
                @Override public void cancel() {
                    dialog.dismiss();
                    finish();
                }

                @Override public void confirm() {
                    dialog.dismiss();
                    KV.INSTANCE.saveBoolean("USER_PRIVACY_KEY", true);
                    // Storing the current version with the agreement keeps the dialog from
                    // appearing on later launches until the constant is raised.
                    KV.INSTANCE.saveInt("USER_PRIVACY_VERSION_KEY", Constants.Library.USER_PRIVACY_PROTOCAL_VERSION);
                    ((DriverApplication) DriverApplication.getInstance()).initOtherSDK();
                    toMainActivity();
                }
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            // Set after show so that only the dialog's own buttons can close it.
            dialog.setCancelable(false);
        }
    }

    private void toMainActivity() {
        if (GlobalUser.INSTANCE.isLogin()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            Uri uri = getIntent().getData();
            // MainActivity is started first, then only URIs with a non-empty host are passed on
            // for deep-link handling.
            if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                dealSchema(uri, getIntent().getExtras());
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // The splash screen finishes in both branches, so Back does not return to it.
        finish();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before MobLink reads it.
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), this);
        Uri uri = intent.getData();
        if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
            dealSchema(uri, intent.getExtras());
        }
    }

    public void dealSchema(Uri uri, Bundle bundle) {
    }
}

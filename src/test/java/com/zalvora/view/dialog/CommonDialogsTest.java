/*
 * Robolectric tests that open the app's dialogs on a real AppCompatActivity, click their buttons
 * by view id and record each listener callback in the shared calls list. The list's final order is
 * the main assertion of each test. The first test builds CommonDialog, PhoneCallDialog and
 * ProgressDialog directly. The second opens each DialogUtils factory and reaches the newest dialog
 * through ShadowDialog in the tap helper.
 */
package com.zalvora.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvora.R;
import com.zalvora.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    /**
     * Each test gets its own activity and an empty calls list, because JUnit makes a new instance
     * of the class for every test method.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void theDialogsShowTheirTextAndReportTheirButtons() {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("提示");
        dialog.setMessage("确定删除该地址吗？");
        dialog.setOnClickBottomListener(new OnClickBottomListener() {
            @Override public void onPositiveClick() { calls.add("positive"); }
            @Override public void onNegativeClick() { calls.add("negative"); }
        });
        dialog.show();
        assertEquals("确定删除该地址吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        // Both buttons are clicked in turn, so calls now holds positive and then negative; whether
        // the dialog closes is not checked here.
        dialog.findViewById(R.id.negtive).performClick();

        PhoneCallDialog call = new PhoneCallDialog(activity, "4008001234");
        call.setClickListener(new PhoneCallDialog.ClickListenerInterface() {
            @Override public void doConfirm(String phoneNo) { calls.add("call " + phoneNo); }
            @Override public void doCancel() { calls.add("cancel call"); }
        });
        call.show();
        // Clicking the number starts the dial intent, reports doConfirm with the number and closes
        // the dialog, as the next three assertions check.
        call.findViewById(R.id.tv_phone_no).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertFalse(call.isShowing());

        // ProgressDialog comes from getInstance rather than a constructor and adds nothing to
        // calls, so the final list has exactly three entries.
        ProgressDialog progress = ProgressDialog.getInstance(activity);
        progress.show();
        progress.dismiss();
        assertFalse(progress.isShowing());
        assertEquals(Arrays.asList("positive", "negative", "call 4008001234"), calls);
    }

    /**
     * Clicks a view in the most recently shown dialog and asserts that the click closed it; every
     * DialogUtils call below is followed by exactly one tap, so the latest dialog is always the
     * one just opened.
     */
    private void tap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyDialogUtilsDialogOpensAndReportsItsButton() {
        DialogUtils.OnClickListener ok = () -> calls.add("ok");
        DialogUtils.OnOkCancelListener okOrCancel = new DialogUtils.OnOkCancelListener() {
            @Override public void clickOKBtn() { calls.add("ok"); }
            @Override public void clickCancelBtn() { calls.add("cancel"); }
        };
        int icon = R.mipmap.home_address_load;
        DialogUtils.showPermissionTipsDialog(activity, icon, "定位权限", "用于获取附近订单", null, ok);
        // With a null button text and a plain OnClickListener, the dialog still labels its button
        // 确认.
        assertEquals("确认", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvSignerButton)).getText().toString());
        tap(R.id.mTvSignerButton);
        DialogUtils.showPermissionTipsDialog(activity, icon, "定位权限", "用于获取附近订单", "去开启", okOrCancel);
        // The mIvClose icon reports clickCancelBtn, which is the second entry of the final list.
        tap(R.id.mIvClose);
        DialogUtils.showPermissionTipsHorizontalDialog(activity, icon, "定位权限", "用于获取附近订单", "去开启", okOrCancel);
        tap(R.id.mTvSignerButton);
        DialogUtils.showIOSTipsDialog(activity, "确定退出？", "取消", "确定", okOrCancel);
        tap(R.id.mTvCancel);
        DialogUtils.showIOSTipsDialog(activity, "提示", "确定退出？", "取消", "确定", okOrCancel);
        tap(R.id.mTvOk);
        DialogUtils.showIOSTitleTipsDialog(activity, "确定退出？", "取消", "确定", okOrCancel);
        tap(R.id.mTvOk);
        DialogUtils.showIOSTitleTipsDialog(activity, "提示", "确定退出？", "取消", "确定", okOrCancel);
        tap(R.id.mTvOk);
        DialogUtils.showIOSTipsSingleButtonDialog(activity, "已提交", "知道了", ok);
        tap(R.id.mTvOk);
        DialogUtils.showIOSTipsSingleButtonDialog(activity, "提示", "已提交", "知道了", ok);
        tap(R.id.mTvOk);
        DialogUtils.showCallStorePhone(activity, "9:00-18:00", "4008001234", ok);
        tap(R.id.mTvOk);
        // There is one entry per tap, in order: mIvClose and mTvCancel give the two cancel
        // entries, and the other eight taps give ok, ten entries in all.
        assertEquals(Arrays.asList("ok", "cancel", "ok", "cancel", "ok", "ok", "ok", "ok", "ok", "ok"), calls);
    }
}

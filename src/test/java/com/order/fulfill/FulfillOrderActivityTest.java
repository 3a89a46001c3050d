/*
 * Drives the fulfil screen for a logged-in driver against the test server, one order per test, and
 * checks both what the screen shows and what the server then holds. The before method logs in and
 * grants location, so each test starts with a token and the permission. open() builds the activity
 * and waits until the order number is shown, and tap() advances the main looper past the button
 * guard before clicking. step() pairs a tap with the title and button text the next state must
 * show. detail() and call() read the server directly with the same token, so saved changes are
 * checked where they are stored, not on screen.
 */
package com.order.fulfill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.order.R;
import com.order.list.OrderListPageFragment;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;
import com.zalvora.net.dispatcher.DispatcherSingletonManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FulfillOrderActivityTest extends AppTest {
    /**
     * Set by open(); every helper that reads the binding uses it, so open() must run before them.
     */
    private FulfillOrderActivity activity;

    @Before
    public void driver() throws Exception {
        login(DRIVER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The order's details as the server holds them now. */
    private JsonObject detail(String id) throws Exception {
        return call("driver/order/detail/" + id, null).getAsJsonObject("data");
    }

    /**
     * Sends a GET when json is null and a JSON POST otherwise, always with the login token, and
     * parses the whole reply as a JSON object.
     */
    private JsonObject call(String path, String json) throws Exception {
        Request.Builder r = new Request.Builder().url(server.url() + path)
                .header("token", GlobalUser.INSTANCE.getLoginUt());
        if (json != null) r.post(RequestBody.create(json, MediaType.get("application/json")));
        return JsonParser.parseString(new OkHttpClient().newCall(r.build()).execute().body().string()).getAsJsonObject();
    }

    private void open(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FulfillOrderActivity.class).putExtra("ORDER_ID", orderId);
        activity = Robolectric.buildActivity(FulfillOrderActivity.class, intent).setup().get();
        // The order number only appears once the details are back, so later reads never see an
        // empty screen.
        waitUntil(() -> activity.getVBinding().addressItem.tvOrderNum.getText().toString().equals(orderId));
    }

    private String button() {
        return activity.getVBinding().btnAction.getText().toString();
    }

    private String title() {
        return activity.getVBinding().headerTitle.commonContentTv.getText().toString();
    }

    /** Taps as a user would: past the buttons' double-tap guard. */
    static void tap(View v) {
        // Just over a second of main-looper time, so a tap right after another is not dropped by
        // the guard; assertTrue fails the test if the view has no click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(v.performClick());
    }

    /** Taps the action button and waits for the screen to show the next step. */
    private void step(String title, String button) throws Exception {
        tap(activity.getVBinding().btnAction);
        // Both texts must match, because some steps keep the same button text and only the title
        // tells them apart.
        waitUntil(() -> title().equals(title) && button().equals(button));
    }

    private static Dialog dialog(String message) {
        // Takes the dialog shown last, checks its message, and returns it so the caller can press
        // one of its buttons.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(R.id.message)).getText().toString());
        return d;
    }

    private static Intent nextStarted() {
        // Each call consumes one started activity, so in tests that read two intents the order of
        // the calls matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void orderIsTakenThroughEveryPlaceToFinish() throws Exception {
        open("DO20240601004");
        assertEquals("准备出发", button());
        assertEquals("72.00元", activity.getVBinding().feeDetailsItem.totalFee.getText().toString());
        assertEquals(View.GONE, activity.getVBinding().navigationItem.getRoot().getVisibility());
        tap(activity.getVBinding().btnAction);
        // The first tap only raises a confirmation; its positive button sends the departure.
        tap(dialog("您还未获取完冷冻包，确认要出发吗").findViewById(R.id.positive));
        waitUntil(() -> title().equals("前往装货地") && button().equals("已到装货地"));
        step("到达装货地", "开始装货");

        // At the loading place the order's settings can be changed; each is saved and re-read.
        assertEquals(View.VISIBLE, activity.getVBinding().followItem.getRoot().getVisibility());
        tap(activity.getVBinding().followItem.rbFollowTwo);
        // Each choice is saved in the background, so the server is polled until it holds the new
        // value.
        waitUntil(() -> detail("DO20240601004").get("followPerson").getAsInt() == 2);
        tap(activity.getVBinding().carryItem.rbCarryNeed);
        waitUntil(() -> "1".equals(detail("DO20240601004").get("carryType").getAsString()));
        tap(activity.getVBinding().recepitItem.rbRecepitBack);
        waitUntil(() -> "paper".equals(detail("DO20240601004").get("receiptType").getAsString()));
        // The second goods chip. Its label is read from the view, so the expected list is built
        // from what the screen shows rather than from fixed text.
        View chip = activity.getVBinding().goodsItem.rcvGoods.getChildAt(1);
        TextView goods = chip.findViewById(R.id.tv_goods_name);
        tap(chip);
        waitUntil(() -> detail("DO20240601004").getAsJsonArray("goodsTypeList").toString()
                .equals("[\"" + goods.getText() + "\"]"));

        // From here each tap moves one state; the loading-done state keeps the loading button's
        // text, so only its title shows the change.
        step("装货中", "装货完成，前往卸货地");
        step("装货完成", "装货完成，前往卸货地");
        step("前往卸货地", "到达卸货地");
        step("到达卸货地", "开始卸货");
        step("卸货中", "卸货完成");
        // Standing at the unloading place, finishing needs no confirmation.
        AMapLocationClient.setDevicePosition(31.300600, 121.514300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        tap(activity.getVBinding().btnAction);
        waitUntil(() -> activity.isFinishing());
        // Finishing starts the finish screen for the same order.
        Intent next = nextStarted();
        assertEquals(FinishOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DO20240601004", next.getStringExtra("ORDER_ID"));
    }

    @Test
    public void severalLoadingPlacesAreVisitedInTheChosenOrder() throws Exception {
        // Takes the order through the server first, so the screen opens on an order already given
        // to this driver.
        call("driver/order/catch/DO20240601002", null);
        open("DO20240601002");
        step("前往装货地", "已到装货地");
        assertEquals("徐家汇商城", activity.getVBinding().navigationItem.tvAddressName.getText().toString());
        // The second loading place is chosen to go to first.
        View second = activity.getVBinding().addressItem.rvAddressList.getChildAt(1);
        // Only the second row offers the select control; rows 0 and 2 keep it hidden.
        assertEquals(View.GONE, activity.getVBinding().addressItem.rvAddressList.getChildAt(0)
                .findViewById(R.id.tv_select_address).getVisibility());
        assertEquals(View.GONE, activity.getVBinding().addressItem.rvAddressList.getChildAt(2)
                .findViewById(R.id.tv_select_address).getVisibility());
        tap(second.findViewById(R.id.tv_select_address));
        // The choice is saved and the details it fetches again are back, so they cannot land after the next step's.
        waitUntil(() -> activity.getVBinding().navigationItem.tvAddressName.getText().toString().equals("新天地")
                && "GOING".equals(place("DO20240601002", 1))
                && DispatcherSingletonManager.getInstance().getDispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        step("到达装货地", "开始装货");
        // With a loading place still left, the button names the next loading place instead of the
        // unloading one.
        step("装货中", "装货完成，前往下个装货地");
        // Loaded there, the app heads for the remaining loading place by itself.
        step("前往装货地", "已到装货地");
        // The navigation card now points at the first loading place, the one not yet visited.
        assertEquals("徐家汇商城", activity.getVBinding().navigationItem.tvAddressName.getText().toString());
        step("到达装货地", "开始装货");
        step("装货中", "装货完成，前往卸货地");
        step("装货完成", "装货完成，前往卸货地");
    }

    private String place(String id, int i) throws Exception {
        // The status string of the i-th entry in the server's placeList.
        return detail(id).getAsJsonArray("placeList").get(i).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void unloadingFarFromThePlaceAsksFirst() throws Exception {
        open("DO20240601006");
        step("卸货中", "卸货完成");
        tap(activity.getVBinding().btnAction);
        Dialog far = dialog("识别到您距离终点较远，若已完成可点击【确认结束】；若未完成可点击【返回】");
        // Going back through the negative button leaves the order at UNLOAD on the server.
        tap(far.findViewById(R.id.negtive));
        assertEquals("UNLOAD", detail("DO20240601006").get("orderStatus").getAsString());
        tap(activity.getVBinding().btnAction);
        // A new dialog comes up on the second tap; confirming it ends the order and closes the
        // screen.
        tap(dialog("识别到您距离终点较远，若已完成可点击【确认结束】；若未完成可点击【返回】").findViewById(R.id.positive));
        waitUntil(() -> activity.isFinishing());
        assertEquals("FINISH", detail("DO20240601006").get("orderStatus").getAsString());
    }

    @Test
    public void frozenPacketIsBoundByScanning() throws Exception {
        open("DO20240601004");
        View row = activity.getVBinding().frozenItem.rvFrozenList.getChildAt(0);
        tap(row.findViewById(R.id.iv_scan));
        // The scan icon starts the capture screen for a result; it is read from the activity's
        // shadow, not the application's.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.common.zxing.scan.CaptureActivity", scan.intent.getComponent().getClassName());
        // The default passed here is true, so this only passes if the extra was put as false.
        assertFalse(scan.intent.getBooleanExtra("DealWithCodeSelf", true));
        // Answers as the capture screen would. The row then shows the packet number the server
        // linked to that code, and the server stores the scanned code.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ICE-7001"));
        waitUntil(() -> ((TextView) activity.getVBinding().frozenItem.rvFrozenList.getChildAt(0)
                .findViewById(R.id.tv_frozen_num)).getText().toString().equals("FZ-B01"));
        assertEquals("ICE-7001", detail("DO20240601004").getAsJsonArray("frozenList").get(0).getAsJsonObject()
                .get("frozenCode").getAsString());
        assertEquals(View.GONE, activity.getVBinding().addressItem.tvGetFrozen.getVisibility());
    }

    @Test
    public void navigationRouteAndCall() throws Exception {
        // A single installed package, so the map chooser lists exactly one app.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        open("DO20240601005");
        // The in-app route runs from the device to the place being driven to.
        waitUntil(() -> activity.getVBinding().navigationItem.tvAddressDetail.getText().toString().startsWith("剩余距离"));
        assertTrue(activity.getVBinding().navigationItem.tvAddressDetail.getText().toString().contains("公里，需要"));

        tap(activity.getVBinding().navigationItem.tvNavigation);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectMapPopWindow") != null);
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectMapPopWindow");
        RecyclerView apps = chooser.getDialog().findViewById(R.id.recyclerView);
        assertEquals(1, apps.getAdapter().getItemCount());
        tap(apps.getChildAt(0));
        Intent nav = nextStarted();
        assertEquals("amapuri", nav.getData().getScheme());
        // The map intent carries the destination latitude in its dlat query parameter.
        assertEquals("31.1603", nav.getData().getQueryParameter("dlat"));

        tap(activity.getVBinding().optionItem.tvCall);
        // The number row of the phone dialog starts a dial intent; its tel URI is compared as a
        // whole.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_no));
        assertEquals("tel:13600000016", nextStarted().getData().toString());
    }

    @Test
    public void orderIsCancelledWithAReasonAndListedAsCancelled() throws Exception {
        // The cancelled tab (index 2) is opened in its own host before cancelling and waits for
        // its one existing order. Its later growth to two shows that the cancellation reached a
        // list already on screen.
        FragmentActivity lists = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListPageFragment cancelled = new OrderListPageFragment();
        Bundle tab = new Bundle();
        tab.putInt("index", 2);
        cancelled.setArguments(tab);
        lists.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cancelled).commitNow();
        waitUntil(() -> cancelled.getAdapter().getData().size() == 1);

        open("DO20240601005");
        tap(activity.getVBinding().optionItem.tvCancelOrder);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CancelOrderDialog") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CancelOrderDialog")).getDialog();
        RecyclerView reasons = dialog.findViewById(R.id.flow_select);
        // The four reasons come from the server; the second one is checked, and the server must
        // then hold reason code 2.
        waitUntil(() -> reasons.getChildCount() == 4);
        tap(reasons.getChildAt(1));
        waitUntil(() -> ((CheckBox) reasons.getChildAt(1).findViewById(R.id.cb_check2)).isChecked());
        tap(dialog.findViewById(R.id.btn_comfirm));
        waitUntil(() -> activity.isFinishing() && cancelled.getAdapter().getData().size() == 2);
        assertEquals("DO20240601005", cancelled.getAdapter().getData().get(0).orderId);
        assertEquals("2", detail("DO20240601005").get("cancelReason").getAsString());
    }

    @Test
    public void goodsPicturesAreAddedAndDeleted() throws Exception {
        // Reading external storage is granted, so the file picker can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open("DO20240601006");
        RecyclerView pictures = activity.getVBinding().uploadGoodsPicItem.rcvGoods;
        tap(pictures.getChildAt(0).findViewById(R.id.ll_add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_file));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Two picture files come back together in ClipData, as a multi-select picker answers; the
        // label of the first raw URI is empty.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(png("a.png")));
        two.addItem(new ClipData.Item(Uri.fromFile(png("b.png"))));
        Intent answer = new Intent();
        answer.setClipData(two);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, answer);
        // Both pictures must reach the server's goodsImgList and the grid must show three cells:
        // the two pictures and one more.
        waitUntil(() -> detail("DO20240601006").getAsJsonArray("goodsImgList").size() == 2 && pictures.getChildCount() == 3);

        // Deleting one sends the list that is left.
        String kept = detail("DO20240601006").getAsJsonArray("goodsImgList").get(1).getAsString();
        // Deleting the first cell must leave only the server's second picture, so the first cell
        // matches server index 0.
        tap(pictures.getChildAt(0).findViewById(R.id.iv_delete));
        waitUntil(() -> detail("DO20240601006").getAsJsonArray("goodsImgList").toString().equals("[\"" + kept + "\"]"));
    }

    private File png(String name) throws Exception {
        // Writes an 8 by 8 RGB PNG into the activity's cache dir with ImageIO, which is available
        // because Robolectric tests run on the JVM.
        File f = new File(activity.getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }
}

/*
 * Tests the receive tab, where a driver switches taking orders on, sees nearby pending orders,
 * filters them by distance, removes one, refreshes, and grabs one through the details and cost
 * screens. openTab() logs in, grants location, hosts the fragment in a bare activity and waits for
 * the five distance choices. receiving() then flips the switch and waits for the three orders.
 * row() forces a layout before it looks up a view holder, and the host controller is kept so
 * closeTab() can tear it down after each test.
 */
package com.order.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.order.R;
import com.order.cost.CostDetailActivity;
import com.order.databinding.DrorderDialogTaglistBinding;
import com.order.databinding.DrorderFragmentReceiveBinding;
import com.order.dialog.TagListSelectDialog;
import com.order.receive.detail.ReceiveDetailsActivity;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;
import com.zalvora.comm.bean.ReceiveOrderItemVo;
import com.zalvora.event.RefreshReceiveOrderList;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ReceiveFragmentTest extends AppTest {
    /**
     * The three pending orders in the order the tab lists them; only NEAR stays within the 3 km
     * filter.
     */
    private static final String NEAR = "DO20240601001", MID = "DO20240601002", FAR = "DO20240601003";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AppCompatActivity> host;
    private ReceiveFragment tab;

    @After
    public void closeTab() {
        if (host != null) host.pause().stop().destroy(); // stops the 30 s refresh
    }

    /** The receive tab in a plain activity, the location granted, the driver logged in. */
    private DrorderFragmentReceiveBinding openTab(String phone) throws Exception {
        login(phone);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The controller is kept, not just the activity, so tests can pause and resume the host
        // and closeTab can destroy it.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        tab = new ReceiveFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The binding is bound onto the fragment's existing view, so the test reads the very views
        // the fragment shows.
        DrorderFragmentReceiveBinding b = DrorderFragmentReceiveBinding.bind(tab.requireView());
        // Waits until the distance choices have loaded before the test goes on.
        waitUntil(() -> tab.getDistanceAdapter().getItemCount() == 5);
        return b;
    }

    private DrorderFragmentReceiveBinding receiving() throws Exception {
        DrorderFragmentReceiveBinding b = openTab(DRIVER);
        b.csSwitch.performClick();
        // Switching on fetches the pending orders; three are expected.
        waitUntil(() -> ids().size() == 3);
        return b;
    }

    private List<String> ids() {
        List<String> r = new ArrayList<>();
        for (ReceiveOrderItemVo o : tab.getAdapter().getData()) r.add(o.getOrderId());
        return r;
    }

    private static View row(RecyclerView rv, int position) {
        // Without a layout pass the recycler has no view holders and
        // findViewHolderForAdapterPosition returns null; an exact 1080 by 1920 size gives room for
        // the rows used here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void press(Dialog dialog, int id) {
        // Clicks, then drains the main looper so the click's posted work has run.
        dialog.findViewById(id).performClick();
        waitIdle();
    }

    private static void waitIdle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void receivingListsThePendingOrdersWithinTheChosenDistance() throws Exception {
        DrorderFragmentReceiveBinding b = receiving();
        assertTrue(b.csSwitch.isChecked());
        assertEquals(View.VISIBLE, b.rvOrderlist.getVisibility());
        assertEquals(Arrays.asList(NEAR, MID, FAR), ids());

        b.llSelectDistance.performClick();
        // Row 1 of the distance choices is 3KM; picking it reloads the list with only NEAR left.
        View threeKm = row(b.recyclerViewDistance, 1);
        assertEquals("3KM", ((TextView) threeKm.findViewById(R.id.tv_distance)).getText().toString());
        threeKm.performClick();
        waitUntil(() -> ids().size() == 1);
        assertEquals(Arrays.asList(NEAR), ids());
    }

    @Test
    public void switchingOffEmptiesTheTab() throws Exception {
        DrorderFragmentReceiveBinding b = receiving();
        b.csSwitch.performClick();
        waitUntil(() -> b.llEmpty.getVisibility() == View.VISIBLE);
        assertFalse(b.csSwitch.isChecked());
        assertEquals(View.GONE, b.rvOrderlist.getVisibility());
    }

    @Test
    public void ordersTakenMeanwhileLeaveTheListOnRefresh() throws Exception {
        DrorderFragmentReceiveBinding b = receiving();
        // All three orders are taken outside the tab, then the refresh event is posted, so the
        // reload finds nothing pending.
        for (String id : new String[]{NEAR, MID, FAR}) get("driver/order/catch/" + id);
        EventBus.getDefault().post(new RefreshReceiveOrderList());
        waitUntil(() -> b.llEmpty.getVisibility() == View.VISIBLE);
        assertTrue(ids().isEmpty());
    }

    @Test
    public void anUnverifiedDriverIsAskedToVerify() throws Exception {
        // With this number the tab must show a dialog asking the driver to get verified.
        openTab("13900139000");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("使用APP需要认证通过，去认证?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.zalvora.R.id.message)).getText().toString());
    }

    @Test
    public void removingAnOrderWithAReasonDropsItsRow() throws Exception {
        DrorderFragmentReceiveBinding b = receiving();
        row(b.rvOrderlist, 0).findViewById(R.id.iv_receive_delete).performClick();
        waitIdle();
        // The reason dialog is a child fragment of the tab, found by its tag after the looper has
        // run.
        TagListSelectDialog dialog = (TagListSelectDialog) tab.getChildFragmentManager().findFragmentByTag("TagListSelectDialog");
        waitUntil(() -> dialog.getAdapter().getItemCount() == 4);
        // The first of the four reasons; picking it closes the dialog.
        View reason = row(DrorderDialogTaglistBinding.bind(dialog.requireView()).flowSelect, 0);
        assertEquals("距离太远", ((TextView) reason.findViewById(R.id.tv_distance)).getText().toString());
        reason.performClick();
        waitUntil(() -> !dialog.isAdded());

        // Pausing and resuming the host, then draining the looper, the removed order is gone and
        // the other two keep their order.
        host.pause().resume();
        waitIdle();
        assertEquals(Arrays.asList(MID, FAR), ids());
    }

    @Test
    public void grabbingAnOrderGivesItToTheDriverAndOpensTheFulfilScreen() throws Exception {
        ReceiveDetailsActivity details = openDetails();
        press(details.getVBinding().btnConfirm, details);
        // The same grab dialog then shows the result title; its positive button opens the fulfil
        // screen and finishes the details screen.
        waitUntil(() -> "抢单成功".equals(details.getGrabDialog().getTitle()) && details.getGrabDialog().isShowing());
        press(details.getGrabDialog(), com.zalvora.R.id.positive);

        Intent fulfil = shadowOf(app).getNextStartedActivity();
        assertEquals("com.order.fulfill.FulfillOrderActivity", fulfil.getComponent().getClassName());
        assertEquals(NEAR, fulfil.getStringExtra("ORDER_ID"));
        assertTrue(details.isFinishing());
        // The server now holds the order as received.
        assertTrue(get("driver/order/detail/" + NEAR).contains("\"orderStatus\":\"RECEIVED\""));
    }

    @Test
    public void grabbingAnOrderAlreadyTakenShowsTheServersMessage() throws Exception {
        ReceiveDetailsActivity details = openDetails();
        get("driver/order/catch/" + NEAR);
        press(details.getVBinding().btnConfirm, details);
        waitUntil(() -> "订单已被抢".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(details.isFinishing());
    }

    @Test
    public void costDetailsShowTheServersFees() throws Exception {
        ReceiveDetailsActivity details = openDetails();
        details.getVBinding().tvAmountDetails.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CostDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The cost screen is built from the intent the amount link started, and must list three
        // fees with a total of 86.00.
        CostDetailActivity cost = Robolectric.buildActivity(CostDetailActivity.class, intent).setup().get();
        waitUntil(() -> cost.getAdapter().getData().size() == 3);
        assertEquals("86.00", cost.getOrderItemCostDetailHeaderBinding().tvCostValue.getText().toString());
        assertEquals("小面包车", cost.getOrderItemCostDetailHeaderBinding().tvCarType.getText().toString());
        RecyclerView rv = cost.getVBinding().rvCostDetail;
        View first = row(rv, 1); // position 0 is the header
        assertEquals("起步价", ((TextView) first.findViewById(R.id.cost_name)).getText().toString());
        assertEquals("50.00", ((TextView) first.findViewById(R.id.cost_amount)).getText().toString());
    }

    /** Taps the nearest order's row and opens the details screen with the intent it started. */
    private ReceiveDetailsActivity openDetails() throws Exception {
        DrorderFragmentReceiveBinding b = receiving();
        // Row 0 is NEAR, the nearest order.
        row(b.rvOrderlist, 0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReceiveDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ReceiveDetailsActivity details = Robolectric.buildActivity(ReceiveDetailsActivity.class, intent).setup().get();
        waitUntil(() -> details.getVBinding().tvOrderid.getText().toString().contains(NEAR));
        return details;
    }

    /** The confirm dialog of a grab, answered yes. */
    private static void press(View button, ReceiveDetailsActivity details) {
        // The dialog overload clicks the positive button and drains the looper.
        button.performClick();
        press(details.getGrabDialog(), com.zalvora.R.id.positive);
    }

    private String get(String path) throws Exception {
        // A GET with the login token that returns the raw body; the tests use it both to change
        // the server's state and to read it.
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + path)
                .header("token", GlobalUser.INSTANCE.getLoginUt()).build()).execute().body().string();
    }
}

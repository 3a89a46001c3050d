/*
 * Tests the driver's order list with its tabs against the test server: paging, pull to refresh,
 * failure and retry, switching tabs, opening an order, and the empty state. show() hosts the list
 * fragment in a bare activity. page() finds whichever child page is visible and rows() its
 * recycler, so both are looked up again after a tab switch. pull() fakes a drag and then calls the
 * refresh listener by hand. online() swaps the mock server's dispatcher so requests fail at the
 * connection, and swaps the server's own dispatcher back in.
 */
package com.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.order.R;
import com.order.fulfill.FulfillOrderActivity;
import com.talvalix.stubserver.StubServer;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;
import com.zalvora.event.MainSelectIndex;
import com.zalvora.view.OrderTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class OrderListFragmentTest extends AppTest {
    /**
     * MainSelectIndex events received while this test object is registered on the EventBus; only
     * the empty-list test registers it.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onTab(MainSelectIndex e) {
        events.add(e);
    }

    /**
     * Same request as the fulfil test's helper, but the reply is only closed, because these tests
     * only need the server's state changed.
     */
    private void call(String path, String json) throws Exception {
        Request.Builder r = new Request.Builder().url(server.url() + path).header("token", GlobalUser.INSTANCE.getLoginUt());
        if (json != null) r.post(RequestBody.create(json, MediaType.get("application/json")));
        new OkHttpClient().newCall(r.build()).execute().close();
    }

    private OrderListFragment show() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFragment list = new OrderListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    /** The visible page of the tab list. */
    private static OrderListPageFragment page(OrderListFragment list) {
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            // Returns the first visible child page; with none visible it returns null, so callers
            // then fail with a NullPointerException.
            if (f.isVisible()) return (OrderListPageFragment) f;
        }
        return null;
    }

    /**
     * Collects titles depth-first in child order, so index 1 is the second tab title found in the
     * layout.
     */
    private static void titles(View v, List<OrderTitleView> out) {
        if (v instanceof OrderTitleView) out.add((OrderTitleView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) titles(((ViewGroup) v).getChildAt(i), out);
    }

    /** Pulls the list down; the spinner's end (an animation Robolectric does not draw) then starts the refresh. */
    private static void pull(View refresh) throws Exception {
        // Drains the looper first so the refresh layout is laid out before the drag.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((ViewGroup) refresh).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Sixteen moves 40 px apart, from y 40 to 640, a drag long enough that the layout is
        // refreshing on release, as the next assertion checks.
        for (int y = 40; y <= 640; y += 40) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 640, 0));
        assertTrue(swipe.isRefreshing());
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection and
        // called directly, as the end of the unplayed animation would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void myOrdersPageByTabAndOpen() throws Exception {
        login(DRIVER);
        // Takes three orders for the driver so the list spans two pages: five rows, then six.
        for (String id : new String[]{"DO20240601001", "DO20240601002", "DO20240601003"}) call("driver/order/catch/" + id, null);
        OrderListFragment list = show();
        waitUntil(() -> page(list).getAdapter().getData().size() == 5);
        // Scrolling to the end, a moment later, loads the second and last page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 5 is the first one past the five loaded rows; scrolling there asks for the next
        // page.
        rows(list).scrollToPosition(5);
        waitUntil(() -> page(list).getAdapter().getData().size() == 6);

        // A pull reloads the first page from the server.
        call("driver/order/cancel", "{\"orderId\":\"DO20240601003\",\"reason\":\"1\"}");
        rows(list).scrollToPosition(0);
        pull(page(list).requireView().findViewById(R.id.sr_refresh));
        waitUntil(() -> page(list).getAdapter().getData().size() == 5);

        List<OrderTitleView> tabs = new ArrayList<>();
        titles(list.requireView(), tabs);
        assertEquals("已完成", tabs.get(1).getTextView().getText().toString());
        // The second tab shows the completed orders, two of them.
        tabs.get(1).performClick();
        waitUntil(() -> page(list).getAdapter().getData().size() == 2);

        // Row 1 of the completed tab opens the fulfil screen with that order's id.
        rows(list).getChildAt(1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FulfillOrderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("DO20240531008", open.getStringExtra("ORDER_ID"));
    }

    @Test
    public void aFailedRequestEndsItsSpinnerAndARetryAsksForTheSamePage() throws Exception {
        login(DRIVER);
        for (String id : new String[]{"DO20240601001", "DO20240601002", "DO20240601003"}) call("driver/order/catch/" + id, null);
        OrderListFragment list = show();
        waitUntil(() -> page(list).getAdapter().getData().size() == 5);
        BaseLoadMoreModule more = page(list).getAdapter().getLoadMoreModule();
        // The connection drops when the second page is asked for, and works again for the retry.
        online(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows(list).scrollToPosition(5);
        waitUntil(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        online(true);
        // Position 5 holds the load-more row in its failed state; clicking it retries, and
        // reaching six rows with the server back shows the same page was asked for again.
        rows(list).findViewHolderForAdapterPosition(5).itemView.performClick();
        waitUntil(() -> page(list).getAdapter().getData().size() == 6);

        // A pull while the connection drops ends the spinner.
        online(false);
        rows(list).scrollToPosition(0);
        View refresh = page(list).requireView().findViewById(R.id.sr_refresh);
        pull(refresh);
        // A failed refresh must still stop the spinner.
        waitUntil(() -> !((SwipeRefreshLayout) ((ViewGroup) refresh).getChildAt(0)).isRefreshing());
    }

    /** Offline, the server drops each connection once the request is in. */
    private void online(boolean on) throws Exception {
        // StubServer keeps its MockWebServer in a private field named server. Passing the
        // StubServer itself back as the dispatcher restores its normal answers.
        Field f = StubServer.class.getDeclaredField("server");
        f.setAccessible(true);
        ((MockWebServer) f.get(server)).setDispatcher(on ? server : new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The socket is closed after the request is read, so the client gets a connection
                // failure rather than an HTTP error.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
    }

    private static RecyclerView rows(OrderListFragment list) {
        return page(list).requireView().findViewById(R.id.rv_orderlist);
    }

    @Test
    public void noOrdersSendsTheDriverToTheReceiveTab() throws Exception {
        // A number whose list the test expects to be empty.
        login("13900000001");
        EventBus.getDefault().register(this);
        OrderListFragment list = show();
        View page = page(list).requireView();
        waitUntil(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) page.findViewById(R.id.tv_tip)).getText().toString().endsWith("暂无订单"));
        page.findViewById(R.id.tv_tip_jiedan).performClick();
        // Unregistered before the assertion, so a failed check does not leave this object on the
        // EventBus; exactly one tab event must have been posted.
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
    }
}

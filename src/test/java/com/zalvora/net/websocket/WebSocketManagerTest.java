/*
 * Tests WebSocketManager's connect, push, heartbeat, retry and close behaviour, both against the
 * shared stub server and against MockWebServer instances whose handshakes can be held open. Every
 * callback of the listener registered under "test" writes a string into events, and the tests poll
 * that list. Reflection on the private client field counts running OkHttp calls, and the shadow
 * ConnectivityManager exposes the manager's network callbacks. The @After hook closes the socket
 * so that no connection outlives its test.
 */
package com.zalvora.net.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class WebSocketManagerTest extends AppTest {
    /**
     * Copy-on-write because callbacks add to it from OkHttp threads while the test thread reads
     * and clears it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Sent text gets a "sent " prefix and received text is stored as it is, so "sent ping" and
     * "pong" can be told apart.
     */
    private final IReceiveMessage recorder = new IReceiveMessage() {
        @Override public void onConnectFailed(String error) { events.add("failed"); }
        @Override public void onConnectSuccess(Response response) { events.add("open"); }
        @Override public void reConnect(String text) { events.add("reconnect"); }
        @Override public void onMessage(String text) { events.add(text); }
        @Override public void requestNetWorkChangePermissions(String[] permissions) { }
        @Override public void onClose() { events.add("close"); }
        @Override public void sendMessage(String text) { events.add("sent " + text); }
    };

    @After
    public void close() {
        // Runs after every test, including those that have already closed the socket themselves.
        WebSocketManager.Companion.closeWebsocket();
    }

    /**
     * The listener is set before the start, so the first open or failure is recorded.
     */
    private void connect(String token) {
        WebSocketManager.Companion.init(RuntimeEnvironment.getApplication());
        WebSocketManager.Companion.setReceiveMessageListener("test", recorder);
        WebSocketManager.Companion.startWebsocket(token);
    }

    /** The manager's network callbacks (the application registers one of its own). */
    private static List<ConnectivityManager.NetworkCallback> networkCallbacks() {
        // A class-name prefix match takes in the manager's nested and anonymous callback classes
        // and nothing else.
        List<ConnectivityManager.NetworkCallback> own = new ArrayList<>();
        for (ConnectivityManager.NetworkCallback c : shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks())
            if (c.getClass().getName().startsWith(WebSocketManager.class.getName())) own.add(c);
        return own;
    }

    /** Sockets of the manager's client being opened or open. */
    private static int sockets() throws Exception {
        // Reads the private client of the singleton instance; the dispatcher's running call count
        // includes the socket call during the handshake and while it stays open.
        Field client = WebSocketManager.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(WebSocketManager.Companion.getMInstance())).dispatcher().runningCallsCount();
    }

    /** A socket server that holds each handshake until answer is counted down. */
    private static MockWebServer slowServer(CountDownLatch answer, AtomicInteger handshakes) throws Exception {
        // handshakes is incremented before the dispatcher blocks, so the test can tell when the
        // server is holding a request.
        MockWebServer slow = new MockWebServer();
        slow.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                handshakes.incrementAndGet();
                answer.await();
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onClosing(WebSocket ws, int code, String reason) {
                        // Answering the client's close frame with 1000 lets a close started by the
                        // manager complete.
                        ws.close(1000, null);
                    }
                });
            }
        });
        slow.start();
        return slow;
    }

    private void connectSlowly(MockWebServer slow, AtomicInteger handshakes) throws Exception {
        WebSocketManager.Companion.init(RuntimeEnvironment.getApplication());
        WebSocketManager.Companion.setReceiveMessageListener("test", recorder);
        WebSocketManager.Companion.startWebsocketUrl("ws://" + slow.getHostName() + ":" + slow.getPort() + "/");
        // Exactly one held handshake and one running call is the state that both handshake tests
        // start from.
        waitUntil(() -> handshakes.get() == 1 && sockets() == 1);
    }

    @Test
    public void connectsWithTheTokenReceivesPushesAndKeepsTheHeartbeat() throws Exception {
        login(DRIVER);
        connect(GlobalUser.INSTANCE.getLoginUt());
        waitUntil(() -> events.contains("open"));
        // Retried until pushMessage returns a positive count, which the test takes to mean the
        // socket was reached.
        waitUntil(() -> server.pushMessage("REFRESH_APP_METHOD", "新订单", "1") > 0);
        waitUntil(() -> events.stream().anyMatch(e -> e.contains("新订单")));
        // Advances the main looper's clock by 11 seconds so that a heartbeat due within that time
        // is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitUntil(() -> events.contains("sent ping") && events.contains("pong"));
    }

    @Test
    public void aRefusedTokenReportsTheFailureAndRetries() throws Exception {
        // A refused token must report a failure, then a reconnect after 5 seconds of looper time,
        // and never an open.
        connect("not-a-token");
        waitUntil(() -> events.contains("failed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> events.contains("reconnect"));
        assertTrue(!events.contains("open"));
    }

    @Test
    public void afterCloseNeitherANetworkNorTheForegroundReconnectsUntilTheNextStart() throws Exception {
        login(DRIVER);
        connect(GlobalUser.INSTANCE.getLoginUt());
        waitUntil(() -> events.contains("open"));
        // Starting again while open must not register a second network callback; the count is
        // checked right after.
        WebSocketManager.Companion.startWebsocket(GlobalUser.INSTANCE.getLoginUt());
        assertEquals(1, networkCallbacks().size());
        // This activity is later stopped and started to move the app to the background and back
        // after the close.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        WebSocketManager.Companion.closeWebsocket();
        waitUntil(() -> events.contains("close") || events.contains("failed"));
        // Cleared so that only events after the close are judged.
        events.clear();
        // Simulates a network coming back by calling each of the manager's callbacks directly.
        for (ConnectivityManager.NetworkCallback c : networkCallbacks()) c.onAvailable(ShadowNetwork.newInstance(1));
        screen.stop();
        screen.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(events.contains("reconnect"));
        // An explicit start after the close must connect again and still leave exactly one network
        // callback.
        WebSocketManager.Companion.startWebsocket(GlobalUser.INSTANCE.getLoginUt());
        waitUntil(() -> events.contains("open"));
        assertEquals(1, networkCallbacks().size());
    }

    @Test
    public void closingDuringTheHandshakeCancelsIt() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        AtomicInteger handshakes = new AtomicInteger();
        MockWebServer slow = slowServer(answer, handshakes);
        try {
            connectSlowly(slow, handshakes);
            // Closed while the server still holds the handshake; releasing it afterwards must not
            // produce an open.
            WebSocketManager.Companion.closeWebsocket();
            answer.countDown();
            waitUntil(() -> events.contains("failed") || events.contains("open"));
            assertFalse(events.contains("open"));
        } finally {
            // Counted down again in finally so a blocked dispatcher thread is released before
            // shutdown; countDown on a latch already at zero does nothing.
            answer.countDown();
            slow.shutdown();
        }
    }

    @Test
    public void aReconnectDuringTheHandshakeOpensNoSecondSocket() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        AtomicInteger handshakes = new AtomicInteger();
        MockWebServer slow = slowServer(answer, handshakes);
        try {
            connectSlowly(slow, handshakes);
            // A reconnect during the pending handshake must leave one running call, checked at
            // once, before the server is released.
            WebSocketManager.Companion.getMInstance().reconnect();
            assertEquals(1, sockets());
            answer.countDown();
            waitUntil(() -> events.contains("open"));
            WebSocketManager.Companion.closeWebsocket();
            // After the close, every call of the client must finish.
            waitUntil(() -> sockets() == 0);
        } finally {
            answer.countDown();
            slow.shutdown();
        }
    }
}

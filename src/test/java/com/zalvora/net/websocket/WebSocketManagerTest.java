package com.zalvora.net.websocket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

public class WebSocketManagerTest extends AppTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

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
        WebSocketManager.Companion.closeWebsocket();
    }

    private void connect(String token) {
        WebSocketManager.Companion.init(RuntimeEnvironment.getApplication());
        WebSocketManager.Companion.setReceiveMessageListener("test", recorder);
        WebSocketManager.Companion.startWebsocket(token);
    }

    @Test
    public void connectsWithTheTokenReceivesPushesAndKeepsTheHeartbeat() throws Exception {
        login(DRIVER);
        connect(GlobalUser.INSTANCE.getLoginUt());
        waitUntil(() -> events.contains("open"));
        waitUntil(() -> server.pushMessage("REFRESH_APP_METHOD", "新订单", "1") > 0);
        waitUntil(() -> events.stream().anyMatch(e -> e.contains("新订单")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitUntil(() -> events.contains("sent ping") && events.contains("pong"));
    }

    @Test
    public void aRefusedTokenReportsTheFailureAndRetries() throws Exception {
        connect("not-a-token");
        waitUntil(() -> events.contains("failed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> events.contains("reconnect"));
        assertTrue(!events.contains("open"));
    }
}

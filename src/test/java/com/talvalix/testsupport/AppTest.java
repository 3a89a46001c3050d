package com.talvalix.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.talvalix.stubserver.StubServer;
import com.zalvora.cache.GlobalUser;
import com.zalvora.evn.EnvmentManger;
import com.zalvora.utils.KV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the tests that run the app (DriverApplication from the manifest) against the stand-in
 * server: the server starts on a free port, the app's environment points at it, the privacy
 * consent is given and the device stands in Shanghai near the seeded orders.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DRIVER = "13800138000";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        KV.INSTANCE.saveBoolean("USER_PRIVACY_KEY", true);
        EnvmentManger.INSTANCE.changeEvn(server.hostPort());
        AMapLocationClient.setDevicePosition(31.2304, 121.4737);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /** Logs the driver in on the server and keeps the token as the app does. */
    protected void login(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(server.url() + "login/code/" + phone).build()).execute().close();
        String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + server.smsCode(phone) + "\"}";
        String json = client.newCall(new Request.Builder().url(server.url() + "login/driver")
                .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build())
                .execute().body().string();
        GlobalUser.INSTANCE.setLoginUt(new com.google.gson.JsonParser().parse(json).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }
}

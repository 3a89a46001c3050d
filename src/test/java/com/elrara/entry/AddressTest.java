package com.elrara.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvalix.testsupport.AppTest;
import com.zalvora.router.JumpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The address screens as a user reaches them: through the app's links, with frames and taps on a running clock. */
abstract class AddressTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    String token;
    private Intent request;

    @Override
    protected void login(String phone) throws Exception {
        super.login(phone);
        token = com.zalvora.cache.GlobalUser.INSTANCE.getLoginUt();
    }

    /** Follows an app link (JumpUtils, as the app's own links do) and builds the screen it starts. */
    <T extends Activity> T open(String link, Bundle extras) throws Exception {
        JumpUtils.toActivity(link, extras);
        return build(shadowOf(app).getNextStartedActivity());
    }

    /** Builds the screen that from started for a result. */
    <T extends Activity> T startedBy(Activity from, int requestCode) throws Exception {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertTrue(next.requestCode == requestCode);
        request = next.intent;
        return build(next.intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T build(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Hands the result the screen last started by startedBy finished with back to the screen that asked for it. */
    void deliver(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        frames(16);
    }

    /** Lets the clock run (frames, throttled clicks, posted work). */
    static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void until(Callable<Boolean> condition) throws Exception {
        waitUntil(() -> {
            frames(16);
            return condition.call();
        });
    }

    /** Waits until actual gives expected, then checks it (showing what it gave). */
    static void untilEquals(Object expected, Callable<?> actual) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(actual.call()) && System.currentTimeMillis() < end) {
            frames(16);
            Thread.sleep(10);
        }
        assertEquals(expected, actual.call());
    }

    /** A tap, after a pause long enough for the app's click throttles. */
    static void tap(View v) {
        frames(600);
        assertTrue(v.performClick());
        frames(16);
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        frames(16);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A call to the stand-in server as the logged-in user (to set up or read back data). */
    String call(String path, String json) throws Exception {
        Request.Builder r = new Request.Builder().url(server.url() + path).header("token", token);
        if (json != null) r.post(RequestBody.create(json, MediaType.get("application/json")));
        return new OkHttpClient().newCall(r.build()).execute().body().string();
    }
}

/*
 * Opens the finish screen for an already finished order, rates it three stars with real touch
 * events, submits, and then reads the order back from the server to check the stored grade.
 * Waiting for the order number first makes sure the details have loaded before the rating bar is
 * touched.
 */
package com.order.fulfill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FinishOrderActivityTest extends AppTest {
    @Test
    public void finishedOrderIsRated() throws Exception {
        login(DRIVER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishOrderActivity.class).putExtra("ORDER_ID", "DO20240531008");
        FinishOrderActivity activity = Robolectric.buildActivity(FinishOrderActivity.class, intent).setup().get();
        waitUntil(() -> activity.getVBinding().addressItem.tvOrderNum.getText().toString().equals("DO20240531008"));
        assertEquals("中型面包车", activity.getVBinding().customerItem.tvCarType.getText().toString());

        // The third star is touched.
        View stars = activity.getVBinding().ratingItem.rbStore;
        // Half-way into the third star, assuming each star is 40 dp wide: at density 1 that is 100
        // px past the left padding.
        float x = stars.getPaddingLeft() + 2.5f * 40 * stars.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        // Runs a second of main-looper time so the rating is handled and the next click is not
        // swallowed by a double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getVBinding().btnAction.performClick();
        waitUntil(activity::isFinishing);

        // Reads the order on a fresh client with the login token, so the grade is checked as the
        // server stored it rather than as the screen shows it.
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "driver/order/detail/DO20240531008")
                .header("token", GlobalUser.INSTANCE.getLoginUt()).build()).execute().body().string();
        assertEquals(3, JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("grade").getAsInt());
    }
}

/*
 * Robolectric tests of the in-app browser, using the server, login and waitUntil inherited from
 * AppTest. openTestPage opens the page through ChangeEvnActivity's test H5 button and keeps the
 * started WebViewActivity and its WebView. post hands a JSON message to the JavaToH5Api object
 * registered on that WebView. answer waits until the app evaluates callback(json) and parses the
 * JSON argument. The tests cover the user agent, which hosts get the token and location, URL
 * overrides for tel links and in-app routes, and bridge functions answered directly, after another
 * screen returns a result, or through the payment dialog.
 */
package com.zalvora.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvalix.R;
import com.talvalix.testsupport.AppTest;
import com.zalvora.cache.GlobalUser;
import com.zalvora.evn.ChangeEvnActivity;
import com.zalvora.helper.location.GlobalCity;
import com.zalvora.helper.location.bean.CityBean;
import com.zalvora.router.MappingPath;
import com.zalvora.view.dialog.PayDialog;
import com.zalvora.web.webview.JavaToH5Api;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WebViewActivityTest extends AppTest {
    /**
     * Both fields are set by openTestPage, so each test calls it before using them.
     */
    private WebViewActivity web;
    private android.webkit.WebView page;

    /** "test H5" on the environment screen, as a tester opens the server's page. */
    private void openTestPage() {
        ChangeEvnActivity evn = Robolectric.buildActivity(ChangeEvnActivity.class).setup().get();
        ((EditText) evn.findViewById(R.id.et_h5)).setText(server.url() + "h5/test.html");
        evn.findViewById(R.id.test_H5).performClick();
        web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(evn).getNextStartedActivity()).setup().get();
        // The test takes the first fragment to be the WebViewFragment; getWebView().getView()
        // gives the platform WebView that the shadows inspect.
        WebViewFragment fragment = (WebViewFragment) web.getSupportFragmentManager().getFragments().get(0);
        page = (android.webkit.WebView) fragment.getWebView().getView();
    }

    /** Posts a message the way the page's callApp() does. */
    private void post(String function, String callback, String param) {
        JavaToH5Api bridge = (JavaToH5Api) shadowOf(page).getJavascriptInterface("JavaToH5Api");
        // The message is built by string concatenation, so function and callback must not contain
        // quotes, and param must already be JSON text such as {} or an object literal.
        bridge.postMessage("{\"function\":\"" + function + "\",\"callback\":\"" + callback + "\",\"param\":" + param + "}");
    }

    /** The answer the app gave to the page's function callback. */
    private JSONObject answer(String callback) throws Exception {
        // Polls until the last script run on the page starts with the callback name and an opening
        // parenthesis. String.valueOf turns a null (no script yet) into the text null, which fails
        // the check instead of throwing.
        waitUntil(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith(callback + "("));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // Strips the call wrapper: for onCity({...}) the substring starts at index 7 (six letters
        // plus the parenthesis) and ends one character before the end, leaving only the JSON
        // object.
        return new JSONObject(js.substring(callback.length() + 1, js.length() - 1));
    }

    @Test
    public void testH5LoadsTheServerPageWithTheAppsUserAgent() throws Exception {
        login(DRIVER);
        openTestPage();
        String url = server.url() + "h5/test.html";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        String ua = page.getSettings().getUserAgentString();
        // The user agent ends with a block opened by --[ and closed by ]--, holding JSON with the
        // login token under dlysut and the platform under sysPlatform.
        assertTrue(ua, ua.contains("--[{\"dlysut\":\"" + GlobalUser.INSTANCE.getLoginUt() + "\""));
        assertTrue(ua, ua.contains("\"sysPlatform\":\"Android\"") && ua.endsWith("}]--"));
        // the page the server gives calls the bridge under the name the app registers
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).header("User-Agent", ua).build())
                .execute().body().string();
        assertTrue(html.contains("window.JavaToH5Api.postMessage"));
    }

    @Test
    public void onlyTheAppsOwnHostGetsTheTokenAndTheLocationAndLeavingFullscreenKeepsThePage() throws Exception {
        login(DRIVER);
        openTestPage();
        String token = "\"dlysut\":\"" + GlobalUser.INSTANCE.getLoginUt() + "\"";
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // A false result leaves an outside link to the WebView. For that link the token is taken
        // out of the user agent while sysPlatform stays; loading the server's page again puts the
        // token back.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://news.example/today.html"));
        String ua = page.getSettings().getUserAgentString();
        assertFalse(ua, ua.contains(token));
        assertTrue(ua, ua.contains("\"sysPlatform\":\"Android\""));
        assertFalse(client.shouldOverrideUrlLoading(page, server.url() + "h5/test.html"));
        assertTrue(page.getSettings().getUserAgentString().contains(token));

        // Each slot starts opposite to its expected answer, so each assertion fails unless its
        // callback actually ran with the expected value.
        boolean[] allowed = {true, false};
        android.webkit.WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("https://news.example/", (origin, allow, retain) -> allowed[0] = allow);
        chrome.onGeolocationPermissionsShowPrompt(server.url(), (origin, allow, retain) -> allowed[1] = allow);
        assertFalse(allowed[0]);
        assertTrue(allowed[1]);

        WebViewFragment fragment = (WebViewFragment) web.getSupportFragmentManager().getFragments().get(0);
        // A fresh instance of the fragment's inner chrome client; leaving fullscreen through it
        // must not finish the activity.
        fragment.new MyWebChromeClient().onHideCustomView();
        assertFalse(web.isFinishing());
    }

    @Test
    public void telLinksDialAndLinksCarryingAnInAppRouteOpenIt() throws Exception {
        openTestPage();
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // A true result means the app handled the URL itself; here a tel: link becomes an
        // ACTION_VIEW intent carrying the same data.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:02112345678"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02112345678", dial.getDataString());

        // The route travels in the dsysapproute query parameter, encoded with Uri.encode. The
        // screen it opens is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertTrue(client.shouldOverrideUrlLoading(page, server.url() + "h5/next.html?dsysapproute="
                + Uri.encode(MappingPath.Path.selectcity)));
        Intent inApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.elrara.entry.SelectCityActivity", inApp.getComponent().getClassName());
    }

    @Test
    public void bridgeAnswersAppInfoCityAndOcrEachOnItsOwnCallback() throws Exception {
        login(DRIVER);
        openTestPage();
        post("getAppInfo", "onAppInfo", "{}");
        JSONObject info = answer("onAppInfo");
        assertEquals("200", info.getString("code"));
        assertEquals(GlobalUser.INSTANCE.getLoginUt(), info.getJSONObject("data").getString("token"));

        post("getCityCode", "onCity", "{}");
        assertEquals(GlobalCity.INSTANCE.getCityCode(), answer("onCity").getJSONObject("data").getString("cityCode"));

        // Two OCR requests with different callbacks check that each answer reaches its own
        // callback.
        for (String callback : new String[]{"onOcr1", "onOcr2"}) {
            post("getOCRInfo", callback, "{\"ocrUrl\":\"" + server.url() + "files/f1.jpg\",\"ocrType\":\"idcard\"}");
            JSONObject ocr = answer(callback);
            assertEquals("200", ocr.getString("code"));
            assertEquals("0", ocr.getJSONObject("data").getString("code"));
        }
    }

    @Test
    public void cityAndScanAnswersComeBackFromTheirScreens() throws Exception {
        login(DRIVER);
        openTestPage();
        post("selectCityCode", "onSelectCity", "{}");
        // Runs the work queued on the main looper by the bridge, so that the started intent is
        // recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent toCity = shadowOf(web).getNextStartedActivity();
        assertEquals("com.elrara.entry.SelectCityActivity", toCity.getComponent().getClassName());
        CityBean city = new CityBean();
        city.cityCode = "0571";
        city.cityName = "杭州";
        // Delivers the city as the SELECT_CITY extra of a RESULT_OK result; the app answers
        // onSelectCity with its cityCode.
        shadowOf(web).receiveResult(toCity, Activity.RESULT_OK, new Intent().putExtra("SELECT_CITY", city));
        assertEquals("0571", answer("onSelectCity").getJSONObject("data").getString("cityCode"));

        post("scanQRCode", "onScan", "{}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent toScan = shadowOf(web).getNextStartedActivity();
        assertEquals("com.common.zxing.scan.CaptureActivity", toScan.getComponent().getClassName());
        // The default true means this passes only if the app put false into the intent.
        assertFalse(toScan.getBooleanExtra("DealWithCodeSelf", true));
        shadowOf(web).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "DL-20240001"));
        // The scan answer's data is the plain scanned string, not an object.
        assertEquals("DL-20240001", answer("onScan").getString("data"));
    }

    @Test
    public void twoPaymentsAreEachAnsweredUnpaidAndAnEmptyOrderIsRefused() throws Exception {
        login(DRIVER);
        openTestPage();
        for (String callback : new String[]{"onPay1", "onPay2"}) {
            post("pay", callback, "{\"orderId\":\"DD2024001\"}");
            // The payment dialog appears later than the post, so the test waits for a showing
            // PayDialog.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView modes = dialog.findViewById(R.id.recyclerView);
            assertEquals(2, modes.getAdapter().getItemCount());
            // Picks the first of the two payment modes; here the payment ends in the -1 支付失败
            // answer checked below.
            modes.getChildAt(0).performClick();
            JSONObject paid = answer(callback);
            assertEquals("-1", paid.getString("code"));
            assertEquals("支付失败", paid.getString("msg"));
            assertFalse(paid.getJSONObject("data").getBoolean("isSuccess"));
        }
        // An empty orderId is refused directly with 参数异常, without waiting for a dialog.
        post("pay", "onPay3", "{\"orderId\":\"\"}");
        JSONObject refused = answer("onPay3");
        assertEquals("-1", refused.getString("code"));
        assertEquals("参数异常", refused.getString("msg"));
    }
}

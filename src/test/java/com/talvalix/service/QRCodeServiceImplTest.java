/*
 * Checks how the QR code service routes a scanned string. The service is fetched from ARouter by
 * path and given the text with the application context, and the test reads the activity the shadow
 * application recorded as started. Web links should open the web view with the link in the "URL"
 * extra. In-app route links should open their own page, also when they are wrapped in a web link's
 * dsysapproute parameter. Any other text should land on the result page, whose text view copies
 * the value on tap.
 */
package com.talvalix.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.zxing.R;
import com.common.zxing.scan.ShowResultActivity;
import com.zalvora.router.MappingPath;
import com.zalvora.service.QRCodeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class QRCodeServiceImplTest {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls in
     * one test each see the intent their own code started. If the service starts nothing, it
     * returns null and the caller's getComponent call fails.
     */
    private Intent handle(String code) {
        Application app = RuntimeEnvironment.getApplication();
        QRCodeService service = (QRCodeService) ARouter.getInstance().build("/app/QRCodeServiceImpl").navigation();
        service.dealQRCode(app, code);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webAndInAppLinksOpenTheirPages() throws Exception {
        Intent web = handle("https://example.com/notice");
        assertEquals("com.zalvora.web.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://example.com/notice", web.getStringExtra("URL"));

        // The H5 route reads its JSON body; the page link comes from the "url" key and is expected
        // back as the "URL" extra.
        String h5 = MappingPath.Path.H5 + "?body={\"url\":\"https://example.com/a\"}";
        Intent inApp = handle(h5);
        assertEquals("com.zalvora.web.WebViewActivity", inApp.getComponent().getClassName());
        assertEquals("https://example.com/a", inApp.getStringExtra("URL"));

        // An in-app link opens its page by route, also when a web link carries it.
        String route = MappingPath.Path.showQRresult + "?body={\"URL\":\"运单 7\"}";
        Intent routed = handle(route);
        assertEquals(ShowResultActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("运单 7", routed.getStringExtra("URL"));
        // Encoding keeps the route's '?', braces and quotes inside one query value, so the service
        // must decode dsysapproute back to the route to reach the same page.
        routed = handle("https://example.com/?dsysapproute=" + URLEncoder.encode(route, "utf-8"));
        assertEquals(ShowResultActivity.class.getName(), routed.getComponent().getClassName());
    }

    @Test
    public void otherTextIsShownAndATapCopiesIt() {
        Intent intent = handle("运单 123");
        assertEquals(ShowResultActivity.class.getName(), intent.getComponent().getClassName());
        // The service's own intent builds the activity, so the activity reads the same "URL"
        // extra; setup() creates its views before the click.
        ShowResultActivity activity = Robolectric.buildActivity(ShowResultActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_result).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("运单 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // ShadowToast keeps the text of the latest toast, which here is the copy confirmation.
        assertEquals("文本已复制，快去粘贴吧～", ShadowToast.getTextOfLatestToast());
    }
}

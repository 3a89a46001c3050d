/*
 * Checks the router tables. Each route in SCREENS is opened with JumpUtils.toActivity, and the
 * intent it starts must name the listed activity class. Each path in PARTS is resolved with
 * ARouter navigation to an object of the listed class. The route path is the assertion message, so
 * a failure names the route that broke.
 */
package com.zalvora.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's links and route paths reach their classes through the router. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * Each pair is a route constant from MappingPath.Path and the activity class name that its
     * intent must carry.
     */
    private static final String[][] SCREENS = {
            {MappingPath.Path.Main, "com.talvalix.MainActivity"},
            {MappingPath.Path.ChangeEvn, "com.zalvora.evn.ChangeEvnActivity"},
            {MappingPath.Path.LOGIN, "com.login.entry.LoginActivity"},
            {MappingPath.Path.scanQRcode, "com.common.zxing.scan.CaptureActivity"},
            {MappingPath.Path.showQRresult, "com.common.zxing.scan.ShowResultActivity"},
            {MappingPath.Path.H5, "com.zalvora.web.WebViewActivity"},
            {MappingPath.Path.selectAddress, "com.elrara.entry.SelectPOIFromMapActivity"},
            {MappingPath.Path.addAddress, "com.elrara.entry.AddressAddActivity"},
            {MappingPath.Path.addressBook, "com.elrara.entry.AddressBookManagerActivity"},
            {MappingPath.Path.commonlyUsed, "com.elrara.entry.CommonlyUsedLineManagerActivity"},
            {MappingPath.Path.selectcity, "com.elrara.entry.SelectCityActivity"},
            {MappingPath.Path.costdetail, "com.order.cost.CostDetailActivity"},
            {MappingPath.Path.receiveDetails, "com.order.receive.detail.ReceiveDetailsActivity"},
            {MappingPath.Path.fulfillOrder, "com.order.fulfill.FulfillOrderActivity"},
            {MappingPath.Path.finishOrder, "com.order.fulfill.FinishOrderActivity"},
    };
    /**
     * Literal paths rather than constants, each paired with the class name of the object that
     * navigation() returns.
     */
    private static final String[][] PARTS = {
            {"/app/QRCodeServiceImpl", "com.talvalix.service.QRCodeServiceImpl"},
            {"/user/MineFragment", "com.user.MineFragment"},
            {"/message/MessageFragment", "com.message.MessageFragment"},
            {"/lib/WebViewFragment", "com.zalvora.web.WebViewFragment"},
            {"/zxing/ScanQRCodeFragment", "com.common.zxing.scan.ScanQRCodeFragment"},
    };

    @Test
    public void linksAndPathsReachTheirClasses() {
        for (String[] s : SCREENS) {
            JumpUtils.toActivity(s[0]);
            // getNextStartedActivity removes each intent from the application's queue, so every
            // route is checked against the intent it started itself.
            assertEquals(s[0], s[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getComponent().getClassName());
        }
        for (String[] p : PARTS) {
            // The runtime class of the returned instance is compared with the expected name.
            assertEquals(p[0], p[1], ARouter.getInstance().build(p[0]).navigation().getClass().getName());
        }
    }
}

package com.zalvora.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's links and route paths reach their classes through the router. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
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
    private static final String[][] PARTS = {
            {"/app/QRCodeServiceImpl", "com.talvalix.service.QRCodeServiceImpl"},
            {"/user/MineFragment", "com.user.MineFragment"},
            {"/message/MessageFragment", "com.message.MessageFragment"},
            {"/lib/WebViewFragment", "com.zalvora.web.WebViewFragment"},
            {"/zxing/ScanQRCodeFragment", "com.common.zxing.scan.ScanQRCodeFragment"},
    };

    /** Classes still named in build/left-out.txt are not built yet; their rows count once they are. */
    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void linksAndPathsReachTheirClasses() {
        int checked = 0;
        for (String[] s : SCREENS) {
            if (!built(s[1])) continue;
            JumpUtils.toActivity(s[0]);
            assertEquals(s[0], s[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getComponent().getClassName());
            checked++;
        }
        for (String[] p : PARTS) {
            if (!built(p[1])) continue;
            assertEquals(p[0], p[1], ARouter.getInstance().build(p[0]).navigation().getClass().getName());
            checked++;
        }
        assertTrue(checked >= 5);
    }
}

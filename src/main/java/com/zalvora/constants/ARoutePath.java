/*
 * Route path strings, grouped in nested classes by app module, that callers pass as keys to open
 * pages or reach services. Each value has the form "/segment/Name", where the first segment names
 * its group. The same field name can appear in more than one group, such as HomeFragment in Home
 * and DRHome, while every path string in the class is distinct, so callers must always qualify a
 * name by its nested class. The class holds no state and no methods.
 */
package com.zalvora.constants;

/**
 * Every member is a static nested class of String constants, referenced as ARoutePath.Group.Name
 * without creating any instance.
 */
public class ARoutePath {

    /**
     * Paths under the "app" segment; QRCodeServiceImpl names a service entry kept beside the
     * screens.
     */
    public static class App {
        public static final String MainActivity = "/app/MainActivity";
        public static final String SplashFragment = "/app/SplashFragment";
        public static final String QRCodeServiceImpl = "/app/QRCodeServiceImpl";

    }

    /**
     * The segment here is "lib" although the class is Library, so a segment need not repeat the
     * class name.
     */
    public static class Library {
        public static final String WebViewActivity = "/lib/WebViewActivity";
        public static final String WebViewFragment = "/lib/WebViewFragment";
        public static final String ChangeEvnActivity = "/lib/ChangeEvnActivity";
    }

    /**
     * HomeFragment here is "/home/HomeFragment", distinct from the DRHome path of the same field
     * name.
     */
    public static class Home {
        public static final String HomeFragment = "/home/HomeFragment";
        public static final String SelectCarTypeActivity = "/home/SelectCarTypeActivity";

    }
    /**
     * Same field name as in Home, but the "drhome" segment keeps the two paths apart.
     */
    public static class DRHome {

        public static final String HomeFragment = "/drhome/HomeFragment";
    }

    public static class message {

        public static final String MessageFragment = "/message/MessageFragment";
    }


    public static class zxing {
        public static final String ScanQRCodeFragment = "/zxing/ScanQRCodeFragment";
        public static final String ShowResultActivity = "/zxing/ShowResultActivity";
        public static final String CaptureActivity = "/zxing/CaptureActivity";

    }

    /**
     * Mixes screens with ConfirmOrderServiceImp, a service entry under the same "order" segment.
     */
    public static class order {
        public static final String OrderFragment = "/order/OrderFragment";
        public static final String OrderitemFragment = "/order/OrderitemFragment";
        public static final String OrderDetailActivity = "/order/OrderDetailActivity";
        public static final String CostDetailActivity = "/order/CostDetailActivity";
        public static final String OrderMarkActivity = "/order/OrderMarkActivity";
        public static final String WaybillActivity = "/order/WaybillActivity";
        public static final String OtherServiceActivity = "/order/OtherServiceActivity";
        public static final String ConfirmOrderServiceImp = "/order/ConfirmOrderServiceImp";
        public static final String ConfirmOrderActivity = "/order/ConfirmOrderActivity";
        public static final String UDIActivity = "/order/UDIActivity";
        public static final String AddBoxProductActivity = "/order/AddBoxProductActivity";
    }

    /**
     * Shares the field names OrderFragment and OrderitemFragment with order, but under the
     * "drorder" segment, so the values differ.
     */
    public static class DRorder {
        public static final String OrderFragment = "/drorder/OrderFragment";
        public static final String OrderitemFragment = "/drorder/OrderitemFragment";
        public static final String ReceiveOrderFragment = "/drorder/ReceiveOrderFragment";
        public static final String ReceiveDetailsFragment = "/drorder/ReceiveDetailsFragment";
        public static final String ReceiveDetailsActivity = "/drorder/ReceiveDetailsActivity";
        public static final String FulfillOrderActivity = "/drorder/FulfillOrderActivity";
        public static final String FinishOrderActivity = "/drorder/FinishOrderActivity";
        public static final String OrderDetailsActivity = "/drorder/OrderDetailsActivity";

    }

    public static class user {
        public static final String MineFragment = "/user/MineFragment";
    }
    public static class login {
        public static final String LoginActivity = "/login/LoginActivity";
    }

    /**
     * PayServiceImpl is the only entry in this group and, like the other Impl names, points to a
     * service rather than a screen.
     */
    public static class pay {
        public static final String PayServiceImpl = "/pay/PayServiceImpl";
    }
    public static class address {
        public static final String AddressBookManagerActivity = "/address/AddressBookManagerActivity";
        public static final String AddressAddActivity = "/address/AddressAddActivity";
        public static final String CommonlyUsedLineManagerActivity = "/address/CommonlyUsedLineManagerActivity";

        public static final String SelectCityActivity = "/address/SelectCityActivity";
        public static final String SelectPOIFromMapActivity = "/address/SelectPOIFromMapActivity";
    }

    /**
     * Holds a single path, for the Bluetooth device list screen.
     */
    public static class printerdewav {
        public static final String BluetoothListActivity = "/printerdewav/BluetoothListActivity";
    }

}

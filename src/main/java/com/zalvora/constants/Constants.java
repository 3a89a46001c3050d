/*
 * Shared app constants grouped in nested classes: page size, click window, storage and intent
 * extra keys, request and status codes, payment messages, and web page addresses built from one
 * base. Most are static final values that the compiler inlines into callers, so changing one needs
 * the callers recompiled. DoubleClick is a public mutable boxed field read at run time, and
 * IMAGEPATH is computed from the device pictures directory when Library is first initialised.
 * Key.USER_NAME_KEY and Home.USER_NAME_KEY hold the same string, so used as keys they address the
 * same entry.
 */
package com.zalvora.constants;

import android.os.Environment;

import java.io.File;

/**
 * Holds only constants and nested classes and is never instantiated in this code.
 */
public class Constants {

    /**
     * Compile-time constant of 5, inlined wherever it is read.
     */
    public static final int PageSize = 5;

    /**
     * The 500 ms window of RunningEnv.isFastDoubleClick. The field is a mutable boxed Long, read on
     * every check.
     */
    public static Long DoubleClick = 500L;


    /**
     * App Shows Plash Flag
     */
    public static class App {
        public static final String Evn = "Evn";
        public static final String SHOWS_PLASH = "SHOWS_PLASH";

    }

    public static class Key {
        public static final String Phone_KEY = "phone";

        public static final String USER_NAME_KEY = "USER_NAME";

        public static final String TOKEN_KEY = "TOKEN";

        public static final String VerifyStatusVo = "VerifyStatusVo";

    }

    /**
     * wx的appId
     */
    public static class accountNumber {


        public static final String WXAppID = "YOUR_WX_APP_ID";

    }

    /**
     * Login Flag
     */
    public static class Login {
        public static final String TOKEN_EXPIRE = "TOKEN_EXPIRE";

        public static final String LOGOUT_TIPS_EXPIRE = "LOGOUT_TIPS_EXPIRE";

    }

    /**
     * Update
     */
    public static class Update {
        public static final String DOWNLOAD_ID = "DownloadId";
        public static final String DOWNLOAD_PATH = "DownloadPath";
    }

    /**
     * Home
     */
    public static class Home {

        /**
         * Request code 10000; it must differ from other request codes handled by the same screen,
         * such as zxing.QR_CODE.
         */
        public static final int SELECT_CITY_CODE = 10000;

        public static final String USER_NAME_KEY = "USER_NAME";

        public static final String SELECT_CAR_RESULT = "selectCarResult";
        public static final String CAR_LIST = "CAR_LIST";
        public static final String Vehicle = "Vehicle";
        public static final String Cost = "Cost";


    }

    /**
     * zxing Flag
     */
    public static class zxing {
        public static final String Result = "SCAN_RESULT";
        //扫码回调的dealWithCode()方法是否需要自己处理
        public static final String DealWithCodeSelf = "DealWithCodeSelf";

        /**
         * Hex 0X11 is 17 in decimal.
         */
        public static final int QR_CODE = 0X11;


    }

    /**
     * address
     */
    public static class address {
        public static final String SELECT_CITY = "SELECT_CITY";
        public static final String CITY_NAME = "CITY_NAME";
        public static final String CITY_CODE = "CITY_CODE";

        public static final String IS_SHOW_ADDRESS_BOOK_BTN = "isShowAddressBookBtn";
        /**
         * The extra key string differs from the field name, "SELECT_TYPE_KEY", so look it up by
         * value when matching saved data.
         */
        public static final String SELECT_TYPE = "SELECT_TYPE_KEY";//选择地址类型来源
        public static final String FINISH_TYPE = "FINISH_TYPE";
        public static final String SELECT_ADDRESS = "SELECT_ADDRESS";
    }
    /**
     * Order
     */
    public static class order {

        /**
         * The values 1 and 2 must stay distinct so the two delete cases can be told apart.
         */
        public static final int Type_box_delete = 1;
        public static final int Type_box_dialog_delete = 2;

        public static final String SELECT_product = "SELECT_product";
        public static final String SELECT_Order = "SELECT_Order";


        public static final String ORDER_ID = "ORDER_ID";
    }

    /**
     * payFlag
     */
    public static class pay {

        /**
         * Success is 0 and failure 1; only these two codes are defined here.
         */
        public static final int PAY_SUCCESS = 0;
        public static final int PAY_FAIL = 1;

        /**
         * User-facing messages for the payment results, shown as written.
         */
        public static final String paySuccess = "支付成功！";
        public static final String payConfirmed = "支付结果确认中";
        public static final String payCancel = "支付取消";
        public static final String payFaile = "支付失败！";
    }

    /**
     * Library
     */
    public static class Library {

        public static final String USER_PRIVACY_KEY = "USER_PRIVACY_KEY";

        public static final String USER_PRIVACY_VERSION_KEY = "USER_PRIVACY_VERSION_KEY";

        public static final int USER_PRIVACY_PROTOCAL_VERSION = 1;


        public static final String currentSelectEnvironmentKey = "currentSelectEnvironmentKey";

        public static final String WEB_BUNDLE = "WEB_BUNDLE";
        public static final String PAGE_SCHEMA = "PAGE_SCHEMA";
        public static final String IS_SHOW_TITLE = "IS_SHOW_TITLE";
        public static final String URL = "URL";
        public static final String MSG_TITLE = "MSG_TITLE";

        /**
         * The KV key RunningEnv.getDeviceId uses to load and store the device id.
         */
        public static final String DEVICE_ID = "DEVICE_ID";

        //h5 url
        public static final String H5_URL = "https://h5.app.example/";
        /**
         * Each page address is H5_URL plus a hash route and query, all constants, so these are
         * compile-time constants too.
         */
        public static final String H5_REGISTER_PAGE_BUSINESS = H5_URL + "#/business/register?hideNavigationBar=1";
        public static final String H5_REGISTER_PAGE_BUSINESS_RESULT = H5_URL + "#/business/result?hideNavigationBar=1";
        public static final String H5_REGISTER_PAGE_DRIVER = H5_URL + "#/driver/applytype?hideNavigationBar=1";
        public static final String H5_REGISTER_PAGE_DRIVER_RESULT = H5_URL + "#/driver/result?hideNavigationBar=1";
        public static final String H5_Cost = H5_URL + "#/business/standards?hideNavigationBar=1";
        /**
         * Ends with "orderid=", so the caller appends the order id straight after it.
         */
        public static final String H5_orderDetails = H5_URL + "#/business/orderDetails?hideNavigationBar=1&orderid=";

        public static final String DRIVER_APPLICATION_ID = "com.talvalix.driverapps";

        public static final String BUSINESS_APPLICATION_ID = "com.talvalix.companyapps";
        /**
         * Not a compile-time constant: it is computed once when Library is initialised, and it
         * ends with File.separator so a file name can be appended directly. Reading only the
         * inlined constants above does not trigger that initialisation.
         */
        public static final String IMAGEPATH = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;


    }

}

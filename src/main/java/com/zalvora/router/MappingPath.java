/*
 * Maps in-app scheme strings to ARouter route paths. Path holds the scheme strings, each being
 * SCHEME plus a lower-case page name. initMapping fills a static table from those strings to
 * routes the first time getAppRoute runs. A lookup cuts any prefix before SCHEME and lower-cases
 * the rest, so table keys must be lower-case, and an unmatched input comes back unchanged to serve
 * as a route itself. A separate fragment table is read by getFragmentPath once initFragmentPath
 * has created it.
 */
package com.zalvora.router;

import android.text.TextUtils;

import java.util.HashMap;

public class MappingPath {

    /**
     * Prefix shared by every Path value; JumpUtils and getAppRoute search for it to recognize
     * in-app links.
     */
    public static final String SCHEME = "dlys://cn.duola.com/";
    public static final String HTTP_SCHEME = "http";
    /**
     * Name of the query parameter that carries a URL-encoded in-app scheme link inside a web
     * address.
     */
    public static final String HTTP_SCHEME_Key = "dsysapproute";
    /**
     * Created and filled on the first getAppRoute call.
     */
    private static HashMap<String, String> pathMapping;
    /**
     * Stays null until initFragmentPath runs.
     */
    private static HashMap<String, String> pathMappingfragment;

    public static String getAppRoute(String schemaurl) {
        if (!TextUtils.isEmpty(schemaurl)) {
            try {

                // If SCHEME is absent, the string keeps its case and any prefix. Example: "x" +
                // SCHEME + "Order" becomes SCHEME + "order", which matches Path.Order because
                // SCHEME itself is lower-case.
                int urlIndex = schemaurl.indexOf(SCHEME);
                if (urlIndex != -1) {
                    schemaurl = schemaurl.toLowerCase().substring(urlIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pathMapping == null) {
            initMapping();
        }
        // A query string stays part of the key and prevents a match, which is why JumpUtils strips
        // "?" with getUrlPage first.
        String mapping = pathMapping.get(schemaurl);
        if (!TextUtils.isEmpty(mapping)) {
            return mapping;
        }
        // Unmapped input is returned as-is, and null input returns null.
        return schemaurl;
    }

    /**
     * Replaces the whole table on each call; keys are the Path constants.
     */
    public static void initMapping() {
        //注 key统一小写
        pathMapping = new HashMap<>();
        pathMapping.put(MappingPath.Path.Main, "/app/MainActivity");
        pathMapping.put(MappingPath.Path.Order, "/order/OrderDetailActivity");
        pathMapping.put(MappingPath.Path.ChangeEvn, "/lib/ChangeEvnActivity");
        pathMapping.put(MappingPath.Path.LOGIN, "/login/LoginActivity");
        pathMapping.put(MappingPath.Path.scanQRcode, "/zxing/CaptureActivity");
        pathMapping.put(MappingPath.Path.showQRresult, "/zxing/ShowResultActivity");
        pathMapping.put(MappingPath.Path.H5, "/lib/WebViewActivity");
        pathMapping.put(MappingPath.Path.selectAddress, "/address/SelectPOIFromMapActivity");
        pathMapping.put(MappingPath.Path.addAddress, "/address/AddressAddActivity");
        pathMapping.put(MappingPath.Path.addressBook, "/address/AddressBookManagerActivity");
        pathMapping.put(MappingPath.Path.commonlyUsed, "/address/CommonlyUsedLineManagerActivity");
        pathMapping.put(MappingPath.Path.selectCartype, "/home/SelectCarTypeActivity");
        pathMapping.put(MappingPath.Path.confirmOrder, "/order/ConfirmOrderActivity");
        pathMapping.put(MappingPath.Path.otherservice, "/order/OtherServiceActivity");
        pathMapping.put(MappingPath.Path.ordermark, "/order/OrderMarkActivity");
        pathMapping.put(MappingPath.Path.waybill, "/order/WaybillActivity");
        pathMapping.put(MappingPath.Path.costdetail, "/order/CostDetailActivity");
        pathMapping.put(MappingPath.Path.addboxproduct, "/order/AddBoxProductActivity");
        pathMapping.put(MappingPath.Path.adduid, "/order/UDIActivity");
        pathMapping.put(MappingPath.Path.selectcity, "/address/SelectCityActivity");
        pathMapping.put(MappingPath.Path.receiveDetails, "/drorder/ReceiveDetailsActivity");//收货明细
        pathMapping.put(MappingPath.Path.fulfillOrder, "/drorder/FulfillOrderActivity");
        pathMapping.put(MappingPath.Path.finishOrder, "/drorder/FinishOrderActivity");
    }

    public static void initFragmentPath() {
        // No entries are added, so getFragmentPath returns null for every url after this call.
        pathMappingfragment = new HashMap<>();

    }

    public static String getFragmentPath(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // The lookup lower-cases the url but keeps any prefix or query. If initFragmentPath
            // has not run, the null table throws, the exception is caught, and null is returned.
            return pathMappingfragment.get(url.toLowerCase());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Each constant is SCHEME plus a lower-case page name, so it matches the lower-cased lookup in
     * getAppRoute.
     */
    public final static class Path {
        public static final String Main = SCHEME + "main";
        public static final String Order = SCHEME + "order";
        public static final String ChangeEvn = SCHEME + "changeevn";
        public static final String LOGIN = SCHEME + "login";
        public static final String scanQRcode = SCHEME + "scanqrcode";
        public static final String showQRresult = SCHEME + "showqrresult";
        public static final String H5 = SCHEME + "h5";
        public static final String selectAddress = SCHEME + "selectaddress";
        public static final String addAddress = SCHEME + "addaddress";
        public static final String addressBook = SCHEME + "addressbook";
        public static final String commonlyUsed = SCHEME + "commonlyused";
        public static final String selectCartype = SCHEME + "selectcartype";
        public static final String confirmOrder = SCHEME + "confirmorder";
        public static final String otherservice = SCHEME + "otherservice";
        public static final String ordermark = SCHEME + "ordermark";
        public static final String waybill = SCHEME + "waybill";
        public static final String costdetail = SCHEME + "costdetail";
        public static final String addboxproduct = SCHEME + "addboxproduct";
        public static final String adduid = SCHEME + "adduid";
        public static final String selectcity = SCHEME + "selectcity";
        public static final String receiveDetails = SCHEME + "receivedetails";//收货明细
        public static final String fulfillOrder = SCHEME + "fulfillorder";
        public static final String finishOrder = SCHEME + "finishorder";

    }
}

/*
 * Holds one message with an integer tag, a function name, a callback name and a parameter string.
 * The string constants are the function names the function field can be compared against. All
 * fields are public and set directly, since there is no constructor or setter.
 */
package com.zalvora.event;

public class JsEventMessage {
    public static final String FUNCTION_GET_LOCATION = "getLocation";//获取当前位置信息
    public static final String FUNCTION_getCityCode = "getCityCode";//根据城市名称获取城市code
    public static final String FUNCTION_selectCityCode = "selectCityCode";//城市选择器，选择城市返回cityCode
    /**
     * Matching is on the value "getOCRInfo", not on the constant's name.
     */
    public static final String FUNCTION_ocr = "getOCRInfo";//ocr
    public static final String FUNCTION_callPhone = "callPhone";//打电话
    public static final String FUNCTION_finishWebview = "finishWebview";//关闭当前webview
    public static final String FUNCTION_goback = "goBack";//返回上一页，返回应用回到前台
    public static final String FUNCTION_registerBackListener = "registerBackListener";//注册goBack的监听
    public static final String FUNCTION_clearBackListener = "clearBackListener";//清除goBack的监听
    public static final String FUNCTION_selectMedia = "selectMedia";
    public static final String FUNCTION_previewImage = "previewImage";
    public static final String FUNCTION_multiFileShare = "multiFileShare";
    public static final String FUNCTION_openNavigation = "openNavigation";
    public static final String FUNCTION_GET_CACHE = "getCache";//获取缓存大小
    public static final String FUNCTION_CLEAR_CACHE = "clearCache";//清除缓存
    public static final String FUNCTION_getAppInfo = "getAppInfo";//获取app版本信息
    public static final String FUNCTION_openNewPage = "openNewPage";//是否显示原生标题栏
    public static final String FUNCTION_hideTitleBar = "hideTitleBar";//隐藏h5要跳转下一页的标题栏
    public static final String FUNCTION_openBrowser = "openBrowser";//跳转到内置浏览器
    public static final String FUNCTION_scanQRCode = "scanQRCode";//扫描二维码
    public static final String FUNCTION_setStatusBarModel = "setStatusBarModel";//设置状态条颜色,状态条模式
    public static final String FUNCTION_pay = "pay";//支付
    public static final String FUNCTION_getStatusbarHeight = "getStatusbarHeight";//获取状态栏高度



    /**
     * No defaults are assigned, so an unset tag reads as 0 and the three strings read as null.
     */
    public int msgTag;//消息标记
    public String function;//方法名称
    public String callback;//回调函数
    /**
     * A single string; any structure inside it is left to whoever reads it.
     */
    public String params;//回传参数

}

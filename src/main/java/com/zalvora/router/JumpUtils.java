/*
 * Routes navigation requests to app screens through ARouter. A target string is sorted into one of
 * four cases: an embedded in-app link, the in-app web page, another in-app scheme page, or a plain
 * web address. Each case becomes an ARouter postcard. Scheme paths are turned into route paths by
 * MappingPath.getAppRoute, and JSON-object query data in the string is parsed by getUrlBean and
 * getBean and copied into the Bundle with upper-case keys. Web addresses end in toWebActivity,
 * which first looks for an embedded scheme link before opening the web page route.
 */
package com.zalvora.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.zalvora.utils.GsonUtils;
import com.zalvora.log.LogUtilsLib;
import com.zalvora.utils.Utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/*
 * JumpUtils 界面跳转管理类 统一的跳转逻辑
 */
public class JumpUtils {
    public static final String TAG = "JumpUtils";

    /**
     * 页面是否需要登录后跳转
     */
    public static boolean needLogin() {
        // Always returns false, so any caller that checks it never makes a jump wait for login.
        return false;
    }

    public static void toWebActivity(Context context, String url) {
        // Delegates with a null bundle, which ends with the title bar shown, no title and no
        // flags.
        toWebActivity(context, url, null);
    }

    public static void toWebActivity(Context context, String url, Bundle bundle) {
        // Shows the title bar with no title, and with no intent flags in the full overload.
        toWebActivity(context, url, true, null, bundle);
    }

    public static void toWebActivity(Context context, String url, boolean isShowTitle, String title) {
        // Passing -1 as flags means the full overload adds no intent flags.
        toWebActivity(context, url, isShowTitle, title, -1, null);
    }

    public static void toWebActivity(Context context, String url, boolean isShowTitle, String title, Bundle bundle) {
        toWebActivity(context, url, isShowTitle, title, -1, bundle);
    }

    /**
     * 按 ARouter 路径打开页面
     */
    public static void router(String path) {
        // The path goes to ARouter exactly as given, with no MappingPath lookup, and ARouter's
        // default context is used.
        ARouter.getInstance().build(path).navigation();
    }

    public static void toActivity(String source) {
        // Uses the application context from Utils.getApp() and sets no flags.
        startActivity(Utils.getApp(), source, null);
    }

    public static void toActivity(String source, Bundle bundle) {
        startActivity(Utils.getApp(), source, bundle);
    }

    public static void toWebActivity(Context context, String url, boolean isShowTitle, String title, int flags, Bundle bundle) {
        // An empty or null url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // If the query carries an embedded in-app scheme link, that page opens instead and the web
        // page is skipped.
        if (dealLinkSchema(context, url, flags)) {
            return;
        }
        // Resolves the H5 scheme path to its web view route through the MappingPath table.
        String route = MappingPath.getAppRoute(MappingPath.Path.H5);
        Postcard postcard = ARouter.getInstance().build(route)
                .withBoolean("IS_SHOW_TITLE", isShowTitle)
                .withString("MSG_TITLE", title)
                .withString("PAGE_SCHEMA", MappingPath.Path.H5)
                .withBundle("WEB_BUNDLE", bundle)
                .withString("URL", url);

        // -1 is the marker for leaving ARouter's default flags untouched.
        if (flags != -1) {
            postcard.withFlags(flags);
        }
        postcard.navigation(context);
    }

    /**
     * 解析schema-key 对应的value
     */
    public static String dealSchemaKey(String schemakey) {
        // Reads the query parameter named HTTP_SCHEME_Key and URL-decodes it as UTF-8. It returns
        // the result only when it starts with SCHEME. Otherwise, or when parsing or decoding
        // throws, it returns an empty string rather than null. Example: a url whose parameter
        // holds the encoded form of SCHEME + "order" yields SCHEME + "order".
        try {
            Uri uri = Uri.parse(schemakey);
            String schema = uri.getQueryParameter(MappingPath.HTTP_SCHEME_Key);
            if (!TextUtils.isEmpty(schema)) {
                String schemaUrl = URLDecoder.decode(schema, "utf-8");
                if (schemaUrl.startsWith(MappingPath.SCHEME)) {
                    return schemaUrl;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * url包含schema 跳转到schema页面
     */
    private static boolean dealLinkSchema(Context context, String url, int flags) {
        // Makes the same check as dealSchemaKey but opens the decoded page with the given flags.
        // It returns true only when navigation was started, so callers can stop their own routing.
        // Any exception gives false.
        try {
            Uri uri = Uri.parse(url);
            String schema = uri.getQueryParameter(MappingPath.HTTP_SCHEME_Key);
            if (!TextUtils.isEmpty(schema)) {
                String schemaUrl = URLDecoder.decode(schema, "utf-8");
                if (schemaUrl.startsWith(MappingPath.SCHEME)) {
                    startActivity(context, schemaUrl, null, flags);
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void startActivity(Context context, String url, Bundle bundle) {
        // -1 means no intent flags are added.
        startActivity(context, url, bundle, -1);
    }

    private static void startActivity(Context context, String url, Bundle bundle, int enterAnim, int exitAnim) {
        // Keeps flags at -1 and passes the transition animations on.
        startActivity(context, url, bundle, -1, enterAnim, exitAnim);
    }

    public static void startActivity(Context context, String url, Bundle bundle, int flags) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            LogUtilsLib.i(TAG, url);
            url = url.trim();
            // The embedded-link case is checked first, so it takes precedence over every other
            // case below.
            if (url.contains(MappingPath.HTTP_SCHEME_Key)) {
                if (dealLinkSchema(context, url, flags)) {
                    return;
                }
            }
            // A url starting with the H5 path begins with SCHEME, so indexOf gives 0 and the whole
            // url goes to initBundle with decoding on. Its JSON query entries are added to the
            // bundle.
            if (url.startsWith(MappingPath.Path.H5)) {
                bundle = initBundle(bundle, url.substring(url.indexOf(MappingPath.SCHEME)), true);
                String route = MappingPath.getAppRoute(MappingPath.Path.H5);
                Postcard postcard = ARouter.getInstance().build(route);
                if (bundle != null) {
                    postcard.with(bundle);
                }
                if (flags != -1) {
                    postcard.withFlags(flags);
                }
                postcard.withString("PAGE_SCHEMA", MappingPath.Path.H5).navigation(context);
            } else if (url.contains(MappingPath.SCHEME)) {
                String page = getUrlPage(url);
                if (TextUtils.isEmpty(page)) {
                    return;
                }
                // The page is a prefix of the url, so the whole url is parsed for bundle data.
                bundle = initBundle(bundle, url.substring(url.indexOf(page)), true);
                // A page with no mapping is used directly as the route, lower-cased from SCHEME
                // onward.
                String route = MappingPath.getAppRoute(page);
                Postcard postcard = ARouter.getInstance().build(route);
                if (bundle != null) {
                    postcard.with(bundle);
                }
                if (flags != -1) {
                    postcard.withFlags(flags);
                }
                postcard.withString("PAGE_SCHEMA", page).navigation(context);
            } else if (url.startsWith("http")) {
                toWebActivity(context, url, true, null, flags, bundle);
            } else {
                toWebActivity(context, "http://" + url, true, null, flags, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Follows the same routing as the public flags overload, with two differences. H5 query data
     * is parsed without the first decode pass. Only the scheme-page case applies the enter and
     * exit transition.
     */
    private static void startActivity(Context context, String url, Bundle bundle, int flags, int enterAnim, int exitAnim) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            LogUtilsLib.i(TAG, url);
            url = url.trim();
            if (url.contains(MappingPath.HTTP_SCHEME_Key)) {
                if (dealLinkSchema(context, url, flags)) {
                    return;
                }
            }
            if (url.startsWith(MappingPath.Path.H5)) {
                // With decode false, getUrlBean decodes only when the first parse yields no map.
                bundle = initBundle(bundle, url.substring(url.indexOf(MappingPath.SCHEME)), false);
                String route = MappingPath.getAppRoute(MappingPath.Path.H5);
                Postcard postcard = ARouter.getInstance().build(route);
                if (bundle != null) {
                    postcard.with(bundle);
                }
                if (flags != -1) {
                    postcard.withFlags(flags);
                }
                postcard.withString("PAGE_SCHEMA", MappingPath.Path.H5).navigation(context);
            } else if (url.contains(MappingPath.SCHEME)) {
                String page = getUrlPage(url);
                if (TextUtils.isEmpty(page)) {
                    return;
                }
                bundle = initBundle(bundle, url.substring(url.indexOf(page)), true);
                String route = MappingPath.getAppRoute(page);
                Postcard postcard = ARouter.getInstance().build(route);
                if (bundle != null) {
                    postcard.with(bundle);
                }
                if (flags != -1) {
                    postcard.withFlags(flags);
                }
                // Only this case carries the transition animations.
                postcard.withString("PAGE_SCHEMA", page).withTransition(enterAnim, exitAnim).navigation(context);
            } else if (url.startsWith("http")) {
                toWebActivity(context, url, true, null, flags, bundle);
            } else {
                toWebActivity(context, "http://" + url, true, null, flags, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the classification of the other overloads: the url goes straight to getAppRoute, so a
     * query string is neither stripped nor parsed. The result returns to the calling Activity
     * under requestCode.
     */
    public static void startActivityForResult(Activity context, int requestCode, String url, Bundle bundle) {
        LogUtilsLib.i(TAG, url);
        String route = MappingPath.getAppRoute(url);
        Postcard postcard = ARouter.getInstance().build(route);
        if (bundle != null) {
            postcard.with(bundle);
        }
        postcard.withString("PAGE_SCHEMA", url).navigation(context, requestCode);
    }

    /**
     * Same as startActivityForResult plus transition animations, but without logging.
     */
    public static void startActivityForResultAnim(Activity context, int requestCode, String url, int enterAnim, int exitAnim, Bundle bundle) {
        String route = MappingPath.getAppRoute(url);
        Postcard postcard = ARouter.getInstance().build(route);
        if (bundle != null) {
            postcard.with(bundle);
        }
        postcard.withString("PAGE_SCHEMA", url).withTransition(enterAnim, exitAnim).navigation(context, requestCode);
    }

    /**
     * 初始化 bundle数据
     */
    private static Bundle initBundle(Bundle bundle, String url, boolean decode) {
        // Example: a url containing body={"id":"7"} gives the bundle the string "ID" -> "7". JSON
        // keys that differ only in case collide, and the one iterated last wins. If no JSON is
        // found, the bundle comes back unchanged, possibly still null.
        HashMap<String, String> map = getUrlBean(url, decode);
        if (map != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey().toUpperCase(), entry.getValue());
            }

        }

        return bundle;
    }

    /**
     * Returns null for empty input, for input without a JSON object, or when parsing throws. The
     * optional first decode and the fallback decode together handle data that was URL-encoded once
     * or twice.
     */
    public static HashMap<String, String> getUrlBean(String url, boolean decode) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HashMap<String, String> map = null;
        try {

            if (decode) {
                url = URLDecoder.decode(url, "utf-8");
            }
            map = getBean(url);
            if (map == null) {
                // A second decode pass handles a JSON payload that was still percent-encoded after
                // the first.
                url = URLDecoder.decode(url, "utf-8");
                map = getBean(url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * A case-insensitive key lookup that returns the value of the first matching entry, or null
     * when nothing matches. The key must not be null.
     */
    public static String getUrlBeanUpperCaseKey(String url, String key) {
        HashMap<String, String> map = getUrlBean(url, true);
        if (map != null) {
            if (map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getKey().toUpperCase().equals(key.toUpperCase())) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the same map with an upper-case copy of each key added next to the original. For
     * example, {"id":"7"} becomes {"id":"7","ID":"7"}.
     */
    public static HashMap<String, String> getUrlBeanUpperCaseKey(String url) {
        HashMap<String, String> map = getUrlBean(url, true);
        if (map != null) {
            if (map.size() > 0) {
                // iterate over a copy so that adding upper-case keys does not break the iteration
                for (Map.Entry<String, String> entry : new HashMap<>(map).entrySet()) {
                    map.put(entry.getKey().toUpperCase(), entry.getValue());
                }
            }
        }
        return map;
    }

    /**
     * When "body=" is present, takes the text after its first occurrence, up to any second one;
     * otherwise the whole url is used. Parsing happens only if both "{" and "}" appear. Example:
     * x?body={"a":"1"} gives a=1.
     */
    private static HashMap<String, String> getBean(String url) {
        HashMap<String, String> map = null;
        String json = url;
        if (url.contains("body=")) {
            json = url.split("body=")[1];
        }
        if (json != null && json.length() > 0 && json.contains("{") && json.contains("}")) {

            map = GsonUtils.fromJson((json), new TypeToken<HashMap<String, String>>() {
            }.getType());


        }
        return map;
    }

    /**
     * Example: SCHEME + "order?body=..." gives SCHEME + "order". An empty or null input gives
     * null.
     */
    public static String getUrlPage(String strURL) {
        if (TextUtils.isEmpty(strURL)) {
            return null;
        }
        if (strURL.contains("?")) {
            return strURL.substring(0, strURL.indexOf("?"));
        }
        return strURL;
    }
}

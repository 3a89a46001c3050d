/*
 * Keeps one Retrofit instance and a cache of the API service objects it creates. getApiService
 * builds Retrofit on first use through updateBaseUrl, then returns the cached service for the
 * interface class or creates and stores a new one. updateBaseUrl rebuilds the HTTP client, the
 * Gson instance and Retrofit from the current settings, and it empties the cache. Later calls
 * therefore get services bound to the new base URL. Both methods are synchronized on the class, so
 * a rebuild and a lookup never interleave.
 */
package com.zalvora.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvora.config.HttpConfig;
import com.zalvora.evn.EnvmentManger;
import com.zalvora.net.Interceptor.SignRequestInterceptor;
import com.zalvora.net.adapter.DoubleDefault0Adapter;
import com.zalvora.net.adapter.IntegerDefault0Adapter;
import com.zalvora.net.dispatcher.DispatcherSingletonManager;
import com.zalvora.net.utils.OkHttpDns;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的统一入口：baseUrl 取 EnvmentManger.getWebUrl()，切换环境后 updateBaseUrl() 重建。
 */
public class OpenV2RetrofitManager {

    private static Retrofit retrofit;
    //按接口类缓存，重建 Retrofit 时清空
    private static final Map<Class<?>, Object> apiServices = new HashMap<>();

    public static synchronized <T> T getApiService(Class<T> clazz) {
        if (retrofit == null) {
            updateBaseUrl();
        }
        // Keyed by interface class, so two calls with the same class return the same object until
        // the next updateBaseUrl.
        Object service = apiServices.get(clazz);
        if (service == null) {
            service = retrofit.create(clazz);
            apiServices.put(clazz, service);
        }
        // The map holds only what retrofit.create produced for this class, so the checked cast
        // matches clazz.
        return clazz.cast(service);
    }

    public static synchronized void updateBaseUrl() {
        // Every request passes through the SignRequestInterceptor and runs on the shared
        // dispatcher, and all three timeouts are HttpConfig values in seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new SignRequestInterceptor())
                .dispatcher(DispatcherSingletonManager.getInstance().getDispatcher())
                .connectTimeout(HttpConfig.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.readTimeout, TimeUnit.SECONDS);
        // The custom DNS is installed only when HttpConfig.isAddDNS is set; otherwise OkHttp's
        // default resolver is used.
        if (HttpConfig.isAddDNS) {
            builder.dns(OkHttpDns.getInstance());
        }
        // Registers each adapter for both the boxed and the primitive type, so Integer and int
        // fields, and Double and double fields, are all parsed through the Default0 adapters.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(EnvmentManger.INSTANCE.getWebUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Services built by the previous Retrofit keep its base URL, so they are dropped here, but
        // a caller that still holds one keeps using the old one.
        apiServices.clear();
    }
}

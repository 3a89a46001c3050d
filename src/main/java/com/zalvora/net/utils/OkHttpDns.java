/*
 * Supplies one lazily created OkHttp Dns that resolves every hostname with the system resolver;
 * the enable flags are stored, but lookup does not read them.
 */
package com.zalvora.net.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private static OkHttpDns instance = null;
    boolean HttpDNSEnable = false;
    public static boolean HttpDNSWebEnable = false;

    private OkHttpDns() {
    }

    /**
     * The unlocked null test skips the lock once the instance exists, and the second test inside
     * the lock stops two threads from both creating it.
     */
    public static OkHttpDns getInstance() {
        if (instance == null) {
            synchronized (OkHttpDns.class) {
                if (instance == null) {
                    instance = new OkHttpDns();
                    instance.init();
                }
            }
        }
        return instance;
    }

    public boolean isHttpDNSEnable() {
        return HttpDNSEnable;
    }

    public void setHttpDNSEnable(boolean httpDNSEnable) {
        HttpDNSEnable = httpDNSEnable;
    }

    public void init() {
    }


    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        return SYSTEM.lookup(hostname);
    }


}

/*
 * Provides one process-wide OkHttp Dispatcher, built lazily by the first getInstance call and
 * returned to every getDispatcher caller. Its executor keeps no idle core threads and has no
 * practical thread cap, and the dispatcher allows at most 10 concurrent requests per host.
 */
package com.zalvora.net.dispatcher;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.internal.Util;

public class DispatcherSingletonManager {
    private static DispatcherSingletonManager instance;
    private Dispatcher dispatcher;

    private DispatcherSingletonManager() {
    }

    public static synchronized DispatcherSingletonManager getInstance() {
        if (instance == null) {
            instance = new DispatcherSingletonManager();
            instance.initDispatcher();
        }
        return instance;
    }

    private void initDispatcher() {
        // A SynchronousQueue holds no tasks, so each call is handed to an idle thread or starts a
        // new one, and idle threads end after 60 seconds.
        ThreadPoolExecutor dispatcherExecutorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                Util.threadFactory("DispatcherSingletonManager Dispatcher", false));

        this.dispatcher = new Dispatcher(dispatcherExecutorService);
        this.dispatcher.setMaxRequestsPerHost(10);
    }

    public Dispatcher getDispatcher() {
        return this.dispatcher;
    }
}

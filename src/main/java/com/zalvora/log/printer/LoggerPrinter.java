package com.zalvora.log.printer;

import android.util.Log;

import com.zalvora.log.Config;
import com.zalvora.log.adapter.LogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every message to each added adapter that accepts its priority and tag. With no adapter
 * nothing is written.
 */
public class LoggerPrinter implements Printer {

    /**
     * Tag set by t(tag); it replaces the tag of the next log call on the same thread only.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void v(String tag, String message) {
        log(Config.VERBOSE, tag, message, null);
    }

    @Override
    public void v(String tag, Object... args) {
        log(Config.VERBOSE, tag, join(args), null);
    }

    @Override
    public void vF(String tag, String message, Object... args) {
        log(Config.VERBOSE, tag, format(message, args), null);
    }

    @Override
    public void d(String tag, String message) {
        log(Config.DEBUG, tag, message, null);
    }

    @Override
    public void d(String tag, Object... args) {
        log(Config.DEBUG, tag, join(args), null);
    }

    @Override
    public void dF(String tag, String message, Object... args) {
        log(Config.DEBUG, tag, format(message, args), null);
    }

    @Override
    public void i(String tag, String message) {
        log(Config.INFO, tag, message, null);
    }

    @Override
    public void i(String tag, Object... args) {
        log(Config.INFO, tag, join(args), null);
    }

    @Override
    public void iF(String tag, String message, Object... args) {
        log(Config.INFO, tag, format(message, args), null);
    }

    @Override
    public void w(String tag, String message) {
        log(Config.WARN, tag, message, null);
    }

    @Override
    public void w(String tag, Object... args) {
        log(Config.WARN, tag, join(args), null);
    }

    @Override
    public void wF(String tag, String message, Object... args) {
        log(Config.WARN, tag, format(message, args), null);
    }

    @Override
    public void e(String tag, String message) {
        log(Config.ERROR, tag, message, null);
    }

    @Override
    public void e(String tag, Object... args) {
        log(Config.ERROR, tag, join(args), null);
    }

    @Override
    public void eF(String tag, String message, Object... args) {
        log(Config.ERROR, tag, format(message, args), null);
    }

    /**
     * Logged under the one-shot tag if t(tag) set one, else under Config.HttpLogTAG.
     */
    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Config.ERROR, null, format(message, args), throwable);
    }

    /**
     * The throwable's stack trace is appended to the message after " : ". A null tag becomes
     * Config.HttpLogTAG.
     */
    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        String oneShot = localTag.get();
        if (oneShot != null) {
            localTag.remove();
            tag = oneShot;
        }
        if (tag == null) {
            tag = Config.HttpLogTAG;
        }
        if (throwable != null) {
            message = message + " : " + Log.getStackTraceString(throwable);
        }
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void d(Object msg) {
        log(Config.DEBUG, null, String.valueOf(msg), null);
    }

    @Override
    public synchronized void addAdapter(LogAdapter adapter) {
        logAdapters.add(adapter);
    }

    @Override
    public synchronized void clearLogAdapters() {
        logAdapters.clear();
    }

    // The values one after another, separated by a space
    private static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(arg);
        }
        return sb.toString();
    }

    // String.format, or the message unchanged when there is nothing to format with
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}

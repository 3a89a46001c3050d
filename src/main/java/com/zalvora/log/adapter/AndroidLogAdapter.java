/*
 * Forwards each message unchanged to one LogcatLogStrategy created with the adapter, without
 * filtering any priority or tag.
 */
package com.zalvora.log.adapter;

import com.zalvora.log.strategy.LogStrategy;
import com.zalvora.log.strategy.LogcatLogStrategy;

/**
 * Writes every message to logcat.
 */
public class AndroidLogAdapter implements LogAdapter {
    private final LogStrategy logStrategy = new LogcatLogStrategy();

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Because this returns true for everything, LoggerPrinter's isLoggable check never skips
        // this adapter.
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        logStrategy.log(priority, tag, message);
    }
}

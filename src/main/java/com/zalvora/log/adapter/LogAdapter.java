/*
 * A log sink that can refuse a message by its priority and tag through isLoggable.
 */
package com.zalvora.log.adapter;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}

/*
 * Turns a priority, tag and message into formatted log output.
 */
package com.zalvora.log.format;

public interface FormatStrategy {
    void log(int priority, String tag, String message);
}

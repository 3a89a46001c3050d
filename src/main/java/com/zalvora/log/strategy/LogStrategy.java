/*
 * Final output step: writes one message at a given priority and tag.
 */
package com.zalvora.log.strategy;

public interface LogStrategy {

    void log(int priority, String tag, String message);
}

/*
 * Carries a single public string flag and has no behavior of its own.
 */
package com.zalvora.web;

public class WebViewEvent {
    public String flag;
}

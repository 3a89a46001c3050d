/*
 * Carries a push message's text together with an integer notifyId.
 */
package com.talvalix.push;

/**
 * 推送消息
 */
public class PushMessageBean {
    public String message;
    public int notifyId;
}

/*
 * Fans each WebSocket callback, and sendMessage, out to every IReceiveMessage stored in map, in
 * insertion order because map is a LinkedHashMap.
 */
package com.zalvora.net.websocket

import okhttp3.Response

/**
 * 接收消息管理者：把 WebSocket 的事件分发给每个注册的监听者
 */
class IReceiveMessageManager : IReceiveMessage {
    /**
     * Keyed by string, so putting an existing key replaces that listener instead of adding a
     * second one.
     */
    val map = LinkedHashMap<String, IReceiveMessage>()

    /**
     * toList copies the values first, so a listener may add or remove entries in map during the
     * call without breaking the iteration.
     */
    override fun onConnectFailed(error: String) = map.values.toList().forEach { it.onConnectFailed(error) }

    override fun onConnectSuccess(response: Response) = map.values.toList().forEach { it.onConnectSuccess(response) }

    override fun reConnect(text: String) = map.values.toList().forEach { it.reConnect(text) }

    override fun onMessage(text: String) = map.values.toList().forEach { it.onMessage(text) }

    override fun requestNetWorkChangePermissions(permissions: Array<String>) =
        map.values.toList().forEach { it.requestNetWorkChangePermissions(permissions) }

    override fun onClose() = map.values.toList().forEach { it.onClose() }

    override fun sendMessage(text: String) = map.values.toList().forEach { it.sendMessage(text) }
}

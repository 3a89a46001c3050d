/*
 * Sets the contract between a websocket connection and its listener. Connection results,
 * reconnects, incoming text and closing come back through callbacks, while sendMessage carries
 * outgoing text the other way.
 */
package com.zalvora.net.websocket

import okhttp3.Response

//服务器事件回调
interface IReceiveMessage {
    /**
     * 重连的提示
     */
    fun onConnectFailed(error: String)

    fun onConnectSuccess(response: Response)

    /**
     * 重连
     */
    fun reConnect(text:String)

    /**
     * 消息回复
     */
    fun onMessage(text: String)

    /**
     * 没网络
     */
    fun requestNetWorkChangePermissions(permissions: Array<String>)

    /**
     * 主动的关闭掉
     */
    fun onClose()
    fun sendMessage(text:String)
}

/*
 * Keeps one process-wide OkHttp WebSocket connection alive, reconnects it with a growing delay and
 * forwards its traffic and state changes to IReceiveMessageManager. Callers first call init with
 * the Application, then startWebsocket or startWebsocketUrl. These store the URL, build the client
 * once, open the socket and register a network callback. The OkHttp listener records the socket
 * and a connected flag, and on success starts a ping every 10 seconds. On close or failure it
 * posts a reconnect through one Handler, whose queue is cleared at each state change. Network
 * availability and the app's return to the foreground also schedule reconnects, while close marks
 * a user close so that nothing reconnects until setConnect runs again.
 */
package com.zalvora.net.websocket

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.zalvora.evn.EnvmentManger
import com.zalvora.log.LogUtilsLib
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * A single instance, reached through the companion's mInstance, tracks whether any activity is
 * started; init must run before setConnect because addNetWorkChangeListener and close read
 * application with !!.
 */
class WebSocketManager private constructor(): Application.ActivityLifecycleCallbacks {

    private var application: Application?=null

    /**
     * 上次发送心跳的时间
     */
    private var sendTime: Long = 0

    //WebSocket 链接地址
    private var WSURL: String? = null

    //websocket  请求
    private var request:Request?=null

    //websocket  链接客户端
    private var client: OkHttpClient?=null

    //WebSocket 链接对象
    private var mWebSocket: WebSocket? = null

    //WebSocket 状态监听者
    private var webSocketListener: WebSocketListener?=null

    //网络监听
    private var networkCallback: ConnectivityManager.NetworkCallback?=null

    //接收消息 管理者
    private var receiveMessage = IReceiveMessageManager()

    //ws 是否连接
    private var isConnect=false
    //app 前后台记数
    private var activityCount = 0
    //标记 app前后台
    private var isForeground = true
    //标记 用户操作行为 关闭ws
    private var isUserClose = false

    /**
     * Handler() binds to the Looper of the thread that first touches mInstance; every reconnect
     * and heartbeat runs there, and each removeCallbacksAndMessages(null) clears both kinds of
     * task at once.
     */
    private var mHandler: Handler = Handler()

    private val heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            // The tick is reposted every HEART_BEAT_RATE whatever the outcome, so the loop stops
            // only when something clears the handler queue; a failed send just logs false.
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                sendTime = System.currentTimeMillis()
                val b=sendMessage("ping")
                LogUtilsLib.i("心跳是否发送成功$b")
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE)
        }
    }

    //重连任务
    private val ReConnectRunnable: Runnable = object : Runnable {
        override fun run() {
            reconnect()
            LogUtilsLib.i("第 ${connectNum}次重连")
        }
    }

    private fun init(context: Application) {
        LogUtilsLib.i(TAG,"初始化 init")
        application=context
        application?.registerActivityLifecycleCallbacks(this)
    }

    //开启连接
    private fun setConnect(WSURL:String) {
        // Stored before connect so that getRequest picks it up; clearing isUserClose lets later
        // unexpected closes schedule reconnects again.
        this.WSURL = WSURL
        this.isUserClose=false
        LogUtilsLib.i(TAG,"setConnect 链接地址：$WSURL")
        // The client is built once with 10-second write, read and connect timeouts and is reused
        // for every later socket.
        if (client==null){
            //初始化 连接对象 连接池
            client =   OkHttpClient.Builder().writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
        }
        connect()
        // The network callback is registered once; close() releases it.
        addNetWorkChangeListener()
    }

    /**
     * 获取 最新的请求对象
     * */
    private fun getRequest() {
        // With an empty or null WSURL the previous request, if any, is kept unchanged.
        if (!TextUtils.isEmpty(WSURL)) {
            request =Request.Builder().url(WSURL!!).build()
        }
    }

    private fun setReceiveMessageListener(key:String,message: IReceiveMessage){
        receiveMessage.map.put(key,message)
        // Each registration also asks that listener to request the network-state permissions, so
        // every new key triggers a request.
        message.requestNetWorkChangePermissions(arrayOf(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.CHANGE_NETWORK_STATE"))
    }

    private fun removeReceiveMessageListener(key: String){
        receiveMessage.map.remove(key)
    }

    /**
     * 添加网络监听
     * */
    private fun addNetWorkChangeListener(){
        // Guards against stacking callbacks when setConnect runs repeatedly; close nulls the field
        // so that the next setConnect registers again.
        if (networkCallback!=null){
            return
        }
        try {
            val connectivityManager: ConnectivityManager = application!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.requestNetwork(
                NetworkRequest.Builder().build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        try {
                            LogUtilsLib.i(TAG,"NetworkCallback onAvailable 已经连接")
                            // Clearing the queue first drops any pending reconnect or heartbeat,
                            // so only the one task chosen below is left queued.
                            mHandler.removeCallbacksAndMessages(null)
                            if (!isConnect()){
                                // Resetting makes getConnectTimeInterval return 1000, so a
                                // restored network retries after one second with connectNum at 1.
                                resetTimeInterval()
                                mHandler.postDelayed(ReConnectRunnable, getConnectTimeInterval()) //如果没有连接 开始重连
                            }else{
                                mHandler.postDelayed(
                                    heartBeatRunnable,
                                    HEART_BEAT_RATE
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        LogUtilsLib.i(TAG,"NetworkCallback onLost")
                        // Removing all tasks stops the heartbeat and any pending reconnect while
                        // the network is down; onAvailable starts them again.
                        mHandler.removeCallbacksAndMessages(null)
                    }

                }.also { networkCallback=it })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * websocket 链接
     * */
    private fun connect() {
        try {
            // A new WSURL passed to setConnect while connected or connecting is stored but takes
            // effect only on a later connect.
            if (mWebSocket!=null) {
                LogUtilsLib.i(TAG,"connect WebSocket 已经连接！")
                return
            }
            this@WebSocketManager.isUserClose = false
            // getRequest and createListener run before newWebSocket: the first rereads WSURL, and
            // the second builds the shared listener only once.
            getRequest()
            createListener()
            // The returned socket is kept so that close() can cancel a pending handshake.
            // isConnect() stays false until onOpen sees the 101 result.
            if (request!=null&&webSocketListener!=null){
                if (client!=null){
                    mWebSocket=client!!.newWebSocket(request!!, webSocketListener!!)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            // Exceptions thrown here reach listeners through onConnectFailed, with an empty string
            // when the exception has no message; this path schedules no reconnect.
            receiveMessage.onConnectFailed(e.message ?: "")
        }
    }

    /**
     * 重连
     * */
    fun reconnect(){
        LogUtilsLib.i(TAG,"reconnect 调用重连")
                // Returns early when open; otherwise connect() is tried and listeners are told the
                // attempt number that getConnectTimeInterval last set.
                if (isConnect()) {
                    LogUtilsLib.i(TAG,"reconnect WebSocket 已经连接！")
                    return
                }
                connect()
                receiveMessage.reConnect("第 ${connectNum}次重连")

    }



    fun isConnect():Boolean{
        // Both conditions are required: the socket object and the 101 result flag from onOpen.
        return mWebSocket!=null&&this@WebSocketManager.isConnect
    }

    /**
     * websocket 发送 文本 消息
     * */
    fun sendMessage(text: String):Boolean {
        try {
            if (!isConnect()){
                return false
            }
            LogUtilsLib.i(TAG,"sendMessage："+text)
            // Listeners are notified of the outgoing text before send, so they see it even when
            // OkHttp will not queue it; the result is OkHttp's send value.
            receiveMessage.sendMessage(text)
            return mWebSocket?.send(text) !!
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * websocket 发送 byte字节 消息
     * @param byteString   二进制Byte字节
     * @return  是否 发送成功
     *
     */
    fun sendMessage(byteString: ByteString):Boolean {
        try {
            if (!isConnect()){
                return false
            }
            LogUtilsLib.i(TAG,"sendMessage："+byteString)
            // Listeners receive the bytes as a Base64 string, the same form onMessage uses for
            // incoming binary frames.
            receiveMessage.sendMessage(byteString.base64())
            return mWebSocket!!.send(byteString)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * 关闭连接
     * */
    fun close(){
        try {
            // This is set before close or cancel so that the callbacks they trigger see a user close
            // and schedule no reconnect. An open socket is closed with its code; a pending
            // handshake is cancelled.
            this@WebSocketManager.isUserClose = true
            LogUtilsLib.i(TAG,"close ")
            if (isConnect()) {
                mWebSocket?.close(UserClosedCode, "客户端主动关闭连接")
            }else{
                mWebSocket?.cancel()
            }
            // Clearing the queue and resetting the counter mean a later setConnect starts backoff
            // from 1000 ms; unregistering and nulling the callback lets addNetWorkChangeListener
            // register afresh.
            mHandler.removeCallbacksAndMessages(null)
            resetTimeInterval()
            networkCallback?.let { (application!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
            networkCallback=null
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object{
        private val TAG=WebSocketManager::class.java.simpleName
        const val MAX_NUM=1000
        //心跳间隔
        private const val HEART_BEAT_RATE: Long = 10000L
        //用户主动关闭连接时的关闭码
        private const val UserClosedCode = 1001
        //重连间隔
        var MILLIS=0L

        /**
         * Together with MILLIS this is process-wide backoff state: getConnectTimeInterval grows
         * both, and resetTimeInterval zeroes both.
         */
        var connectNum=0
        /**
         * Created on first access, which also decides the thread whose Looper mHandler uses.
         */
        val mInstance: WebSocketManager by lazy { WebSocketManager() }
        fun startWebsocket(token: String){
            if (TextUtils.isEmpty(token)){
                return
            }
            // The token is appended as the last path segment of the environment's WebSocket base
            // URL; an empty token returns without touching the connection.
            val url= EnvmentManger.getWSUrl()+"/api-websocket/imserver/hxtms/app/"+token
            mInstance.setConnect(url)
        }
        fun startWebsocketUrl(url: String){
            if (TextUtils.isEmpty(url)){
                return
            }
            mInstance.setConnect(url)
        }
        fun init(context: Application){
            mInstance.init(context)
        }

        fun closeWebsocket(){
            mInstance.close()
            release()
        }

        fun setReceiveMessageListener(key: String,message: IReceiveMessage){
            mInstance.setReceiveMessageListener(key,message)
        }

        fun removeReceiveMessageListener(key: String){
            mInstance.removeReceiveMessageListener(key)
        }


        /**
         * @param isAdd 递增或者返回当前间隔
         * */
        fun getConnectTimeInterval(isAdd:Boolean=true):Long{
            // With isAdd false the current delay is returned without changing it or connectNum.
            if (!isAdd){
                return MILLIS
            }
            // Each call adds one second up to a 30-second cap: from 0 the calls give 1000, 2000,
            // 3000 and so on, and the 30th and later calls give 30000, while connectNum keeps
            // counting.
            MILLIS+=1000
            if (MILLIS>30*1000){//30秒内
                MILLIS=30*1000
            }
            connectNum++
            return MILLIS
        }

        fun resetTimeInterval(){
            MILLIS=0
            connectNum=0
        }

        fun release() {
        }
    }


    /**
     * 创建监听
     * */
    private fun createListener() {
        // One listener object serves every socket this manager opens; its callbacks run on
        // OkHttp's threads and write the manager's fields.
        if (webSocketListener!=null){
            return
        }
        webSocketListener= object : WebSocketListener(){
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            try {
                LogUtilsLib.i(TAG,"onOpen 打开:$response")
                // The socket is stored again here and the 101 status decides isConnect; resetting
                // the interval means the next failure waits 1000 ms.
                mWebSocket=webSocket
                isConnect=response.code == 101
                resetTimeInterval()
                if (!isConnect){
                    reconnect()
                }else{
                    LogUtilsLib.i(TAG,"WebSocket 连接成功")
                    //分发给监听者
                    receiveMessage.onConnectSuccess(response)
                    //开始发送心跳
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed(
                        heartBeatRunnable,
                        HEART_BEAT_RATE
                    )
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        override fun onMessage(
            webSocket: WebSocket,
            text: String
        ) { // 这里的text是返回的字符串数据
            super.onMessage(webSocket, text)
            LogUtilsLib.i(TAG,"onMessage1："+text)
            receiveMessage.onMessage(text)
        }

        override fun onMessage(
            webSocket: WebSocket,
            bytes: ByteString
        ) { // 这里的bytes是返回的二进制流
            super.onMessage(webSocket, bytes)
            try {
                LogUtilsLib.i(TAG,"onMessage2："+bytes.base64())
                // Binary frames reach listeners as Base64 text, through the same onMessage as text
                // frames.
                receiveMessage.onMessage(bytes.base64())
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        override fun onClosing(
            webSocket: WebSocket,
            code: Int,
            reason: String
        ) {
            super.onClosing(webSocket, code, reason)
            LogUtilsLib.i(TAG,"onClosing：$code")
            // Dropping mWebSocket lets the next connect() build a new socket instead of returning
            // early.
            mWebSocket=null
            isConnect=false
            mHandler.removeCallbacksAndMessages(null)
            receiveMessage.onClose()
            // Each close not caused by close() posts one reconnect after a delay that grows by a
            // second per call; if onClosed also fires afterwards, it clears this post and posts
            // again with the next delay, e.g. 1000 then 2000 ms.
            if (!isUserClose){//非人为  关闭时 重连
                mHandler.postDelayed(ReConnectRunnable, getConnectTimeInterval()) //如果没有连接 开始重连
            }
        }

        override fun onClosed(
            webSocket: WebSocket,
            code: Int,
            reason: String
        ) {
            super.onClosed(webSocket, code, reason)
            LogUtilsLib.i(TAG,"onClosed：$code")
            mWebSocket=null
            isConnect=false
            mHandler.removeCallbacksAndMessages(null)
            receiveMessage.onClose()
            if (!isUserClose){//重连
                mHandler.postDelayed(ReConnectRunnable, getConnectTimeInterval()) //如果没有连接 开始重连
            }
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            super.onFailure(webSocket, t, response)
            try {
                val sb=StringBuffer()
                // The reason joins the HTTP message, when a response exists, and the exception
                // message with no separator; both may be empty, giving an empty string.
                if (response!=null&&!TextUtils.isEmpty(response.message)){
                    sb.append(response.message)
                    LogUtilsLib.i(TAG,"WebSocket 连接失败："+response.message)
                }
                if (!TextUtils.isEmpty(t.message)){
                    sb.append(t.message)
                }
                LogUtilsLib.i(TAG,"onFailure ：WebSocket 连接失败异常原因："+sb)
                mWebSocket=null
                isConnect=false
                mHandler.removeCallbacksAndMessages(null)
                receiveMessage.onConnectFailed(sb.toString())
                // Unless close() set isUserClose, failures retry with the growing delay, so
                // repeated failures settle at one attempt every 30 seconds.
                if (!isUserClose){//重连
                    mHandler.postDelayed(ReConnectRunnable, getConnectTimeInterval()) //如果没有连接 开始重连
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * activityCount counts started minus stopped activities. It returns from zero when the app
     * comes back to the foreground, which resets the backoff and reconnects after 1000 ms if no
     * connection is up and the user has not closed it.
     */
    override fun onActivityStarted(activity: Activity) {
        activityCount++
        LogUtilsLib.i(TAG,"onActivityStarted $activityCount $activity")
        if (!isForeground&&!isUserClose){//切换到前台
            LogUtilsLib.i(TAG,"onActivityStarted 从后台页面回来")
            if (!isConnect()){
                LogUtilsLib.i(TAG,"onActivityStarted 尝试链接")
                resetTimeInterval()
                mHandler.postDelayed(ReConnectRunnable, getConnectTimeInterval()) //如果没有连接 开始重连
            }else{
                LogUtilsLib.i(TAG,"onActivityStarted 已经连接")
            }
        }
        isForeground =true//切换到前台
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        LogUtilsLib.i(TAG,"onActivityStopped $activityCount $activity")
        // Only the last stop marks the app as backgrounded; nothing is cancelled here, so an open
        // connection and its heartbeat keep running in the background.
        if (activityCount==0){
            LogUtilsLib.i(TAG,"onActivityStopped 切换到后台")
            isForeground =false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}

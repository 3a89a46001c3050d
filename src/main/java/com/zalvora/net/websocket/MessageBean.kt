package com.zalvora.net.websocket

import com.zalvora.utils.GsonUtils

data class MessageBean(
    var content: String?,  //消息内容
    var token: String?,
    var fromAccount: String?, //发起人
    var toAccount: String?, //目标人
    var type: String?, //消息类型
    var msgValue: String?, //附加内容
    var businessType: String?, //订单类型
    var fromPlatform: String? = "hxtms", //暂时写死
    var fromChannel: String? = "app", //暂时写死
    var toPlatform: String? = "hxtms", //暂时写死
    var toChannel: String? = "pc", //暂时写死
) {
    companion object {
        const val  REFRESH_APP_METHOD="REFRESH_APP_METHOD"
        const val  MERCHANT_ON_OFF="MERCHANT_ON_OFF"
        const val  MERCHANT_AUTH_STATUS="MERCHANT_AUTH_STATUS"
        const val heartStr="ping"
        const val  TOKEN_INVALID="TOKEN_INVALID"

        fun getTestMessageBean(
           messageContent: String?,
           token: String,
           fromAccount: String?,
           toAccount: String?,
          ) :String{
           // type, msgValue and businessType get their own names as literal text; platform and
           // channel fields keep their defaults.
           return GsonUtils.toJson( MessageBean(messageContent, token, fromAccount, toAccount, "type", "msgValue", "businessType"))
       }
    }

    /**
     * Runs for every instance, so the stored token is always prefixed: "abc" becomes "Bearer abc",
     * and a null token becomes "Bearer null". A token already prefixed (as copy passes it) is kept.
     */
    init {
        token = if (token?.startsWith("Bearer ") == true) token else "Bearer $token"
    }
}

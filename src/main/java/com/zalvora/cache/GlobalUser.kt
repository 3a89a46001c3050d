/*
 * Singleton that mirrors verify status, phone and login token into KV. Each property starts from
 * its stored value, and its setter writes the new value back, or removes the key when the value is
 * null or empty. The verify status code decides the status label, the integer status and which web
 * page goToVerify opens. Login state depends only on the token.
 */
package com.zalvora.cache

import android.content.Context
import com.zalvora.config.UserType
import com.zalvora.router.JumpUtils
import com.zalvora.utils.KV

object GlobalUser {


    val VerifyStatusPass = "99"
    val VerifyStatusFail = "3"
    val VerifyStatusAudit = "2"
    val VerifyStatusNot = "1"
    /**
     * Compared as a string against the four codes above; any other value gives an empty label, and
     * goToVerify does nothing for it.
     */
    var verifyStatus: String? = KV.getStr("VerifyStatusVo")
        set(value) {
            field = value
            if (value.isNullOrEmpty()){
                KV.removeByKey("VerifyStatusVo")
            } else{
                KV.saveStr("VerifyStatusVo", value)
            }

        }

    fun isVerifySuccess(): Boolean {

            return VerifyStatusPass == verifyStatus

        }


    val verifyStatusStr: String

        get() {

            return if (VerifyStatusPass == verifyStatus) {

                 "审核状态: 认证通过"

            } else if (VerifyStatusNot == verifyStatus) {

                 "审核状态: 未认证"

            } else if (VerifyStatusAudit == verifyStatus) {

                 "审核状态: 审核中"

            } else if (VerifyStatusFail == verifyStatus) {

                 "审核状态: 认证失败"

            } else { "" }

        }

    var phone: String? = KV.getStr("phone")
        set(value) {
            field = value
            if (value.isNullOrEmpty()){
                KV.removeByKey("phone")
            } else{
                KV.saveStr("phone", value)
            }

        }

    val phoneEncryption: String

 get() {

         // Keeps characters 0–2 and 8–10, so 13812345678 becomes 138****678, with five middle
         // characters shown as four stars; input shorter than 11 characters throws and yields an
         // empty string, and anything past index 10 is ignored.
         val p = phone ?: return ""

         try {

             val head = p.substring(0, 3)

             val tail = p.substring(8, 11)

            return "$head****$tail"

         } catch (e: Exception) {

            return ""

         }

     }

    var loginUt: String? = KV.getStr("TOKEN")
        set(value) {
            field = value
            if (value.isNullOrEmpty()){
                KV.removeByKey("TOKEN")
            } else{
                KV.saveStr("TOKEN", value)
            }

        }



    /**
     * Returns at once when passed; failed or unverified users go to a register or apply page and
     * users under audit go to a result page, with the business or driver page chosen by UserType.
     */
    fun goToVerify(context: Context) {

        if (VerifyStatusPass == GlobalUser.verifyStatus) {

            return

        }

            if (VerifyStatusFail == GlobalUser.verifyStatus || VerifyStatusNot == GlobalUser.verifyStatus) {
            if (UserType.isBusiness()){
                JumpUtils.toWebActivity(context, "https://h5.courier.example/#/business/register?hideNavigationBar=1")
            }else {
                JumpUtils.toWebActivity(context, "https://h5.courier.example/#/driver/applytype?hideNavigationBar=1")
            }

        } else if (VerifyStatusAudit == GlobalUser.verifyStatus) {
                if (UserType.isBusiness()){
                    JumpUtils.toWebActivity(context, "https://h5.courier.example/#/business/result?hideNavigationBar=1")
                }else {
                    JumpUtils.toWebActivity(context, "https://h5.courier.example/#/driver/result?hideNavigationBar=1")
                }

        }

    }

    /**
     * Below 0 while no verify status has been read for this account.
     */
    val REGINFO_VERIFY_STATUS: Int
        get() = verifyStatus?.toIntOrNull() ?: -1

    fun isLogin(): Boolean {
        return !loginUt.isNullOrEmpty()
    }


    /**

     * 保存当前选择的环境

     */

    fun saveCurrentSelectEnvironment(currentEnvironment: String) {

        KV.saveStr("currentSelectEnvironmentKey", currentEnvironment)

    }

    val currentSelectEnvironment: String
        get() = KV.getStr("currentSelectEnvironmentKey")



    /**
     * Only the token is reset, which also removes its key from KV; phone and verify status stay
     * stored, though isLogin now returns false.
     */
    fun clear() {

        loginUt = null

    }


}

/*
 * Tells whether the app runs as the business variant, decided once from its package name.
 */
package com.zalvora.config

import com.zalvora.utils.AppUtils

/**
 * 根据包名判断是否为企业用户
 */
class UserType {
    companion object {

        private val isBusiness = AppUtils.getPackageName() == "com.talvalix.companyapps"

        fun isBusiness(): Boolean {
            return isBusiness
        }
    }
}

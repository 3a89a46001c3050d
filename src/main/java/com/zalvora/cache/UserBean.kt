/*
 * Plain holder for a phone, a login flag and a nullable ut string.
 */
package com.zalvora.cache

class UserBean {
    var phone: String? = null
    var loginState = false
    var ut: String? = null
}

/*
 * Data class carrying a token with nullable user and register status fields.
 */
package com.zalvora.bean

data class TokenBean(var userStatus: String?, var token: String, var registerStatus: Int?)

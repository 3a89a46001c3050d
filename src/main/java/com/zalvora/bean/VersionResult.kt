/*
 * Data class of nullable app version fields, with appForce as an optional integer.
 */
package com.zalvora.bean

data class VersionResult(var appType: String?,var appUserType: String?, var appVersion: String?,var appDesc: String?,var appForce: Int?)

/*
 * Holds one download's id, url, file name, expected MD5 and progress fraction.
 */
package com.zalvora.update.bean

class DownloadBean(
    var id: Long,
    var url: String,
    val fileName: String,
    var md5: String
) {

    var progress: Double? = null
        get() = field
        set(value) {
            field = value
        }
}

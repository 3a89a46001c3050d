/*
 * Carries one page of user paths, a success flag and the page number.
 */
package com.elrara.entry.bean

data class CommonUsedLineDataResult(
        var isSuccess: Boolean = false,
        var page: Int = 1,
        var list: List<UserPath>? = null
)

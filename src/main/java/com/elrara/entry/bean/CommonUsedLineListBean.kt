/*
 * Paging wrapper for user paths; every count and page field may be null.
 */
package com.elrara.entry.bean

data class CommonUsedLineListBean(
    val currPage: Long? = null,
    val list: List<UserPath>? = null,
    val pageSize: Long? = null,
    val totalCount: Long? = null,
    val totalPage: Long? = null
)

/*
 * Paged address response with the current page, its items, the page size and totals, every field
 * nullable.
 */
package com.elrara.entry.bean

import com.zalvora.comm.bean.AddressBean

data class AddressListBean(
    val currPage: Long? = null,
    val list: List<AddressBean>? = null,
    val pageSize: Long? = null,
    val totalCount: Long? = null,
    val totalPage: Long? = null
)

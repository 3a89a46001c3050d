/*
 * Carries a success flag, a page number defaulting to 1 and an optional address list.
 */
package com.elrara.entry.bean

import com.zalvora.comm.bean.AddressBean

data class AddressDataResult(
    var isSuccess: Boolean = false,
    var page: Int = 1,
    var list: List<AddressBean>? = null
)

/*
 * Named path keeping a mutable address list; every field defaults to null.
 */
package com.elrara.entry.bean

import com.zalvora.comm.bean.AddressBean

data class UserPath(
        val addressList: ArrayList<AddressBean>? = null,
        val id: String? = null, //线路id
        val name: String? = null, //线路名称
        val remark: String? = null //线路描述
)

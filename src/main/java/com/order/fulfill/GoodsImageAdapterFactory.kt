/*
 * Creates a new AddCardImageAdapter on every call, so callers never share one instance.
 */
package com.order.fulfill

import com.zalvora.comm.adapter.AddCardImageAdapter

internal object GoodsImageAdapterFactory : Function0<AddCardImageAdapter> {
    override fun invoke(): AddCardImageAdapter = AddCardImageAdapter()
}

/*
 * Supplies a new FeeAdapter bound to the fee row layout on each call.
 */
package com.order.fulfill

import com.order.R

internal object FeeAdapterFactory : Function0<FeeAdapter> {
    override fun invoke(): FeeAdapter = FeeAdapter(R.layout.drorder_fulfill_fee_adapter_item)
}

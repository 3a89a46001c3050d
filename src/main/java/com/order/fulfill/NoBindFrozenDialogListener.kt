/*
 * Handles the two buttons of a confirmation dialog: both dismiss it, and only the positive one
 * starts fulfilling the order for the given address.
 */
package com.order.fulfill

import com.zalvora.comm.bean.AddressBean
import com.zalvora.view.dialog.CommonDialog
import com.zalvora.view.dialog.OnClickBottomListener

class NoBindFrozenDialogListener internal constructor(
    private val dialog: CommonDialog, private val activity: FulfillOrderActivity, private val addressBean: AddressBean
) : OnClickBottomListener {
    override fun onPositiveClick() {
        dialog.dismiss()
        // Nothing starts while the activity has no orderId.
        activity.orderId?.let { activity.viewModel.startFulfillOrder(it, addressBean) }
    }

    override fun onNegativeClick() {
        dialog.dismiss()
    }
}

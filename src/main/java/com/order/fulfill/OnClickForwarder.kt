/*
 * Adapts a view click into a call to the activity's onClick handler.
 */
package com.order.fulfill

import android.view.View

internal class OnClickForwarder(private val activity: FulfillOrderActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onClick(view)
    }
}

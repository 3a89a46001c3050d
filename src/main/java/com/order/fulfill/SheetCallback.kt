/*
 * Restyles the activity's sheet handle area as its bottom sheet changes state. While collapsed or
 * dragging, it shows the dagger view over a transparent backdrop. Once expanded, it hides the
 * dagger over a solid background.
 */
package com.order.fulfill

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.order.R

class SheetCallback internal constructor(private val activity: FulfillOrderActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Hidden, half-expanded and any unlisted states leave the last styling in place, so the look
     * only changes again on a later collapsed, dragging or expanded event.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                activity.vBinding.vDagger.visibility = View.VISIBLE
                activity.vBinding.flDagger.setBackgroundColor(activity.resources.getColor(R.color.transparent))
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                //do nothing
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                // INVISIBLE rather than GONE keeps the dagger's space, so the layout does not
                // shift when the sheet expands.
                activity.vBinding.vDagger.visibility = View.INVISIBLE
                activity.vBinding.flDagger.setBackgroundColor(activity.resources.getColor(R.color.base_F5F5F5))
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                activity.vBinding.vDagger.visibility = View.VISIBLE
                activity.vBinding.flDagger.setBackgroundColor(activity.resources.getColor(R.color.transparent))
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                //do nothing
            }
        }
    }

    /**
     * Required by the callback type; slide progress is not used here.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        //do nothing
    }

}

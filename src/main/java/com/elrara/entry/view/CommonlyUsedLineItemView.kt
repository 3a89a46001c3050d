/*
 * Renders a list of addresses as rows in this layout. Assigning addressList rebuilds all child
 * rows. Each entry inflates one row layout, fills it with the entry's name and detail text, and
 * picks its icon by position: one for the first entry, one for middle entries and one for the
 * last.
 */
package com.elrara.entry.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elrara.R
import com.zalvora.comm.bean.AddressBean

/**
 * 常用线路 路线item
 *
 */
class CommonlyUsedLineItemView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * Existing children are removed before rebuilding, so reassigning never stacks old rows. A
     * null or empty list leaves the view empty.
     */
    var addressList: List<AddressBean?>? = null
        set(list) {
        field = list
        removeAllViews()
        val size = list?.size ?: 0
        list?.forEachIndexed { index, addressBean ->
            val itemRoot = View.inflate(context, R.layout.address_commonly_used_view, null)
            // The non-null assertions throw if the inflated row layout lacks any of these ids.
            val ivIcon = itemRoot.findViewById<ImageView>(R.id.iv_icon)!!
            val tvName = itemRoot.findViewById<TextView>(R.id.tv_name)!!
            val tvSubTitle = itemRoot.findViewById<TextView>(R.id.tv_sub_title)!!

            tvName.text = addressBean?.name
            tvSubTitle.text = addressBean?.showDetails

            // The first branch wins, so with size 1 the single entry gets the first-entry icon,
            // not the last. With size 3, index 0 is first, index 1 is middle and index 2 is last.
            if (index == 0) {
                ivIcon.setImageResource(R.mipmap.home_address_load)
            } else if (index > 0 && index < size - 1) {
                ivIcon.setImageResource(R.mipmap.home_address_waypoint)
            } else if (index == size - 1) {
                ivIcon.setImageResource(R.mipmap.home_address_unload)
            }
            // Each row fills the parent's width and wraps its content's height.
            addView(itemRoot, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        }
}

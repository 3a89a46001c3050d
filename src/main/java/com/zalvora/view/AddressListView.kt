/*
 * A vertical LinearLayout that shows one inflated row per address, with name, address text and a
 * type icon. Each call to setAddressList removes all rows and rebuilds them from the new list. The
 * icon depends on position: the first row gets the load icon, the last row gets the unload icon
 * and any row between gets the waypoint icon. The details flag only hides or shows each row's
 * address text.
 */
package com.zalvora.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zalvora.R
import com.zalvora.comm.bean.AddressBean
import com.zalvora.databinding.OrderItemAddressheaderBinding

class AddressListView : LinearLayout, View.OnClickListener {

    /**
     * Set in init and used to get the LayoutInflater for each row.
     */
    private var context: Context? = null
    /**
     * Holds a copy of the caller's list, so later changes to that list show up only after the next
     * setAddressList call.
     */
    private val addressList = ArrayList<AddressBean>()
    private var isShowAddressDetails = true

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }


    fun init(context: Context, attrs: AttributeSet?) {
        this.orientation = VERTICAL
        this.context = context
        // At construction the list is still empty, so this only clears any existing children.
        initAddressDataList()
    }

    /**
     * A null list leaves the view with no rows.
     */
    fun setAddressList(list: ArrayList<AddressBean>?, isShowAddressDetails: Boolean = true) {
        addressList.clear()
        if (list != null) {
            addressList.addAll(list)
        }
        this.isShowAddressDetails = isShowAddressDetails
        initAddressDataList()
    }

    private fun initAddressDataList() {
        // Without this, every call would add another full set of rows under the old ones.
        removeAllViews()
        addressList.forEachIndexed { index, homeAddress ->
            addAddressView(index, homeAddress, addressList.size)
        }
    }

    /**
     * size is passed so the method can tell which row is the last one.
     */
    private fun addAddressView(index: Int, address: AddressBean, size: Int) {
        val leftTopParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val factory = LayoutInflater.from(context)
        OrderItemAddressheaderBinding.inflate(factory).apply {
            // Each row's tag holds its position in addressList.
            root.tag = index
            tvName.text = address.name
            tvSubTitle.text = address.address
            // The first-row check runs before the last-row check, so a single address shows the
            // load icon. With three addresses, index 0 gets load, index 1 gets waypoint and index
            // 2 gets unload.
            if (index == 0) {
                ivType.setImageResource(R.mipmap.home_address_load)
            } else if (index == size - 1) {
                ivType.setImageResource(R.mipmap.home_address_unload)
            } else {
                ivType.setImageResource(R.mipmap.home_address_waypoint)
            }
            if (isShowAddressDetails) {
                tvSubTitle.visibility = VISIBLE
            } else {
                tvSubTitle.visibility = GONE
            }
            addView(root, leftTopParams)

        }
    }

    /**
     * Nothing here registers this view as a click listener, and the handler is empty.
     */
    override fun onClick(v: View?) {

    }
}

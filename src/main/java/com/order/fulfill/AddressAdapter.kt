/*
 * Binds each address row of a route list to an icon chosen by the row's position, fills in its
 * name and address, and shows a select button, whose clicks are registered, only on some rows.
 */
package com.order.fulfill

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.comm.bean.AddressBean
import com.order.R

class AddressAdapter(layoutResId: Int) : BaseQuickAdapter<AddressBean, BaseViewHolder>(layoutResId) {
    /**
     * Read on each bind, so a change shows only on rows bound afterwards; while it is false, every
     * select button stays hidden.
     */
    var canSelect = false

    init {
        addChildClickViewIds(R.id.tv_select_address)
    }

    override fun convert(holder: BaseViewHolder, addressBean: AddressBean) {
        // With a single item, position 0 wins, so the lone row gets the load icon and not the
        // unload one.
        when (holder.bindingAdapterPosition) {
            0 -> {//装货地
                holder.setImageResource(R.id.iv_type, R.mipmap.home_address_load)
            }
            getDefItemCount() - 1 -> {//卸货地
                holder.setImageResource(R.id.iv_type, R.mipmap.home_address_unload)


            }
            else -> {//中途点
                holder.setImageResource(R.id.iv_type, R.mipmap.home_address_waypoint)
            }
        }
        holder.setText(R.id.tv_name, addressBean.name)
        holder.setText(R.id.tv_sub_title, addressBean.address)
        if (addressBean.type == "UNLOAD_PLACE") {
            holder.setGone(R.id.tv_select_address, true)
        } else {
            if (canSelect) {
                // Shown only for rows whose status is still PENDING.
                holder.setGone(R.id.tv_select_address, addressBean.status != "PENDING")
            } else {
                holder.setGone(R.id.tv_select_address, true)
            }
        }
    }


}

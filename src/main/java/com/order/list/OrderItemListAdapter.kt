/*
 * Binds order rows into a multi-type list with load-more support. Rows of view type 1 use the
 * order item layout and show their address list, status, time and vehicle type; other view types
 * are left to the base adapter's default handling.
 */
package com.order.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.comm.bean.DOrderItemVo
import com.zalvora.view.AddressListView
import com.order.R

//订单列表
class OrderItemListAdapter(mDataList :  MutableList<DOrderItemVo>?) : BaseMultiItemQuickAdapter<DOrderItemVo, BaseViewHolder>(mDataList),
    LoadMoreModule {

    /**
     * Only view type 1 gets a custom layout here; any other type falls through to the base class.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.drorder_item_list, parent, false)
            return BaseViewHolder(view)
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }


    override fun convert(holder: BaseViewHolder, item: DOrderItemVo) {
        if(item.itemType==1) {
            val alv_list = holder.getView<AddressListView>(R.id.alv_list)
            alv_list.setAddressList(item.addressList, false)
            // The status label is hidden when the description is null or empty, so a row with a
            // blank status shows only its time and vehicle type.
            if (TextUtils.isEmpty(item.statusDesc)) {
                holder.setGone(R.id.tv_loadcar_status, true)
            } else {
                holder.setGone(R.id.tv_loadcar_status, false)
            }
            holder.setText(R.id.tv_loadcar_status, item.statusDesc)
            holder.setText(R.id.tv_show_time, item.orderTime)
            holder.setText(R.id.tv_loadcar_type, item.vehicleTypeName)
        }
    }
}

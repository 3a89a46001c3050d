/*
 * Renders receive-order rows. Rows with viewType 1 get their own inflated layout, and convert
 * fills them from a ReceiveOrderItemVo. Other view types fall back to the base multi-item adapter.
 * LoadMoreModule adds paging to the list. Tapping a row opens a details route and passes the whole
 * item as a parcelable. Each row's colour scheme depends on whether its order type is the
 * immediate one.
 */
package com.order.receive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.comm.bean.ReceiveOrderItemVo
import com.zalvora.router.JumpUtils
import com.order.FloatLayoutUtils
import com.order.R
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class ReceivePageItemListAdapter(mDataList: MutableList<ReceiveOrderItemVo>) :
    BaseMultiItemQuickAdapter<ReceiveOrderItemVo, BaseViewHolder>(mDataList),
    LoadMoreModule {

    /**
     * Only viewType 1 is inflated here. The base class resolves every other type.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.drorder_item_receive, parent, false)
                return BaseViewHolder(itemView)
            }
            else -> {
                return super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Only itemType 1 rows are bound. If a bind step throws, the exception is printed and the rest
     * of that row's binding is skipped, so the views after it keep whatever they showed before.
     */
    override fun convert(holder: BaseViewHolder, item: ReceiveOrderItemVo) {
        if (item.itemType == 1) {
            try {
                // Each bind replaces the listener, so a recycled view opens the item it currently
                // shows.
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putParcelable("receiveOrderItemVo", item)
                    JumpUtils.toActivity("dlys://cn.duola.com/receivedetails", bundle)
                }
                //加入标签
                val floatLayoutTag = holder.getView<QMUIFloatLayout>(R.id.float_layout_tag)
                item.list2?.let {
                    FloatLayoutUtils.addItemToFloatLayout(floatLayoutTag, it)
                }
                // A non-empty remark only decides visibility; the text shown is remarkText.
                // Every branch sets both text and visibility, so a recycled row never keeps a
                // stale description.
                item.remark?.let {
                    if (it.size > 0) {
                        holder.setText(R.id.tv_type_desc, item.remarkText)
                        holder.setGone(R.id.tv_type_desc, false)
                    } else {
                        holder.setText(R.id.tv_type_desc, "")
                        holder.setGone(R.id.tv_type_desc, true)
                    }
                } ?: kotlin.run {
                    holder.setText(R.id.tv_type_desc, "")
                    holder.setGone(R.id.tv_type_desc, true)
                }

                // The headline is the city name followed directly by the district name, so "A" and
                // "B" give "AB". A missing point blanks both lines, so a recycled row shows
                // nothing stale.
                item.startPoint?.let {
                    holder.setText(R.id.tv_start_Big, it.cityname + it.adname)
                    holder.setText(R.id.tv_start_small, it.address)
                } ?: kotlin.run {
                    holder.setText(R.id.tv_start_Big, "")
                    holder.setText(R.id.tv_start_small, "")
                }

                item.endPoint?.let {
                    holder.setText(R.id.tv_end_Big, it.cityname + it.adname)
                    holder.setText(R.id.tv_end_small, it.address)
                } ?: kotlin.run {
                    holder.setText(R.id.tv_end_Big, "")
                    holder.setText(R.id.tv_end_small, "")
                }
                // The yuan suffix is appended to the amount, so 25 becomes "25元".
                holder.setText(R.id.tv_amount, "${item.amount}元")
                holder.setText(R.id.tv_amountDesc, item.amountDesc)

                //设置订单距离
                holder.setText(R.id.tv_order_distance, item.distance)
                // Only an exact match on "即时" gets the orange background, white text and plain
                // delete icon, and it shows the type alone. Every other type gets the main-colour
                // scheme and shows the type followed by reservationTime.
                if ("即时" == item.orderType) {
                    //设置订单内容
                    holder.setText(R.id.tv_order_time, item.orderType)
                    holder.setBackgroundResource(R.id.qmui_rootlayout, R.color.base_EB7838)
                    holder.setTextColorRes(R.id.tv_order_time, R.color.white)
                    holder.setTextColorRes(R.id.tv_order_distance, R.color.white)
                    holder.setImageResource(R.id.iv_receive_delete, R.mipmap.drhome_delete_icon)
                } else {
                    //设置订单内容
                    holder.setText(R.id.tv_order_time, item.orderType + item.reservationTime)
                    holder.setBackgroundResource(R.id.qmui_rootlayout, R.color.E6EBFD)
                    holder.setTextColorRes(R.id.tv_order_time, R.color.mainColor)
                    holder.setTextColorRes(R.id.tv_order_distance, R.color.mainColor)
                    holder.setImageResource(R.id.iv_receive_delete, R.mipmap.drhome_delete_icon_maincolor)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}

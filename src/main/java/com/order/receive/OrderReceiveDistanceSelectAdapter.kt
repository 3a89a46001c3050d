/*
 * Shows distance choices with one highlighted row and turns the chosen row into a plain number
 * string. Setting selectIndex repaints every row, so convert moves the highlight, and
 * getSelectData reads that same index.
 */
package com.order.receive

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.order.R

class OrderReceiveDistanceSelectAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.drorder_item_distance_select_item) {
    var selectIndex: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Index 0 returns a fixed string whatever its item holds. Other indexes strip "KM" from the
     * stored item, so "5KM" gives "5" and "10" stays "10". An index past the list makes getItem
     * throw, and the result is then "".
     */
    fun getSelectData(): String {
        return try {
            when (selectIndex) {
                0 -> {
                    "99999999999999"
                }
                else -> getItem(selectIndex).replace("KM", "")
            }
        } catch (e: Exception) {
            ""
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if ("0" == item) {
            holder.setText(R.id.tv_distance, "不限")
        } else {
            holder.setText(R.id.tv_distance, item + "KM")
        }
        //设置背景色
        if (selectIndex == holder.absoluteAdapterPosition) {
            holder.setBackgroundResource(R.id.tv_distance, R.drawable.order_distance_item_select)
        } else {
            holder.setBackgroundResource(R.id.tv_distance, R.drawable.order_distance_item_unselect)
        }
    }
}

/*
 * Shows goods names as chips, and each chip's style marks whether the activity's selectGoodsList
 * currently contains that name.
 */
package com.order.fulfill

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.order.R

internal class GoodsAdapter constructor(private val activity: FulfillOrderActivity, layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_goods_name, item)
        // Selection is checked on every bind, so rows must be rebound after the list changes; both
        // branches set the background and colour because views are reused.
        if (activity.selectGoodsList.contains(item)) {
            holder.setBackgroundResource(R.id.tv_goods_name, R.drawable.order_text_item_check_select)
            holder.setTextColorRes(R.id.tv_goods_name, R.color.base_3944bd)
        } else {
            holder.setBackgroundResource(R.id.tv_goods_name, R.drawable.order_text_item_check_nomal)
            holder.setTextColorRes(R.id.tv_goods_name, R.color.base_9797A7)
        }
    }
}

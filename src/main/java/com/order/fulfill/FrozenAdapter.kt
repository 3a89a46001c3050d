/*
 * Binds each frozen pack to a row that shows either its bound details or a prompt to scan it, and
 * registers clicks on the clear and scan icons.
 */
package com.order.fulfill

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.comm.bean.Frozen
import com.order.R

internal class FrozenAdapter constructor(layoutResId: Int) : BaseQuickAdapter<Frozen, BaseViewHolder>(layoutResId) {
    init {
        addChildClickViewIds(R.id.iv_clear, R.id.iv_scan)
    }

    override fun convert(holder: BaseViewHolder, item: Frozen) {
        // Only a bindStatus of exactly "1" counts as bound; any other value, null included, falls
        // through to the scan prompt.
        if ("1" == item.bindStatus) {
            holder.setText(R.id.tv_frozen_num, item.frozenId)
            holder.setText(R.id.tv_temperature, item.temperature + "度")
            holder.setText(R.id.tv_des, item.frozenTypeName)
            // Both groups are toggled in each branch so that exactly one is visible, because
            // reused rows keep the previous item's visibility.
            holder.setGone(R.id.group_not_scan, true)
            holder.setGone(R.id.group_scan, false)
            holder.setText(R.id.tv_from_type, item.ownerType)
        } else {
            holder.setGone(R.id.group_not_scan, false)
            holder.setGone(R.id.group_scan, true)
            holder.setText(
                R.id.tv_input_title, "请扫描" + item.frozenTypeName + "冷冻包"
            )
        }
    }
}

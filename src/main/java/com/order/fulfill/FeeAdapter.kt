/*
 * Renders fee key-value pairs as list rows and appends the yuan unit to each value.
 */
package com.order.fulfill

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.comm.bean.Kv
import com.order.R

internal class FeeAdapter constructor(layoutResId: Int) : BaseQuickAdapter<Kv, BaseViewHolder>(layoutResId) {
    /**
     * Suppresses the lint warning about building display text by concatenation instead of from a
     * resource string.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Kv) {
        holder.setText(
            R.id.tv_key, item.key
        )
        holder.setText(R.id.tv_value, item.value + "元")
    }
}

/*
 * Binds each UserPath row in the commonly used route list. It hands the row's address list to the
 * item view and sends delete taps back to the owning activity, which asks the user to confirm. The
 * CommonLoadMoreModule interface gives the adapter the loadMoreModule that the activity uses for
 * paging.
 */
package com.elrara.entry

import android.view.View
import com.elrara.R
import com.elrara.entry.bean.UserPath
import com.elrara.entry.view.CommonlyUsedLineItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.refresh.CommonLoadMoreModule
import com.qmuiteam.qmui.kotlin.onClick

class CommonlyUsedLineAdapter(
    private val activity: CommonlyUsedLineManagerActivity,
    layoutResId: Int
) :
    BaseQuickAdapter<UserPath, BaseViewHolder>(layoutResId), CommonLoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserPath) {
        val addressView = holder.getView<CommonlyUsedLineItemView>(R.id.address_view)
        addressView.addressList = item.addressList
        // The click listener closes over this row's item, so the confirmation always refers to the
        // route shown in that row.
        holder.getView<View>(R.id.btn_delete).onClick {
            activity.showDeleteConfirm(item)
        }
    }
}

/*
 * Supplies the load-more footer used by BaseQuickAdapter lists. It inflates
 * lib_main_rv_loadmore_footer as the footer row, and each getter maps one load state (loading,
 * complete, end, failed) to a child of that row, which BaseLoadMoreView shows or hides as the
 * state changes.
 */
package com.zalvora.refresh

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.R

class LoadMoreAndFooterView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        // Every view id the getters below look up must exist in this layout, because they search
        // the holder created from it.
        return parent.getItemView(R.layout.lib_main_rv_loadmore_footer)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_loadmore)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_complete)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_loadfinish)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.ll_fail)
    }
}

package com.zalvora.refresh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

interface CommonLoadMoreModule : LoadMoreModule {
    /**
     * Add the [BaseLoadMoreModule] to [BaseQuickAdapter], using [LoadMoreAndFooterView] as its load-more view.
     *
     * @param baseQuickAdapter The adapter to add [BaseLoadMoreModule].
     * @return [BaseLoadMoreModule]
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return object : BaseLoadMoreModule(baseQuickAdapter) {
            init {
                // Set in init, so each module returned here carries this footer from construction.
                // Every call builds a new module.
                loadMoreView = LoadMoreAndFooterView()
            }
        }
    }
}

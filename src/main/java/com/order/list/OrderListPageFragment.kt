/*
 * Shows one tab of orders, chosen by the "index" argument, with pull-to-refresh and paged loading.
 * refresh() and loadMore() both send the shared orderRequest to the view model and differ only in
 * the page number they set. The LiveData observer then decides by currPage whether a result
 * replaces the list or extends it. A result with currPage 1 or less ends the pull refresh and
 * swaps in the list or the empty view, while later pages append rows and update the load-more
 * footer. Refreshes come from initData, a pull gesture or a RefreshOrderList event.
 */
package com.order.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvora.base.CommonVMFragment
import com.zalvora.base.data.LoadMoreStatus
import com.zalvora.cache.GlobalUser
import com.zalvora.comm.bean.DOrderItemVo
import com.zalvora.comm.bean.OrderRequest
import com.zalvora.event.MainSelectIndex
import com.zalvora.event.RefreshOrderList
import com.zalvora.refresh.LoadMoreAndFooterView
import com.zalvora.router.JumpUtils
import com.zalvora.router.MappingPath
import com.zalvora.log.LogUtilsLib
import com.order.databinding.DrorderFragmentListPageBinding
import com.order.receive.TimeTask

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//订单列表
open class OrderListPageFragment : CommonVMFragment<DrorderFragmentListPageBinding>() {
    private val orderListViewModel: OrderListViewModel by lazy {
        getViewModel(OrderListViewModel::class.java) }
    /**
     * Shared by refresh and loadMore, so its page field carries the paging state between calls.
     */
    var orderRequest: OrderRequest = OrderRequest()
    var index:Int =0
    val adapter: OrderItemListAdapter by lazy {
        OrderItemListAdapter(ArrayList<DOrderItemVo>()) }

    override fun initView(view: View) {
        arguments?.let {
            index =it.getInt("index",0)
        }
        // An index outside 0 to 2 leaves the request's default type in place.
        if( index==0) {
           orderRequest.type="PROCESS"
        }else if( index==1) {
            orderRequest.type="FINISH"
        }else if( index==2) {
            orderRequest.type="CANCEL"
        }

        vBinding.rvOrderlist.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvOrderlist.adapter = adapter
        // A tapped row opens the fulfilment screen with its order id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            item as DOrderItemVo
            val bundle = Bundle()
            bundle.putString("ORDER_ID", item.orderId)
            JumpUtils.toActivity(MappingPath.Path.fulfillOrder,bundle)
        }

        vBinding.tvTip.text ="当前登陆账号为"+ GlobalUser.phoneEncryption+" 暂无订单"
        vBinding.tvTipJiedan.setOnClickListener {
            // The empty-state button posts MainSelectIndex for another screen to handle.
            EventBus.getDefault().post(MainSelectIndex())
        }
        orderListViewModel.orderListItemVo.observe(this){
            if(it.currPage<=1){
                vBinding.srRefresh.finishRefresh()
                // A null list is treated the same as an empty one.
                if(it.list==null||it.list!!.size==0){
                    vBinding.rvOrderlist.setVisibility(View.GONE)
                    vBinding.llEmpty.setVisibility(View.VISIBLE)
                }else {
                    vBinding.rvOrderlist.setVisibility(View.VISIBLE)
                    vBinding.llEmpty.setVisibility(View.GONE)
                    adapter.setNewInstance(it.list)
                    // A short first page ends paging at once, e.g. 7 rows with a page size of 10;
                    // passing false keeps the end footer visible.
                    if( it.list!!.size<it.pageSize) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }else {
                // A failed page carries no list. Status 3 marks a failure, 1 means no more data,
                // and 2 means more may follow.
                it.list?.let { list -> adapter .addData(list) }
                if(it._loadMoreStatus == LoadMoreStatus.LoadMoreStatus_Error){
                    // The failed page is asked for again on retry.
                    orderRequest.page = it.currPage - 1
                    adapter.loadMoreModule.loadMoreFail();
                }
                if(it._loadMoreStatus == LoadMoreStatus.LoadMoreStatus_end){
                    adapter.loadMoreModule.loadMoreEnd(false);
                }
                if(it._loadMoreStatus == LoadMoreStatus.LoadMoreStatus_complete){
                    adapter.loadMoreModule.loadMoreComplete();
                }
            }
        }

        adapter.loadMoreModule.loadMoreView = LoadMoreAndFooterView()
        adapter.loadMoreModule.isAutoLoadMore = true
        // Auto load-more is suppressed while the first page doesn't fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        vBinding.srRefresh.setEnableAutoLoadMore( true)
        // The refresh layout's own load-more stays off, so paging comes only from the adapter's
        // module.
        vBinding.srRefresh.setEnableLoadMore( false)
        vBinding.srRefresh.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Runs on the main thread, like the other refresh entry points.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    fun refreshOrderList(event: RefreshOrderList) {
        LogUtilsLib.d(TimeTask.TAG,"$this refreshOrderList "+isVisible)
        refresh()
    }

    private fun loadMore() {
        // The page number advances before the request is sent; a failed page takes it back, and
        // refresh() resets it to 1.
        orderRequest.page =orderRequest.page+1;
        orderListViewModel.getOrderList(orderRequest)
    }

    override fun initData() {
        refresh()
    }

    private fun refresh() {
        // Resetting to page 1 makes the observer treat the reply as a fresh list rather than an
        // appended page.
        orderRequest.page =1;
        orderListViewModel.getOrderList(orderRequest)
    }

    override fun getStatusBarMode(): Int {
        return 1
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DrorderFragmentListPageBinding {
        return DrorderFragmentListPageBinding.inflate(layoutInflater,container,false)
    }
}

/*
 * Shows an order's fee breakdown. The order id comes from the ORDER_ID intent extra, and a header
 * binding holds the total amount, vehicle type and remark. The RecyclerView lists each fee as a
 * name and amount row. initView sets up the list and the observer first and only then asks
 * ReceivePageViewModel for details; its orderDetailsVo LiveData drives every update.
 */
package com.order.cost

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvora.base.CommonVMActivity
import com.zalvora.comm.bean.Kv
import com.zalvora.router.JumpUtils
import com.order.R
import com.order.databinding.DrorderActivityCostDetailBinding
import com.order.databinding.OrderItemCostDetailHeaderBinding
import com.order.receive.ReceivePageViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

@Route(path = "/order/CostDetailActivity")
class CostDetailActivity : CommonVMActivity<DrorderActivityCostDetailBinding>() {
    var orderid: String? = null
    val adapter: BaseQuickAdapter<Kv, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<Kv, BaseViewHolder>(R.layout.order_item_cost) {
            override fun convert(holder: BaseViewHolder, item: Kv) {
                holder.setText(R.id.cost_name, item.key)
                // The subtitle is always cleared, so rows never show placeholder text from the
                // layout or text left in a recycled holder.
                holder.setText(R.id.cost_subtitle, "")
                holder.setText(R.id.cost_amount, item.value)
            }
        }
    }
    private val receivePageViewModel: ReceivePageViewModel by lazy {
        getViewModel(ReceivePageViewModel::class.java)
    }
    val orderItemCostDetailHeaderBinding by lazy {
        OrderItemCostDetailHeaderBinding.inflate(layoutInflater)
    }

    override fun initView(activity: Activity) {
        // Makes the status bar translucent so content can draw behind it.
        QMUIStatusBarHelper.translucent(this)
        setTitleText("费用明细")
        orderid = intent.getStringExtra("ORDER_ID")
        vBinding.rvCostDetail.layoutManager = LinearLayoutManager(this)
        vBinding.rvCostDetail.adapter = adapter

        // The header is attached to the adapter, so it scrolls as the first item above the fee
        // rows.
        adapter.setHeaderView(orderItemCostDetailHeaderBinding.root)

        orderItemCostDetailHeaderBinding.tvCostRules.setOnClickListener {
            JumpUtils.toActivity("https://h5.app.example//#/business/standards?hideNavigationBar=1")
        }

        receivePageViewModel.orderDetailsVo.observe(this) {
            if (it != null) {
                adapter.setNewInstance(it.feeList)
                orderItemCostDetailHeaderBinding.tvCostValue.text = it.amount
                orderItemCostDetailHeaderBinding.tvCarType.text = it.vehicleTypeName
                // A null remark becomes an empty string, because calling toString on null would
                // display the text "null".
                if (it.remark == null) {
                    orderItemCostDetailHeaderBinding.tvCoustDetail.text = ""
                } else {
                    orderItemCostDetailHeaderBinding.tvCoustDetail.text = it.remark.toString()
                }
            }
        }
        // Without an ORDER_ID extra the method returns here, so no request is made and the list
        // and header stay empty.
        receivePageViewModel.getDetails(orderid ?: return)
    }

    override fun getViewBinding(): DrorderActivityCostDetailBinding {
        return DrorderActivityCostDetailBinding.inflate(layoutInflater)
    }

    override fun initData(context: Context) {
    }

    override fun userCommTitleLayout(): ViewBinding {
        return vBinding.headerTitle
    }

    override fun getStatusBarMode(): Int {
        return 1
    }
}

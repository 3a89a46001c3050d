/*
 * Shows the rating screen for a completed order and submits the rating. The order id comes from
 * the ORDER_ID intent extra. initData requests the details, and fullData writes them into the
 * address, time-tag, vehicle and remark views. The view-model observers are registered inside the
 * lazy initializer, so the first access in initView (setBaseViewModel) attaches them before
 * initData issues its request. The action button sends the star rating as an integer score, and a
 * true appraiseResult closes the screen.
 */
package com.order.fulfill

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zalvora.base.CommonVMActivity
import com.zalvora.comm.bean.OrderDetailsBean
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.order.OrderViewModel
import com.order.R
import com.order.databinding.DrorderFinishOrderActiviityBinding
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

@Route(path = "/drorder/FinishOrderActivity")
class FinishOrderActivity: CommonVMActivity<DrorderFinishOrderActiviityBinding>() {


    /**
     * When the extra is missing this is null, and then neither the detail load nor the rating
     * submission runs.
     */
    private val orderId: String? by lazy{
        intent?.getStringExtra("ORDER_ID")
    }


    private val viewModel: OrderViewModel by lazy{
        getViewModel(OrderViewModel::class.java).apply {
            orderDetailsCallback.observe(this@FinishOrderActivity) {
                // Null details are ignored, so the previous contents stay on screen.
                it ?: return@observe
                fullData(it)
            }

            appraiseResult.observe(this@FinishOrderActivity){
                // A false result leaves the screen open so the user can retry.
                if(it){finish()}
            }
        }
    }



    override fun getViewBinding(): DrorderFinishOrderActiviityBinding {
        return DrorderFinishOrderActiviityBinding.inflate(layoutInflater)
    }

    override fun userCommTitleLayout(): CommonTitleLayoutBinding {
        return vBinding.headerTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(activity: Activity) {
        setBaseViewModel(viewModel)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        setTitleText("评价")
        // Four views are routed to onClick with a 500 ms throttle, but only btnAction has its own
        // branch; the others get only super.onClick.
        vBinding.btnAction.onClick(500L, this::onClick)
        vBinding.optionItem.tvCall.onClick(500L, this::onClick)
        vBinding.optionItem.tvCustomer.onClick(500L, this::onClick)
        vBinding.optionItem.tvCancelOrder.onClick(500L, this::onClick)

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v){
            vBinding.btnAction ->{
                orderId?.let {
                    // toInt truncates the star value, so 3.5 stars is sent as 3.
                    val score = vBinding.ratingItem.rbStore.getStar().toInt()
                    viewModel.appraise(it,score)
                }
            }
        }
    }

    override fun initData(context: Context) {
        orderId?.let {
            viewModel.getOrderDetail(it)
        }
    }

    private fun fullData(data: OrderDetailsBean){
        vBinding.addressItem.tvOrderNum.text = data.orderId
        vBinding.addressItem.rvAddressList.setAddressList(data.placeList)

        // Only an exact match on this string counts as an immediate order; any other type,
        // including null, takes the reservation branch and shows reservationTime.
        if (data.orderType == "即时"){
            vBinding.addressItem.tvTimeTag.text = data.orderType
            vBinding.addressItem.tvTimeTag.setBackgroundResource(R.drawable.order_icon_now_start_bg)
            vBinding.addressItem.tvTimeTag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_icon_sandian, 0, 0, 0)
            // The time is cleared so that a reservation time from an earlier call does not remain.
            vBinding.addressItem.tvOrderTime.text = null
        } else {
            vBinding.addressItem.tvTimeTag.text = data.orderType
            vBinding.addressItem.tvTimeTag.setBackgroundResource(R.drawable.order_icon_booking_start_bg)
            vBinding.addressItem.tvTimeTag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_icon_yuyue, 0, 0, 0)
            vBinding.addressItem.tvOrderTime.text = data.reservationTime
        }

        vBinding.customerItem.tvCarType.text = data.vehicleTypeName

        val strBuild = StringBuilder()
        // The remarks are joined with a full-width comma between items and none after the last, so
        // ["a","b"] gives "a，b"; a null or empty list leaves the builder empty, and the "无"
        // fallback is shown instead.
        val  count = data.remark?.size ?: 0
        data.remark?.forEachIndexed { index, s ->
            strBuild.append(s)
            if (index != count-1){
                strBuild.append("，")
            }
        }
        if (strBuild.isEmpty()){
            strBuild.append("无")
        }
        vBinding.customerItem.tvRemark.text = strBuild
    }
}

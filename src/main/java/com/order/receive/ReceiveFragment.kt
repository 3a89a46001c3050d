/*
 * Shows the orders this account can receive, with a switch that turns receiving on or off and a
 * panel that filters orders by distance. `initView` wires every view to two view models:
 * `ReceivePageViewModel` supplies the switch state, the order list and the distance choices, and
 * `UserInfoModel` reports whether the verification dialog is needed. The receiving state is
 * checked again on each location update, so location service and permission are checked first in
 * `updateLocation`. EventBus `RefreshReceiveOrderList` events are kept in `lastEvent`. A plain
 * event reloads the list at once if the fragment is visible, and a removal is applied to the rows
 * in `onResume`.
 */
package com.order.receive

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.zalvora.base.CommonVMFragment
import com.zalvora.cache.GlobalUser
import com.zalvora.comm.bean.OrderListItemVo
import com.zalvora.comm.bean.ReceiveOrderItemVo
import com.zalvora.comm.vm.UserInfoModel
import com.zalvora.event.RefreshReceiveOrderList
import com.zalvora.helper.location.LocationManager
import com.zalvora.refresh.LoadMoreAndFooterView
import com.zalvora.router.BuyerRouterPath
import com.zalvora.router.DriverRouterPath
import com.zalvora.router.JumpUtils
import com.zalvora.utils.DialogUtils
import com.zalvora.log.LogUtilsLib
import com.zalvora.utils.PhoneUtils
import com.zalvora.utils.UiUtils
import com.zalvora.view.ViewWrapper
import com.zalvora.view.dialog.CommonDialog
import com.zalvora.view.dialog.OnClickBottomListener
import com.order.R
import com.order.databinding.DrorderFragmentReceiveBinding
import com.order.dialog.TagListSelectDialog
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReceiveFragment : CommonVMFragment<DrorderFragmentReceiveBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DrorderFragmentReceiveBinding {
        return DrorderFragmentReceiveBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Holds the latest event until `onResume` consumes and clears it. It is stored even when the
     * fragment is hidden or the event only removes an order.
     */
    var lastEvent: RefreshReceiveOrderList? = null

    private val userInfoModel by lazy { getViewModel(UserInfoModel::class.java) }

    override fun initView(view: View) {
        vBinding.llContent.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(context), 0, 0)

        // One lazily created dialog is reused. Calling `dismiss()` before setting its texts keeps
        // repeated `true` emissions from stacking dialogs. The button labelled cancel has an empty
        // handler and only closes the dialog.
        userInfoModel.showVerifyDialog.observe(this) {
            if (it) {
                verifyDialog.let {
                    it.dismiss()
                    it.title = "提示"
                    it.message = "使用APP需要认证通过，去认证?"
                    it.positive = "取消"
                    it.negative = "去认证"
                    it.isMainButtonRight = false
                    it.setOnClickBottomListener(object :
                        OnClickBottomListener {
                        override fun onPositiveClick() {
                        }

                        override fun onNegativeClick() {
                            // A negative status opens `SAHNGHUJIRUZHULOGIN`. Zero or above opens
                            // `USERCENTERRENZHENG`.
                            if (GlobalUser.REGINFO_VERIFY_STATUS < 0) {
                                JumpUtils.router(BuyerRouterPath.SAHNGHUJIRUZHULOGIN)
                            } else {
                                JumpUtils.router(BuyerRouterPath.USERCENTERRENZHENG)
                            }
                        }
                    })
                    it.show()
                }
            }
        }

        // The observer above is attached before `reginfoVerifyStatus()` is requested, so its
        // answer reaches the dialog logic.
        setBaseViewModel(userInfoModel)
        userInfoModel.reginfoVerifyStatus()

        vBinding.tvTip.text =
            "当前登陆账号为${GlobalUser.phoneEncryption} 暂无订单"

        vBinding.tvTipJiedan.setOnClickListener {
            // The tip text doubles as state. `requestPermission` sets "去打开定位", which contains
            // "定位", so a tap opens app settings. `startLocation` sets "点击刷新", so a tap runs the
            // location check again.
            if (vBinding.tvTipJiedan.text.contains("定位")) {
                toSelfSetting()
            } else {
                updateLocation()
            }
        }

        vBinding.tvReceivingOrderTools.onClick {
            ARouter.getInstance().build(DriverRouterPath.RECEIVINGORDERTOOLSACTIVITY).navigation()
        }

        receivePageViewModel.checkReceiverStateVo.observe(this) {
            vBinding.csSwitch.isChecked = it
            // With receiving on, the list appears only if the adapter already holds rows. For
            // example, on with 0 rows shows the empty view, and off always shows the empty view.
            if (it) {
                //开启接单
                if (adapter.data != null && adapter.data.size > 0) {
                    // 有订单展示订单
                    vBinding.rvOrderlist.visibility = View.VISIBLE
                    vBinding.llEmpty.visibility = View.GONE
                } else {
                    // 无订单展示无订单界面
                    vBinding.rvOrderlist.visibility = View.GONE
                    vBinding.llEmpty.visibility = View.VISIBLE
                }
            } else {
                //关闭接单
                vBinding.rvOrderlist.visibility = View.GONE
                vBinding.llEmpty.visibility = View.VISIBLE
            }
        }

        vBinding.csSwitch.setOnCheckedChangeListener {
                // Every change of the switch is forwarded, whether the user toggled it or the
                // observer above set `isChecked`.
                receivePageViewModel.openOrCloseReceiverState(it)
        }


        vBinding.rvOrderlist.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvOrderlist.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OrderListItemVo
            val url =
                "https://h5.orderapp.example//#/business/orderDetails?hideNavigationBar=1&orderid=${item.orderId}"
            JumpUtils.toActivity(url)
        }

        //去订单 删除操作
        adapter.addChildClickViewIds(R.id.iv_receive_delete)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // `orderId!!` throws if the row has no id, before the dialog is shown.
                val item = adapter.getItem(position) as ReceiveOrderItemVo
                if (view.id == R.id.iv_receive_delete) {
                    val dialog = TagListSelectDialog().apply {
                        orderID = item.orderId!!
                        show(this@ReceiveFragment.childFragmentManager, "TagListSelectDialog")
                        removeSelect = object : TagListSelectDialog.RemoveSelect {
                            override fun removeSelect(isSuccess: Boolean) {
                                // A failed removal leaves the dialog open and posts nothing.
                                if (!isSuccess) return
                                dismiss()
                                // The posted event only records the id. `refreshReceiveOrderList`
                                // returns early for it, and the row is removed the next time
                                // `onResume` runs.
                                val event = RefreshReceiveOrderList().apply {
                                    this.removeOrderID = item.orderId
                                }
                                EventBus.getDefault().post(event)
                            }
                        }
                    }
                }
            }
        })


        receivePageViewModel.orderListItemVo.observe(this) {
            // The pull-to-refresh spinner and the load-more footer are both ended on every result,
            // empty or not.
            vBinding.srRefresh.finishRefresh()
            adapter.loadMoreModule.loadMoreEnd(false)
            // A null or empty list also empties the adapter, so the receiving state observer does
            // not find the earlier rows.
            if (it != null && it.size > 0) {
                // `setNewInstance` replaces the whole list. Filtering by distance therefore swaps
                // rows instead of appending them.
                adapter.setNewInstance(it)
                vBinding.rvOrderlist.visibility = View.VISIBLE
                vBinding.llEmpty.visibility = View.GONE
            } else {
                adapter.setList(null)
                vBinding.rvOrderlist.visibility = View.GONE
                vBinding.llEmpty.visibility = View.VISIBLE
            }
        }

        adapter.loadMoreModule.loadMoreView = LoadMoreAndFooterView()
        // Load-more is allowed even when the first page does not fill the screen. Its listener
        // ends at once, so only the end footer is ever shown.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // 开启自动加载更多
        adapter.loadMoreModule.isAutoLoadMore = true
        // 只做个假的加载更多，直接结束
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
        // The refresh layout's own load-more is off, so the adapter's footer is the only one.
        vBinding.srRefresh.setEnableLoadMore(false)
        vBinding.srRefresh.setOnRefreshListener { refresh() }

        vBinding.llSelectDistance.onClick { showDistance(!isShowDistanceView) }
        vBinding.vMask.onClick { showDistance(false) }
        // Distance choices are laid out three per row.
        vBinding.recyclerViewDistance.layoutManager = GridLayoutManager(activity, 3)
        vBinding.recyclerViewDistance.adapter = distanceAdapter

        receivePageViewModel.receiveDistances.observe(this) {
            distanceAdapter.setList(it)
        }
        // Location is started first, then the remote configuration is requested.
        // `receivePageViewModel` is registered with the base class after its observers are
        // attached.
        updateLocation()
        receivePageViewModel.configsGet()

        setBaseViewModel(receivePageViewModel)


    }

    /**
     * Set by `toSelfSetting` when app settings open. `onResume` uses it to retry location once
     * permission is there.
     */
    private var settingPermission = false
    private fun updateLocation() {
        // The checks run in order: location service, then permission, then start. A failure at
        // either step stops here and shows its own prompt instead.
        if (!LocationManager.isLocServiceEnable()) {
            showPermissionDialog()
            return
        }
        if (!LocationManager.isLocationPermissionGant(requireContext())) {
            requestPermission()
            return
        }
        startLocation()
    }

    private var locationManager: LocationManager? = null
    private fun startLocation() {
        // The tip text is changed before starting, so a later tap refreshes location instead of
        // opening settings, even if the start below throws.
        vBinding.tvTipJiedan.text = "点击刷新"
        try {
            // Any earlier manager is stopped before a new one replaces it, so only one listener
            // calls `checkReceiverState()`.
            locationManager?.stopLocation()
            locationManager = LocationManager().apply {
                setLocationListener { location ->
                    runCatching {
                        receivePageViewModel.checkReceiverState()
                    }
                }
            }
            locationManager?.startLocationByGD()
        } catch (e: Throwable) {
            // 定位启动失败时忽略
        }
    }

    private fun requestPermission() {
        requestRxPermissionsEach(
            R.string.string_location_title,
            R.string.string_location_driver_receiveorder,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Granted starts location. Denied without a rationale to show, as after "don't ask
            // again", switches the tip to its settings text and opens app settings. Denied with a
            // rationale does nothing.
            if (it.granted) {
                startLocation()
            } else if (!it.shouldShowRequestPermissionRationale) {//去设置界面
                vBinding.tvTipJiedan.text = "去打开定位"
                toSelfSetting()
            }
        }
    }

    private fun toSelfSetting() {
        // If opening settings throws, the trace is printed and the flag stays false, so `onResume`
        // will not retry.
        try {
            PhoneUtils.gotoPermissionSetting()
            // Set only when opening settings did not throw; onResume reads it.
            settingPermission = true
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun showPermissionDialog() {
        val title = "定位服务未开启"
        val content = "请进入系统【设置】>【定位服务】>打开【访问我的位置信息】"
        val context = activity
        DialogUtils.showPermissionTipsDialog(
            context,
            R.drawable.dialog_permission_location_bg,
            title,
            content,
            "立即开启"
        ) {
            // This path opens system location settings with request code 100. It does not set
            // `settingPermission`, so the retry in `onResume` does not apply to it.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, 100)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshReceiveOrderList(event: RefreshReceiveOrderList) {
        // The event is stored before the early return, so removal events also reach `onResume`.
        lastEvent = event
        if (!TextUtils.isEmpty(event.removeOrderID)) {
            return
        }
        // A hidden fragment skips reloading. `onResume` still re-checks the receiving state for
        // the stored event.
        if (isVisible) {
            //如果可见刷新
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        //如果有待刷新数据
        lastEvent?.let {
            LogUtilsLib.d(
                TimeTask.TAG, "${this.toString()} RefreshReceiveOrderList ${isVisible}"
            )
            // Rows are removed through the iterator, so the list is not modified mid-iteration.
            // For example, ids A, B, C with `removeOrderID` B leave A, C, and then the whole list
            // is redrawn.
            if (!TextUtils.isEmpty(lastEvent?.removeOrderID)) {
                val orderID = lastEvent?.removeOrderID
                try {
                    adapter.data.iterator().run {
                        forEach {
                            if (it.orderId.equals(orderID)) {
                                remove()
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs for every pending event, with or without a removal.
            receivePageViewModel.checkReceiverState()
        }
        // Cleared unconditionally, so one event is handled at most once.
        lastEvent = null
        // Back from the app's settings with location allowed there, location starts again.
        if (settingPermission && LocationManager.isLocationPermissionGant(requireContext())) {
            settingPermission = false
            updateLocation()
        }
    }

    /**
     * Updated at the start of `showDistance`, not when its animation ends, so a quick second tap
     * reverses the intended state.
     */
    var isShowDistanceView = false
    private fun showDistance(show: Boolean) {
        isShowDistanceView = show
        // Measuring with UNSPECIFIED specs gives the content's natural height. This is the target
        // when opening and the start when closing.
        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        vBinding.flDistanceContent.measure(width, height)
        val measuredHeight = vBinding.flDistanceContent.measuredHeight
        if (show) {
            // 展开时隐藏底部圆角
            vBinding.llSelectDistance.setRadius(dip10.toInt(), 3)
            vBinding.flDistanceWarp.visibility = View.VISIBLE
            val viewWrapper = ViewWrapper(vBinding.flDistanceContent)
            val objectAnimator =
                ObjectAnimator.ofInt(viewWrapper, "trueHeight", *intArrayOf(0, measuredHeight))
            val objectAnimator2 =
                ObjectAnimator.ofArgb(vBinding.vMask, "backgroundColor", *intArrayOf(0, 0x7d000000))
            objectAnimator.duration = 200
            objectAnimator2.duration = 200
            objectAnimator.start()
            objectAnimator2.start()
        } else {
            val viewWrapper = ViewWrapper(vBinding.flDistanceContent)
            val objectAnimator =
                ObjectAnimator.ofInt(viewWrapper, "trueHeight", *intArrayOf(measuredHeight, 0))
            val objectAnimator2 =
                ObjectAnimator.ofArgb(vBinding.vMask, "backgroundColor", *intArrayOf(0x7d000000, 0))
            objectAnimator.duration = 200
            objectAnimator2.duration = 200
            objectAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The animation ends at height 0, so the full measured height is put back for
                    // the next time the wrapper becomes visible.
                    val layoutParams = vBinding.flDistanceContent.layoutParams
                    layoutParams.height = measuredHeight
                    vBinding.flDistanceContent.layoutParams = layoutParams
                    // The mask is reset to the dimmed colour after hiding. The next opening
                    // animates it from 0 again anyway.
                    vBinding.vMask.setBackgroundColor(0x7d000000)
                    vBinding.flDistanceWarp.visibility = View.GONE
                    // 收起后恢复四个圆角
                    vBinding.llSelectDistance.setRadius(
                        dip10.toInt(),
                        0
                    )
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            objectAnimator.start()
            objectAnimator2.start()
        }

    }

    internal fun refresh() {
        // The current distance selection is passed on each reload, both from pull-to-refresh and
        // from EventBus events.
        receivePageViewModel.getOrderList(distanceAdapter.getSelectData())
    }


    val verifyDialog by lazy { CommonDialog(requireContext()) }

    val adapter by lazy { ReceivePageItemListAdapter(ArrayList()) }

    private val receivePageViewModel by lazy { getViewModel(ReceivePageViewModel::class.java) }

    /**
     * Ten dp in pixels, used as the corner radius of the distance selector.
     */
    val dip10 by lazy { UiUtils.dip2Px(activity, 10f) }
    val distanceAdapter by lazy {
        OrderReceiveDistanceSelectAdapter()
            .apply {
                setOnItemClickListener { adapter, view, position ->
                    this.selectIndex = position
                    refresh()
                    showDistance(false)
                }
            }
    }

    override fun initData() {

    }

    override fun getStatusBarMode(): Int {
        return 1
    }

    override fun onPause() {
        super.onPause()
        // Closes an open distance panel with its animation when the fragment pauses.
        if (isShowDistanceView) {
            showDistance(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TimeTask.onCleared()
    }

}

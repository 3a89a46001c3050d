/*
 * Runs the screen for carrying out one order, named by the ORDER_ID extra. initData asks
 * OrderViewModel for details, and orderDetailsCallback is observed through FullDataCallback.
 * fullData fills every card and then picks a state method from orderStatus. Each state method sets
 * currentAddress, the title and the action button's handler, which sends optionAddress or
 * startFulfillOrder. Setting currentAddress starts location, and each valid fix becomes an AMap
 * driving search drawn as a route with distance and time. Three keyed upload view models carry
 * transport, goods and receipt photos into their grids and back to the order, and a scanner
 * contract binds cold packets.
 */
package com.order.fulfill

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvora.base.CommonVMActivity
import com.zalvora.bean.UploadFile
import com.zalvora.comm.adapter.AddCardImageAdapter
import com.zalvora.comm.adapter.UploadImageClick
import com.zalvora.comm.bean.AddressBean
import com.zalvora.comm.bean.Frozen
import com.zalvora.comm.bean.OrderDetailsBean
import com.zalvora.comm.vm.UploadFileOCRViewModel
import com.zalvora.databinding.CommonTitleLayoutBinding
import com.zalvora.event.RefreshOrderList
import com.zalvora.geomap.overlay.MyRouteOverlay
import com.zalvora.helper.location.GlobalLocation
import com.zalvora.helper.location.LocationManager
import com.zalvora.helper.location.bean.MapLocation
import com.zalvora.map.SelectMapPopWindow
import com.zalvora.media.PictureSelectCallBack
import com.zalvora.media.PicutreSelectHelper
import com.zalvora.router.JumpUtils
import com.zalvora.router.MappingPath
import com.zalvora.utils.DateUtils
import com.zalvora.utils.DialogUtils
import com.zalvora.log.LogUtilsLib
import com.zalvora.utils.PhoneUtils
import com.zalvora.utils.StringUtils
import com.zalvora.utils.ToastLibUtils
import com.zalvora.view.dialog.CommonDialog
import com.zalvora.view.dialog.OnClickBottomListener
import com.zalvora.view.dialog.PhoneCallDialog
import com.luck.picture.lib.entity.LocalMedia
import com.order.OrderViewModel
import com.order.R
import com.order.databinding.DrorderFulfillOrderActiviityBinding
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.greenrobot.eventbus.EventBus

/**
 * Reached through ARouter at /drorder/FulfillOrderActivity; the launching intent is expected to
 * carry an ORDER_ID string extra.
 */
@Route(path = "/drorder/FulfillOrderActivity")
class FulfillOrderActivity : CommonVMActivity<DrorderFulfillOrderActiviityBinding>() {

    /**
     * Resolved lazily from the binding's map view on first use, which is setUpMap during initView.
     */
    private val aMap: AMap by lazy { vBinding.mvView.map }

    /**
     * Read once from the launching intent; null when the extra is absent, and every orderId!!
     * below then throws.
     */
    internal val orderId by lazy {
        intent?.getStringExtra("ORDER_ID")
    }

    /**
     * The stop that the action button, call button and navigation button act on. The 准备出发 branch
     * writes it directly; setCurrentAddress also refreshes the address label and location.
     */
    private var currentAddress: AddressBean? = null

    /**
     * Request code for the system location-settings screen opened by showPermissionDialog;
     * onActivityResult matches it to recheck location.
     */
    private val RC_GPS_REQUEST = 10001

    /**
     * Latest details handed to fullData; null until the first result, so handlers read it with
     * safe calls.
     */
    private var data: OrderDetailsBean? = null

    /**
     * The one active location client: startLocation stops the previous one before replacing it,
     * and onDestroy stops it.
     */
    private var locationManager: LocationManager? = null

    /**
     * Start point of the last route search; updateLocationView compares new fixes with it to skip
     * repeats, clears it on a failed fix, and the drive result handler draws only while it is set.
     */
    private var mStartPoint: LatLonPoint? = null

    /**
     * End point of the last route search, compared together with mStartPoint and passed to the
     * route overlay.
     */
    private var mEndPoint: LatLonPoint? = null

    /**
     * 路线规划图层
     */
    private var routeOverlay: MyRouteOverlay? = null

    /**
     * Created and registered with this activity in initView, before any show*ImageUpload call
     * reaches it; the safe calls there do nothing while it is null.
     */
    private var picutreSelectHelper: PicutreSelectHelper? = null

    //选择货物集合
    val selectGoodsList: MutableList<String> = ArrayList()

    override fun getViewBinding(): DrorderFulfillOrderActiviityBinding {
        return DrorderFulfillOrderActiviityBinding.inflate(layoutInflater)
    }

    override fun userCommTitleLayout(): CommonTitleLayoutBinding {
        return vBinding.headerTitle
    }

    /**
     * The map view needs the activity's lifecycle forwarded; this call, with onResume, onPause and
     * onDestroy below, keeps it in step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vBinding.mvView.onCreate(savedInstanceState)
    }

    /**
     * Wires the picture helper, base view models, action button and option rows, then attaches
     * every adapter and sets up the map.
     */
    override fun initView(activity: Activity) {
        picutreSelectHelper = PicutreSelectHelper().apply {
            initRegister(this@FulfillOrderActivity)
        }
        setBaseViewModel(viewModel)
        setBaseViewModel(transportImageModel)
        setBaseViewModel(goodsImageModel)
        setBaseViewModel(receiptImageModel)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setTitleText("准备出发")
        // Dispatch is keyed on the button's current label, so a label matching none of these
        // strings makes this handler do nothing. The state methods reached from fullData bind
        // btnAction again with their own handlers.
        vBinding.btnAction.onClick(500) {
            when (vBinding.btnAction.text.toString()) {
                "准备出发" -> {
                    // First loading place that is GOING or REACH; it becomes currentAddress only
                    // when its status is REACH.
                    val addressBean = data?.placeList?.firstOrNull {
                        it.type == "LOAD_PLACE" && (it.status == "GOING" || it.status == "REACH")
                    }
                    if (addressBean?.status == "REACH") {
                        currentAddress = addressBean
                    }
                    // Counts cold packets still unbound (bindStatus "0"). Example: three packets
                    // with one unbound gives 1, so the confirmation dialog opens instead of
                    // starting.
                    val frozenSize = data?.frozenList?.count {
                        it.bindStatus == "0"
                    } ?: 0
                    if (frozenSize > 0) {
                        showNoBindFrozenDialog(addressBean!!)
                    } else {
                        // Starts only when both the details and a matching loading place exist;
                        // otherwise the tap has no effect.
                        data?.also { orderDetails ->
                            addressBean?.also { address ->
                                viewModel.startFulfillOrder(
                                    orderDetails.orderId!!, address
                                )
                            }
                        }
                    }
                }
                "到达卸货地", "到达装货地" -> {
                    // These branches all act on currentAddress and do nothing while it is null;
                    // the third argument names the step sent to optionAddress.
                    currentAddress?.also {
                        viewModel.optionAddress(orderId!!, it, "reach")
                    }
                }
                "开始卸货" -> {
                    currentAddress?.also {
                        viewModel.optionAddress(orderId!!, it, "doing")
                    }
                }
                "装货完成，前往卸货地", "装货完成，前往下个装货地" -> {
                    currentAddress?.also {
                        viewModel.optionAddress(orderId!!, it, "finish")
                    }
                }
                "卸货完成" -> {
                    currentAddress?.also {
                        // calculateLineDistance gives straight-line meters from the global fix to
                        // the stop. Example: 620 m is over 500, so the far-away dialog asks first;
                        // 300 m sends finish directly.
                        if (AMapUtils.calculateLineDistance(
                                LatLng(
                                    GlobalLocation.getLan(),
                                    GlobalLocation.getLon()
                                ), LatLng(it.getLan(), it.getLon())
                            ) > 500f
                        ) {
                            showFinishFarDialog(it)
                        } else {
                            viewModel.optionAddress(orderId, it, "finish")
                        }
                    }
                }
            }
        }
        // Opens a call dialog for the current stop's contactPhone; nothing happens when the stop
        // or its phone is null.
        vBinding.optionItem.tvCall.onClick(500) {
            currentAddress?.also {
                val phone = it.contactPhone
                phone?.let {
                    PhoneCallDialog(this, it).show()
                }
            }
        }
        // Forwards to the onClick override below, which has no branch for tvCustomer, so only
        // super.onClick acts on it.
        vBinding.optionItem.tvCustomer.onClick(500) {
            onClick(it)
        }
        vBinding.optionItem.tvCancelOrder.onClick(500) {
            viewModel.cancelOrderPre(this, orderId, data?.regionalId.toString())
        }
        // The stop's name and coordinates are handed to evokeNavigation as strings.
        vBinding.navigationItem.tvNavigation.onClick(500) {
            currentAddress?.also {
                evokeNavigation(
                    it.name, it.getLan().toString(), it.getLon().toString()
                )
            }
        }
        // Follow radios send "1", "2" or "0"; fullData maps followPerson back the same way,
        // treating null as 0.
        vBinding.followItem.rbFollowOne.onClick(500) {
            viewModel.updateFollow(orderId!!, "1")
        }
        vBinding.followItem.rbFollowTwo.onClick(500) {
            viewModel.updateFollow(orderId!!, "2")
        }
        vBinding.followItem.rbFollowNoOne.onClick(500) {
            viewModel.updateFollow(orderId!!, "0")
        }
        // Carry radios send "1" or "0", the same values fullData reads from carryType.
        vBinding.carryItem.rbCarryNeed.onClick(500) {
            viewModel.updateCarryType(orderId!!, "1")
        }
        vBinding.carryItem.rbCarryNo.onClick(500) {
            viewModel.updateCarryType(orderId!!, "0")
        }
        // Radio changes send the receipt mode with no image list; photo uploads later send image
        // together with the receipt URLs.
        vBinding.recepitItem.rbRecepitNo.onClick(500) {
            viewModel.updateReceiptTypes(orderId!!, "none", null)
        }
        vBinding.recepitItem.rbRecepitPhotograph.onClick(500) {
            viewModel.updateReceiptTypes(orderId!!, "image", null)
        }
        vBinding.recepitItem.rbRecepitBack.onClick(500) {
            viewModel.updateReceiptTypes(orderId!!, "paper", null)
        }

        BottomSheetBehavior.from(vBinding.rclBottomSheet).addBottomSheetCallback(sheetCallback)
        // These only attach layout managers and adapters; the lists stay empty until fullData
        // fills them.
        initGoodsAdapter()
        initAddressAdapter()
        initReceiptImageAdapter()
        initGoodsImageAdapter()
        initTransportPiImageAdapter()
        initFrozenAdapter()
        initFeeAdapter()
        setUpMap()
    }

    private fun initGoodsAdapter() {
        // Goods options are laid out four per row.
        vBinding.goodsItem.rcvGoods.layoutManager = GridLayoutManager(this, 4)
        vBinding.goodsItem.rcvGoods.adapter = goodsAdapter
    }

    private fun initFrozenAdapter() {
        vBinding.frozenItem.rvFrozenList.layoutManager = LinearLayoutManager(this)
        vBinding.frozenItem.rvFrozenList.adapter = frozenAdapter
    }

    private fun initFeeAdapter() {
        vBinding.feeDetailsItem.rvFeeDetails.layoutManager = LinearLayoutManager(this)
        vBinding.feeDetailsItem.rvFeeDetails.adapter = feeAdapter
    }

    private fun initAddressAdapter() {
        vBinding.addressItem.rvAddressList.layoutManager = LinearLayoutManager(this)
        vBinding.addressItem.rvAddressList.adapter = addressAdapter
    }

    private fun initTransportPiImageAdapter() {
        // Each photo grid shows three images per row.
        vBinding.uploadTransportPiItem.rcvTransport.layoutManager =
            GridLayoutManager(this@FulfillOrderActivity, 3)
        vBinding.uploadTransportPiItem.rcvTransport.adapter = transportPiImageAdapter
        // Delete syncs the adapter's URL list to the order, add opens the picker, and preview has
        // no action.
        transportPiImageAdapter.onImageClick = (object : UploadImageClick {
            override fun deleteImge(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile
            ) {
                // Sends urlList as the adapter holds it when this callback runs.
                orderId?.let { viewModel.updateTransportImages(it, transportPiImageAdapter.urlList) }
            }

            override fun addImage(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile,
                canSelect: Int
            ) {
                showTransportImageUpload()
            }

            override fun previewImge(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile,
                position: Int
            ) {
            }
        })
        // Seeded with an empty list at setup; fullData later replaces it with the order's stored
        // images.
        transportPiImageAdapter.addUploadImageList(ArrayList())
        // Each upload result appends the new URLs, then the whole list, old and new together, is
        // written back to the order.
        transportImageModel.uploadFileAndOCRResult.observe(this) { it ->
            run {
                transportPiImageAdapter.addUploadImageList(it.urlList)
                orderId?.let { viewModel.updateTransportImages(it, transportPiImageAdapter.urlList) }
            }
        }
    }

    private fun initGoodsImageAdapter() {
        // Same flow as the transport grid, using goodsImageModel and updateGoodsImages.
        goodsImageModel.uploadFileAndOCRResult.observe(this) {
            run {
                goodsImageAdapter.addUploadImageList(it.urlList)
                orderId?.let { viewModel.updateGoodsImages(it, goodsImageAdapter.urlList) }
            }
        }
        vBinding.uploadGoodsPicItem.rcvGoods.layoutManager =
            GridLayoutManager(this@FulfillOrderActivity, 3)
        vBinding.uploadGoodsPicItem.rcvGoods.adapter = goodsImageAdapter
        goodsImageAdapter.onImageClick = (object : UploadImageClick {
            override fun deleteImge(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile
            ) {
                orderId?.let { viewModel.updateGoodsImages(it, goodsImageAdapter.urlList) }
            }

            override fun addImage(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile,
                canSelect: Int
            ) {
                showGoodsImageUpload()
            }

            override fun previewImge(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile,
                position: Int
            ) {
            }
        })
        goodsImageAdapter.addUploadImageList(ArrayList())
    }

    private fun initReceiptImageAdapter() {
        // Receipt URLs are stored through updateReceiptTypes, so every upload also resends the
        // image mode.
        receiptImageModel.uploadFileAndOCRResult.observe(this) {
            run {
                receiptImageAdapter.addUploadImageList(it.urlList)
                orderId?.let { viewModel.updateReceiptTypes(it, "image", receiptImageAdapter.urlList) }
            }
        }
        vBinding.recepitItem.rcvImage.layoutManager =
            GridLayoutManager(this@FulfillOrderActivity, 3)
        vBinding.recepitItem.rcvImage.adapter = receiptImageAdapter
        receiptImageAdapter.onImageClick = (object : UploadImageClick {
            override fun deleteImge(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile
            ) {
                orderId?.let { viewModel.updateReceiptTypes(it, "image", receiptImageAdapter.urlList) }
            }

            override fun addImage(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile,
                canSelect: Int
            ) {
                showReceiptImageUpload()
            }

            override fun previewImge(
                it: View,
                helper: BaseViewHolder,
                item: UploadFile,
                position: Int
            ) {
            }
        })
        receiptImageAdapter.addUploadImageList(ArrayList())
    }

    /**
     * Matches the clicked view by identity against bound views; this path guards orderId with safe
     * calls where the initView listeners use orderId!!.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        vBinding.run {
            when (v) {
                navigationItem.tvNavigation -> {
                    currentAddress?.also {
                        evokeNavigation(it.name, it.getLan().toString(), it.getLon().toString())
                    }
                }
                followItem.rbFollowOne -> orderId?.let { viewModel.updateFollow(it, "1") }
                followItem.rbFollowTwo -> orderId?.let { viewModel.updateFollow(it, "2") }
                followItem.rbFollowNoOne -> orderId?.let { viewModel.updateFollow(it, "0") }

                carryItem.rbCarryNo -> orderId?.let { viewModel.updateCarryType(it, "0") }
                carryItem.rbCarryNeed -> orderId?.let { viewModel.updateCarryType(it, "1") }

                recepitItem.rbRecepitNo -> orderId?.let { viewModel.updateReceiptTypes(it, "none", null) }
                recepitItem.rbRecepitPhotograph -> orderId?.let {
                    viewModel.updateReceiptTypes(
                        it,
                        "image",
                        null
                    )
                }
                recepitItem.rbRecepitBack -> orderId?.let { viewModel.updateReceiptTypes(it, "paper", null) }

                optionItem.tvCall ->{
                    currentAddress?.also {
                        val phone = it.contactPhone
                        phone?.let {
                            PhoneCallDialog(this@FulfillOrderActivity, it).show()
                        }
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Registered as a property initializer, so it exists before the activity is started, as
     * registerForActivityResult requires. createIntent stores the Frozen being scanned in
     * scanningFrozen, so the result callback knows which packet to bind.
     */
    val scanLaunch = registerForActivityResult(object : ActivityResultContract<Frozen, String?>() {

        // LogisticsCenter.completion fills the postcard's destination class from ARouter's route
        // table, so an explicit Intent to the scanner can be returned here instead of navigating
        // through ARouter.
        override fun createIntent(context: Context, input: Frozen): Intent {
            scanningFrozen = input
            val postCard = ARouter.getInstance().build("/zxing/CaptureActivity")

            LogisticsCenter.completion(postCard)
            val intent = Intent(this@FulfillOrderActivity, postCard.destination)
            intent.putExtra("DealWithCodeSelf", false)
            return intent
        }

        // Null when the scanner returns no intent or no SCAN_RESULT extra; the callback below then
        // does nothing.
        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            return intent?.getStringExtra("SCAN_RESULT")
        }

    }) {
        // Binding needs the scanned code, the packet's frozenId and orderId; if any of them is
        // null, no request is made.
        it?.also { code ->
            scanningFrozen?.frozenId?.also { fznId ->
                orderId?.also { oid ->
                    viewModel.bindFrozenPacket(oid, fznId, code)
                }
            }
        }
    }

    /**
     * Applies one details result to every card, then switches the screen on orderStatus. Adapters
     * are filled before that switch because the state methods read addressAdapter.data.
     */
    internal fun fullData(data: OrderDetailsBean) {
        this.data = data
        vBinding.customerItem.tvCarType.text = data.vehicleTypeName
        val strBuild = StringBuilder()
        // Joins remark items with a full-width comma. Example: [a, b, c] gives a，b，c, and a null
        // or empty list gives 无.
        data.remark?.also {
            it.forEachIndexed { index, s ->
                strBuild.append(s)
                if (index != it.size - 1) {
                    strBuild.append("，")
                }
            }
        }
        if (strBuild.isEmpty()) strBuild.append("无")
        vBinding.customerItem.tvRemark.text = strBuild

        vBinding.goodsItem.root.visibility = View.VISIBLE
        // The goods card shows only when options exist; selectGoodsList is then reset to the
        // order's chosen types, so taps toggle against server state.
        if (!data.goodsTypeOptions.isNullOrEmpty()) {
            selectGoodsList.clear()
            data.goodsTypeList?.also { list ->
                selectGoodsList.addAll(list)
            }
            goodsAdapter.setList(data.goodsTypeOptions)
        } else {
            vBinding.goodsItem.root.visibility = View.GONE
        }
        vBinding.followItem.root.visibility = View.VISIBLE
        // followPerson null or 0 checks no follower, 1 checks one, and any other value checks two.
        when (data.followPerson) {
            null, 0 -> vBinding.followItem.rbFollowNoOne.isChecked = true
            1 -> vBinding.followItem.rbFollowOne.isChecked = true
            else -> vBinding.followItem.rbFollowTwo.isChecked = true
        }
        vBinding.recepitItem.root.visibility = View.VISIBLE

        // "none"-无 image-图片 paper-纸张
        when (data.receiptType) {
            "none" -> {
                vBinding.recepitItem.rbRecepitNo.isChecked = true
                vBinding.recepitItem.rcvImage.visibility = View.GONE
            }

            "image" -> {
                vBinding.recepitItem.rbRecepitPhotograph.isChecked = true
                vBinding.recepitItem.rcvImage.visibility = View.VISIBLE
                // Only image mode loads the stored receipt URLs into the grid, each wrapped as an
                // UploadFile.
                receiptImageAdapter.setUploadImageList(data.receiptImgList?.map {
                    UploadFile().also { uploadFile -> uploadFile.url = it }
                }?.toMutableList())
            }

            "paper" -> {
                vBinding.recepitItem.rbRecepitBack.isChecked = true
                vBinding.recepitItem.rcvImage.visibility = View.GONE
            }

            // A missing receiptType is shown as none, while an unrecognized string leaves the
            // radios and grid as they were.
            null -> {
                vBinding.recepitItem.rbRecepitNo.isChecked = true
                vBinding.recepitItem.rcvImage.visibility = View.GONE
            }

            else -> {}
        }
        vBinding.carryItem.root.visibility = View.VISIBLE
        // carryType null or "0" checks no-carry and "1" checks carry; other values leave both
        // radios unchanged.
        when (data.carryType) {
            null, "0" -> vBinding.carryItem.rbCarryNo.isChecked = true
            "1" -> vBinding.carryItem.rbCarryNeed.isChecked = true
        }

        vBinding.uploadGoodsPicItem.root.visibility = View.VISIBLE
        // Server URL lists are wrapped as UploadFile items; a null list is passed on as null.
        goodsImageAdapter.setUploadImageList(data.goodsImgList?.map {
            UploadFile().also { uploadFile -> uploadFile.url = it }
        }?.toMutableList())

        vBinding.uploadTransportPiItem.root.visibility = View.VISIBLE
        transportPiImageAdapter.setUploadImageList(data.orderImgList?.map {
            UploadFile().also { uploadFile -> uploadFile.url = it }
        }?.toMutableList())

        feeAdapter.setList(data.feeList)
        vBinding.feeDetailsItem.totalFee.text = data.amount + "元"

        vBinding.navigationItem.root.visibility = View.VISIBLE
        val addressList = data.placeList
        vBinding.addressItem.tvOrderNum.text = data.orderId
        // canSelect is true only while the order is PICKING and no loading place is DOING or
        // REACH. Example: PICKING with one loading place at REACH counts 1, so it is false.
        val canSelectAddress =
            (addressList?.count { it.type == "LOAD_PLACE" && (it.status == "DOING" || it.status == "REACH") }
                ?: 0) == 0 && data.orderStatus == "PICKING"
        addressAdapter.canSelect = canSelectAddress
        addressAdapter.setList(data.placeList)
        // 即时 orders hide the reservation hint and time; every other orderType shows
        // reservationTime in both.
        if (data.orderType == "即时") {
            vBinding.addressItem.tvTimeTag.text = data.orderType
            vBinding.addressItem.tvTimeTag.setBackgroundResource(R.drawable.order_icon_now_start_bg)
            vBinding.addressItem.tvTimeTag.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.order_icon_sandian, 0, 0, 0
            )
            vBinding.tvSysHint.visibility = View.GONE
            vBinding.addressItem.tvOrderTime.text = null
        } else {
            vBinding.addressItem.tvTimeTag.text = data.orderType
            vBinding.tvSysHint.visibility = View.VISIBLE
            vBinding.addressItem.tvTimeTag.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.order_icon_yuyue, 0, 0, 0
            )
            vBinding.addressItem.tvTimeTag.setBackgroundResource(R.drawable.order_icon_booking_start_bg)
            vBinding.tvSysHint.text = "请在" + data.reservationTime + "分前达到指定装货地"
            vBinding.addressItem.tvOrderTime.text = data.reservationTime
        }
        // With no packets, both packet areas hide. Otherwise the header counts packets owned by 平台
        // or 司机 and hides when that count is zero, while the list still shows every packet.
        if (data.frozenList.isNullOrEmpty()) {
            vBinding.addressItem.clFrozenPacket.visibility = View.GONE
            vBinding.frozenItem.root.visibility = View.GONE
        } else {
            vBinding.addressItem.clFrozenPacket.visibility = View.VISIBLE
            val neededFrozenNum = (data.frozenList?.count { it.ownerType == "平台" || it.ownerType == "司机" } ?: 0)
            if (neededFrozenNum == 0) {
                vBinding.addressItem.clFrozenPacket.visibility = View.GONE
            } else {
                vBinding.addressItem.clFrozenPacket.visibility = View.VISIBLE
                vBinding.addressItem.tvFrozenPacketCount.text = "需要${neededFrozenNum}个冷冻包"
            }
            vBinding.frozenItem.root.visibility = View.VISIBLE
            frozenAdapter.setList(data.frozenList)
            // Any unbound packet shows the get button and a warning icon; when all are bound, a
            // check icon replaces it.
            val unboundFrozenNum = (data.frozenList?.count { it.bindStatus == "0" } ?: 0)
            if (unboundFrozenNum == 0) {
                vBinding.addressItem.tvGetFrozen.visibility = View.GONE
                vBinding.addressItem.tvFrozenPacketCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.order_icon_green_check, 0, 0, 0
                )
            } else {
                vBinding.addressItem.tvGetFrozen.visibility = View.VISIBLE
                vBinding.addressItem.tvFrozenPacketCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.order_icon_warn, 0, 0, 0
                )
            }
        }

        // Unlisted statuses leave the button and title as they were last set.
        when (data.orderStatus) {
            "UNLOAD" -> setUnloadState()
            "RECEIVED" -> setReadyGoState()
            "PICKING" -> setPickingState()
            "PICK_FINISHED" -> setPickFinishState()
            "ARRIVE" -> {
                setArriveState()
            }
            "FINISH" -> {
                // Hands the order id to the finish screen, tells order lists to refresh through
                // EventBus, and closes this screen.
                val bundle = Bundle()
                bundle.putString("ORDER_ID", orderId)
                JumpUtils.toActivity(MappingPath.Path.finishOrder, bundle)
                EventBus.getDefault().post(RefreshOrderList())
                finish()
            }
        }
    }

    /**
     * Works on the last stop: PENDING offers going, GOING offers reach, and other statuses change
     * nothing. last() throws on an empty list.
     */
    private fun setPickFinishState() {
        setCurrentAddress(addressAdapter.data.last())
        if (currentAddress?.status == "PENDING") {
            vBinding.btnAction.text = "装货完成，前往卸货地"
            setTitleText("装货完成")
            vBinding.btnAction.onClick(1000) {
                viewModel.optionAddress(orderId!!, currentAddress!!, "going")
            }
        } else if (currentAddress?.status == "GOING") {
            vBinding.btnAction.text = "到达卸货地"
            setTitleText("前往卸货地")
            vBinding.btnAction.onClick(1000) {
                viewModel.optionAddress(orderId!!, currentAddress!!, "reach")
            }
        }
    }

    /**
     * Three separate grids, each paired with its own keyed upload view model below.
     */
    val transportPiImageAdapter by lazy {
        AddCardImageAdapter()
    }

    val goodsImageAdapter by lazy {
        AddCardImageAdapter()
    }

    val receiptImageAdapter by lazy {
        AddCardImageAdapter()
    }

    /**
     * Tapping toggles the option in selectGoodsList, redraws that row, and sends the selection
     * with empty strings removed. Example: [A] plus a tap on B gives [A, B], and tapping A again
     * gives [B].
     */
    private val goodsAdapter by lazy {
        GoodsAdapter(this, R.layout.drorder_order_goods_item).also {
            it.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as String
                if (selectGoodsList.contains(item)) {
                    selectGoodsList.remove(item)
                } else {
                    selectGoodsList.add(item)
                }
                it.notifyItemChanged(position)
                orderId?.let { orderId ->
                    viewModel.updateGoodsType(
                        orderId,
                        selectGoodsList.filter { it.isNotEmpty() }.toMutableList()
                    )
                }
            }
        }
    }
    private val frozenAdapter by lazy {
        FrozenAdapter(R.layout.drorder_fulfill_packet_adapter_item).also { adapter ->
            adapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_clear -> {
                    }
                    // Launches the scanner for that row's packet; the result is bound through
                    // scanLaunch's callback.
                    R.id.iv_scan -> {
                        val frozen = adapter.getItem(position) as Frozen
                        scanLaunch.launch(frozen)
                    }
                }
            }
        }
    }

    /**
     * Written by scanLaunch's createIntent and read by its result callback; keeps the last scanned
     * packet afterwards.
     */
    var scanningFrozen: Frozen? = null
    private val feeAdapter by lazy {
        FeeAdapter(R.layout.drorder_fulfill_fee_adapter_item)
    }
    /**
     * Tapping another stop makes it current and sends going for it; tapping the current stop,
     * compared with equals, is ignored.
     */
    private val addressAdapter by lazy {
        AddressAdapter(R.layout.drorder_item_address_nav_item).also { adapter ->
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val address = (adapter.getItem(position)) as AddressBean
                if (currentAddress == address) {
                    return@setOnItemChildClickListener
                }
                setCurrentAddress(address)
                viewModel.optionAddress(orderId!!, currentAddress!!, "going")
            }
        }
    }

    /**
     * A non-null stop also updates the address label and runs requestLocation, so the route is
     * planned toward it; null only clears the field.
     */
    private fun setCurrentAddress(value: AddressBean?) {
        currentAddress = value
        currentAddress?.also {
            vBinding.navigationItem.tvAddressName.text = it.name
            requestLocation()
        }
    }

    /**
     * Created on first use with orderDetailsCallback already observed, so the first access in
     * initView also starts that observation.
     */
    internal val viewModel by lazy {
        getViewModel(OrderViewModel::class.java).also {
            it.orderDetailsCallback.observe(this, FullDataCallback(this))
        }
    }

    /**
     * Keyed lookups give three separate instances of one class in this activity's store, so
     * transport, goods and receipt uploads keep separate result LiveData.
     */
    private val transportImageModel: UploadFileOCRViewModel by lazy {
        ViewModelProvider(this)["TRANSPORT", UploadFileOCRViewModel::class.java]
    }

    private val goodsImageModel: UploadFileOCRViewModel by lazy {
        ViewModelProvider(this)["GOODS", UploadFileOCRViewModel::class.java]
    }

    private val receiptImageModel: UploadFileOCRViewModel by lazy {
        ViewModelProvider(this)["RECEIPT", UploadFileOCRViewModel::class.java]
    }

    /**
     * Requests details for the order; orderId!! throws when the ORDER_ID extra is missing.
     */
    override fun initData(context: Context) {
        viewModel.getOrderDetail(orderId!!)
    }

    private val sheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        }
    }


    /**
     * Set once the app's permission settings were opened, so onStart retries location a single
     * time on return.
     */
    private var settingPermission = false

    /**
     * Location service off opens the service dialog. With both location permissions granted,
     * locating starts; otherwise they are requested, and a denial with no rationale left sends the
     * user to app settings.
     */
    private fun requestLocation() {
        val locationServiceEnable = LocationManager.isLocServiceEnable()
        if (!locationServiceEnable) {
            showPermissionDialog()
        } else {
            if (checkPermissionsIsGranted(permission.ACCESS_FINE_LOCATION)
                && checkPermissionsIsGranted(permission.ACCESS_COARSE_LOCATION)
            ) {
                startLocation()
            } else {
                requestRxPermissionsEach(
                    title = R.string.string_location_title,
                    subTitle = R.string.string_location_content,
                    permissions = arrayOf(
                        permission.ACCESS_COARSE_LOCATION,
                        permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    if (it.granted) {
                        startLocation()
                    } else if (!it.shouldShowRequestPermissionRationale) {
                        toSelfSetting()
                    }
                }
            }
        }
    }

    private fun startLocation() {
        // Errors are swallowed by runCatching; stopping the old client first keeps a single
        // listener feeding updateLocationView.
        runCatching {
            locationManager?.stopLocation()
            locationManager = LocationManager(false)
            locationManager?.setLocationListener {
                updateLocationView(it) // 定位点回调
            }
            locationManager?.startLocationByGD()
        }

    }

    /**
     * A fix becomes a route search only if it is valid, a stop is current, the stop has non-zero
     * coordinates, and start or end differs from the last search. A failed fix clears mStartPoint,
     * so the next good fix searches again.
     */
    private fun updateLocationView(location: MapLocation?) {
        runCatching {
            if (location == null || location.errorCode != 0) {
                mStartPoint = null
                return
            }
            val addressEnd = currentAddress
            if (addressEnd == null) {
                return
            }

            if (addressEnd.getLon() == 0.0 || addressEnd.getLan() == 0.0) return
            val endPoint = LatLonPoint(addressEnd.getLan(), addressEnd.getLon())
            val startPoint = LatLonPoint(location.lan, location.lon)
            // Same start and end as the last search means the route on screen already fits, so
            // planning is skipped.
            if (startPoint == mStartPoint && endPoint == mEndPoint) {
                LogUtilsLib.d(TAG, "The location is the same, no planning is required")
                return
            }
            mStartPoint = startPoint
            mEndPoint = endPoint
            showTargetRoutePath(startPoint, endPoint)
        }
    }


    /**
     * The button opens system location settings with RC_GPS_REQUEST, and the return reruns
     * requestLocation through onActivityResult.
     */
    private fun showPermissionDialog() {
        val title = "定位服务未开启"
        val content = "请进入系统【设置】>【定位服务】>打开【访问我的位置信息】"

        DialogUtils.showPermissionTipsDialog(
            this,
            R.drawable.dialog_permission_location_bg,
            title,
            content,
            "立即开启"
        ) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, RC_GPS_REQUEST) // 跳转到系统定位界面
        }
    }

    /**
     * The flag is set only after the settings screen opened without throwing.
     */
    private fun toSelfSetting() {
        try {
            PhoneUtils.gotoPermissionSetting()
            settingPermission = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Hides AMap's own location dot and buttons; only driving results are handled, and the bus,
     * walk and ride callbacks do nothing.
     */
    private fun setUpMap() {
        aMap.isMyLocationEnabled = false // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示，非必需设置。
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(busRouteResult: BusRouteResult?, errorCode: Int) {}

            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                // Every overlay is cleared on each result, including failed ones, so a failed
                // search leaves the map empty. A route whose start a failed fix has cleared since
                // is not drawn.
                aMap.clear() // 清理地图上的所有覆盖物
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    val collection = result?.paths
                    // Draws only the first path, and only while a start point is still known.
                    if (!collection.isNullOrEmpty() && mStartPoint != null) {
                        val drivePath = result?.paths?.get(0)
                        drivePath?.also {
                            routeOverlay = MyRouteOverlay(
                                this@FulfillOrderActivity,
                                aMap,
                                it,
                                mStartPoint!!,
                                mEndPoint!!,
                                0
                            ) //启动行程规划图层
                            routeOverlay?.removeFromMap()
                            routeOverlay?.addToMap()
                            routeOverlay?.zoomToSpan()
                            showDistanceAndDuration(it) //显示距离用时
                        }
                    }
                }
            }

            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, errorCode: Int) {
            }

            override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, errorCode: Int) {}
        })
    }

    /**
     * 路径规划搜索对象
     */
    private val routeSearch: RouteSearch by lazy {
        RouteSearch(this)
    }

    /**
     * Over 1000 m shows kilometers, e.g. 2350 gives 2.35 through getDoubleForDouble plus 公里;
     * otherwise whole meters, e.g. 800.6 gives 800米 and exactly 1000 gives 1000米. Duration is in
     * seconds, so it is scaled by 1000 for formatTimeWithOutSecond.
     */
    fun showDistanceAndDuration(path: DrivePath) {
        val distance = path.distance
        val duration = path.duration

        var distanceStr: String
        if (distance > 1000f) {
            distanceStr =
                StringUtils.getDoubleForDouble(distance / 1000.toDouble()).toString() + "公里"
        } else {
            distanceStr = distance.toInt().toString() + "米"
        }
        vBinding.navigationItem.tvAddressDetail.text =
            ("剩余距离" + distanceStr + "，需要" + DateUtils.formatTimeWithOutSecond(duration * 1000))
    }


    /**
     * Retries location once after coming back from the app's permission settings.
     */
    override fun onStart() {
        super.onStart()
        if (settingPermission) {
            settingPermission = false
            requestLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        vBinding.mvView.onResume()
    }

    override fun onPause() {
        super.onPause()
        vBinding.mvView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        vBinding.mvView.onDestroy()
        locationManager?.stopLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code reruns requestLocation, which checks the location service again itself.
        when (requestCode) {
            RC_GPS_REQUEST ->  // 跳转到系统等待开启定位结果
                requestLocation()
        }
    }

    /**
     * 画导航图
     */
    fun showTargetRoutePath(mStartPoint: LatLonPoint?, mEndPoint: LatLonPoint?) {
        //清除之前的线路
        routeOverlay?.removeFromMap()
        // The old overlay is removed even when no search follows; the parameters shadow the fields
        // of the same names, and the result arrives in onDriveRouteSearched from setUpMap.
        if (mStartPoint == null || mEndPoint == null) return
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint) // 起点终点
        val driveRouteQuery = RouteSearch.DriveRouteQuery(
            fromAndTo, 0, null, null, ""
        ) // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery) // 异步路径规划驾车模式查询
    }

    /**
     * Coordinates arrive as strings; any exception while building or showing the map chooser ends
     * in a toast.
     */
    fun evokeNavigation(loc: String?, lat: String?, lon: String?) {
        try {
            val selectMapPopWindow = SelectMapPopWindow(lat, lon, loc)
            selectMapPopWindow.show(
                supportFragmentManager, "SelectMapPopWindow"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ToastLibUtils.show("您还未安装导航!")
        }
    }


    /**
     * Limits the picker to 9 minus the images already in the grid, e.g. 3 shown allows 6 more.
     * Camera and gallery results are filtered and uploaded, and other callback types are ignored.
     */
    private fun showTransportImageUpload() {
        picutreSelectHelper?.showMedia(
            context = this,
            maxSelectNum = 9 - transportPiImageAdapter.urlSize,
            isSingle = false,
            cut = true,
            compress = true
        ) { type, result, list ->
            when (type) {
                PictureSelectCallBack.Type_Camera, PictureSelectCallBack.Type_Pic -> {
                    picutreSelectHelper?.filterArrayList(list)?.let { it2 ->
                        transportImageModel.uploadAndOCR(
                            it2
                        )
                    }
                }
            }
        }
    }

    /**
     * Same flow as the transport picker, feeding goodsImageModel.
     */
    private fun showGoodsImageUpload() {
        picutreSelectHelper?.showMedia(
            context = this,
            maxSelectNum = 9 - goodsImageAdapter.urlSize,
            isSingle = false,
            cut = true,
            compress = true
        ) { type, result, list ->
            when (type) {
                PictureSelectCallBack.Type_Camera, PictureSelectCallBack.Type_Pic -> {
                    picutreSelectHelper?.filterArrayList(list)?.let { it2 -> goodsImageModel.uploadAndOCR(it2) }
                }
            }
        }
    }


    /**
     * Same flow as the other pickers, written with an explicit PictureSelectCallBack object.
     */
    private fun showReceiptImageUpload() {
        picutreSelectHelper?.showMedia(
            context = this,
            maxSelectNum = 9 - receiptImageAdapter.urlSize,
            isSingle = false,
            cut = true,
            compress = true,
            object : PictureSelectCallBack {
                override fun onCameraCallBack(
                    type: Int,
                    result: ActivityResult?,
                    list: MutableList<LocalMedia>?
                ) {
                    when (type) {
                        PictureSelectCallBack.Type_Camera, PictureSelectCallBack.Type_Pic -> {
                            picutreSelectHelper?.filterArrayList(list)?.let { it2 ->
                                receiptImageModel.uploadAndOCR(
                                    it2
                                )
                            }
                        }
                    }
                }

            }
        )
    }


    /**
     * 准备出发状态
     */
    private fun setReadyGoState() {
        // Hides the navigation card and always starts from the first stop; first() throws on an
        // empty list.
        vBinding.navigationItem.root.visibility = View.GONE
        val addressList = addressAdapter.data
        val firstAddress = addressList.first()
        setCurrentAddress(firstAddress)
        vBinding.btnAction.text = "准备出发"
        setTitleText("准备出发")
        // Any unbound packet asks for confirmation first; otherwise the order starts at the first
        // stop.
        vBinding.btnAction.onClick(1000) {
            val frozenSize = data?.frozenList?.count {
                it.bindStatus == "0"
            } ?: 0
            if (frozenSize > 0) {
                showNoBindFrozenDialog(firstAddress)
            } else {
                orderId?.also { orderId ->
                    viewModel.startFulfillOrder(
                        orderId, firstAddress
                    )
                }

            }
        }
        hideSomeAction()
    }

    /**
     * Starting is sent only on 出发; 取消 just dismisses.
     */
    private fun showNoBindFrozenDialog(addressBean: AddressBean) {
        val commonDialog = CommonDialog(this)
        commonDialog.setTitle("提示")
        commonDialog.setMessage("您还未获取完冷冻包，确认要出发吗")
        commonDialog.setNegative("取消")
        commonDialog.setPositive("出发")
        commonDialog.setOnClickBottomListener(object : OnClickBottomListener {

            override fun onPositiveClick() {
                commonDialog.dismiss()
                orderId?.also {
                    viewModel.startFulfillOrder(it, addressBean)
                }
            }

            override fun onNegativeClick() {
                commonDialog.dismiss()
            }
        })
        commonDialog.show()
    }

    /**
     * 装卸货状态
     */
    private fun setPickingState() {
        // Stops are checked by status in the order GOING, REACH, DOING, PENDING, and the first
        // found decides the button; with none of these, button and title stay as they were.
        val addressList = addressAdapter.data
        var firstGoingAddress = addressList.firstOrNull {
            it.status == "GOING"
        }
        var firstReachAddress = addressList.firstOrNull {
            it.status == "REACH"
        }
        var firstDoingAddress = addressList.firstOrNull {
            it.status == "DOING"
        }
        var firstFinishAddress = addressList.firstOrNull {
            it.status == "FINISH"
        }
        var firstPendingAddress = addressList.firstOrNull {
            it.status == "PENDING"
        }
        // Action cards stay hidden until some stop has been reached, is loading or has finished.
        if (firstReachAddress == null && firstDoingAddress == null && firstFinishAddress == null) {
            hideSomeAction()
        }
        if (firstGoingAddress != null) {
            //去装货
            setCurrentAddress(firstGoingAddress)
            vBinding.btnAction.text = "已到装货地"
            setTitleText("前往装货地")
            vBinding.btnAction.onClick(1000) {
                viewModel.optionAddress(orderId!!, firstGoingAddress!!, "reach")
            }
        } else if (firstReachAddress != null) {
            //点击开始装货
            setCurrentAddress(firstReachAddress)
            vBinding.btnAction.text = "开始装货"
            setTitleText("到达装货地")
            vBinding.btnAction.onClick(1000) {
                viewModel.optionAddress(orderId!!, firstReachAddress!!, "doing")
            }
        } else if (firstDoingAddress != null) {
            // Counts finished loading places. When that equals the list size less two, the doing
            // stop counts as the last load. Example: four stops with two loads finished gives 2 ==
            // 2, so the label points to unloading, and one finished gives the next-load label.
            val num =
                addressList.count { it.type == "LOAD_PLACE" && it.status == "FINISH" }
            if (num == addressList.size - 2) {
                vBinding.btnAction.text = "装货完成，前往卸货地"
            } else {
                vBinding.btnAction.text = "装货完成，前往下个装货地"
            }
            setCurrentAddress(firstDoingAddress)
            setTitleText("装货中")
            vBinding.btnAction.onClick(1000) {
                viewModel.optionAddress(orderId!!, firstDoingAddress!!, "finish")
            }
        } else if (firstPendingAddress != null) {
            //到下一个装货地去
            viewModel.optionAddress(orderId!!, firstPendingAddress, "going")
        }
    }

    /**
     * fullData shows these cards again on every update before its state switch.
     */
    private fun hideSomeAction() {
        vBinding.carryItem.root.visibility = View.GONE
        vBinding.goodsItem.root.visibility = View.GONE
        vBinding.uploadGoodsPicItem.root.visibility = View.GONE
        vBinding.uploadTransportPiItem.root.visibility = View.GONE
        vBinding.recepitItem.root.visibility = View.GONE
        vBinding.followItem.root.visibility = View.GONE
    }

    /**
     * 卸货地去卸货
     */
    private fun setArriveState() {
        // runCatching keeps an empty stop list from throwing here; the last stop is the one worked
        // on.
        runCatching {
            val addressList = addressAdapter.data
            setCurrentAddress(addressList.last())
            vBinding.btnAction.text = "开始卸货"
            setTitleText("到达卸货地")
            vBinding.btnAction.onClick(1000) {
                viewModel.optionAddress(orderId!!, currentAddress!!, "doing")
            }
        }
    }

    /**
     * 卸货状态
     */
    private fun setUnloadState() {
        val addressList = addressAdapter.data
        // lastOrNull leaves currentAddress null for an empty list, and the button then returns
        // without a request.
        setCurrentAddress(addressList.lastOrNull())
        vBinding.btnAction.text = "卸货完成"
        setTitleText("卸货中")
        vBinding.btnAction.onClick(1000) {
            if (currentAddress == null) {
                return@onClick
            }
            // Straight-line meters from the global fix to the stop; beyond 500 the user must
            // confirm in the far-away dialog.
            val distance = AMapUtils.calculateLineDistance(
                LatLng(
                    GlobalLocation.getLan(), GlobalLocation.getLon()
                ),
                LatLng(
                    currentAddress!!.getLan(), currentAddress!!.getLon()
                )
            )
            if (distance > 500f) {
                showFinishFarDialog(currentAddress!!)
            } else {
                viewModel.optionAddress(orderId, currentAddress!!, "finish")
            }
        }
    }

    /**
     * Confirming sends finish despite the distance; 返回 only closes the dialog.
     */
    private fun showFinishFarDialog(addressBean: AddressBean) {
        val commonDialog = CommonDialog(this)
        commonDialog.setTitle("提示")
        commonDialog.setMessage("识别到您距离终点较远，若已完成可点击【确认结束】；若未完成可点击【返回】")
        commonDialog.setNegative("返回")
        commonDialog.setPositive("确定")
        commonDialog.setOnClickBottomListener(object : OnClickBottomListener {

            override fun onPositiveClick() {
                viewModel.optionAddress(orderId, addressBean, "finish")
                commonDialog.dismiss()
            }

            override fun onNegativeClick() {
                commonDialog.dismiss()
            }
        })
        commonDialog.show()
    }
}

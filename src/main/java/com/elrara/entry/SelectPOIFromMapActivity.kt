/*
 * An activity that lets the user pick an address on an AMap map and returns the chosen AddressBean
 * to its caller as the activity result. A marker is pinned to the screen centre, and every time
 * the camera comes to rest its target goes to SelectCityViewModel for a reverse POI search. The
 * result arrives through locationData and replaces currentAddress and the labels. A search dialog
 * and the device location both move the camera too, and they set isSetLocationToMap or
 * isMoveToLocation first so the next camera-stop callback can tell where the move came from.
 * showType, read from the intent, picks the marker icon and decides whether the contact fields are
 * shown and checked.
 */
package com.elrara.entry

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.elrara.R
import com.elrara.databinding.AddressInputActivityBinding
import com.elrara.databinding.AddressMapSelectMarkerTitleBinding
import com.elrara.entry.viewmodel.SelectCityViewModel
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.TranslateAnimation
import com.zalvora.base.CommonVMActivity
import com.zalvora.comm.bean.AddressBean
import com.zalvora.helper.location.GlobalCity
import com.zalvora.helper.location.LocationManager
import com.zalvora.helper.location.bean.CityBean
import com.zalvora.helper.location.bean.MapLocation
import com.zalvora.utils.AndroidBug5497Workaround
import com.zalvora.utils.DialogUtils
import com.zalvora.log.LogUtilsLib
import com.zalvora.utils.ToastLibUtils
import com.zalvora.utils.UiUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Registers the activity with ARouter under this path so other modules can open it through the
 * router.
 */
@Route(path = "/address/SelectPOIFromMapActivity")
class SelectPOIFromMapActivity : CommonVMActivity<AddressInputActivityBinding>() {

    /**
     * Request code for the system location-settings screen; when that screen returns,
     * onActivityResult calls updateLocation again.
     */
    private val RC_GPS_REQUEST = 10001
    private val selectCityViewModel: SelectCityViewModel by lazy {
        getViewModel(SelectCityViewModel::class.java)
    }

    private var currentAddress: AddressBean? = null
    /**
     * Falls back to "0" when the extra is missing. "1" and "2" pick the load or unload icon and
     * turn on contact validation in confirmAddress. Any other value shows the contact fields but
     * skips their validation.
     */
    private val showType: String by lazy { intent?.getStringExtra("SELECT_TYPE_KEY") ?: "0" }
    /**
     * Kept so an open dialog can be dismissed before a new one is shown, closed in onDestroy, and
     * given activity results.
     */
    private var dialog: SearchPoiDialogFragment? = null
    /**
     * A single instance is reused, so startLocation can stop the previous request before it
     * registers a new listener.
     */
    private val locationManager: LocationManager by lazy {
        LocationManager()
    }

    private val aMap: AMap by lazy {
        vBinding.mvView.map
    }

    /**
     * Created on first access and added to the map at that moment. The anchor (0.5, 1.0) puts the
     * bottom-centre of the icon, the pin tip, on the marker position.
     */
    private val locationMarker: Marker by lazy {
        val markerOption =
            MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromResource(when (showType) {
                "1" -> R.mipmap.home_address_load
                "2" -> R.mipmap.home_address_unload
                else -> R.mipmap.home_address_select
            }))

        aMap.addMarker(markerOption)
    }

    override fun getViewBinding(): AddressInputActivityBinding {
        return AddressInputActivityBinding.inflate(layoutInflater)
    }

    override fun initView(activity: Activity) {
        isShouldOutTouchHideKeyboard = false
        // Read under the same "SELECT_ADDRESS" key that confirmAddress uses for the result.
        currentAddress = intent?.getParcelableExtra("SELECT_ADDRESS")
        QMUIStatusBarHelper.translucent(this)
        (vBinding.ivBack.layoutParams as RelativeLayout.LayoutParams).topMargin = QMUIStatusBarHelper.getStatusbarHeight(this)
        vBinding.tvAddressName.paint.isFakeBoldText=true
        vBinding.ivBack.setOnClickListener(this)
        vBinding.tvChange.setOnClickListener(this)
        vBinding.btnComfirm.setOnClickListener(this)
        vBinding.ivUpdateLocation.setOnClickListener(this)
        initMap()
        // Only "0" hides the room, name and phone rows; every other value shows them.
        val inputVisible = when (showType) {
            "0" -> View.GONE
            "1", "2" -> View.VISIBLE
            else -> View.VISIBLE
        }
        vBinding.llAddressDetail.visibility = inputVisible
        vBinding.llRealName.visibility = inputVisible
        vBinding.llRealPhone.visibility = inputVisible
        if (currentAddress == null) {
            // With no address passed in, the search dialog opens at once for the global city. Only
            // this call passes finishType 1; the Change button uses the default 0.
            showSearchDialog(GlobalCity.getCityName(), GlobalCity.getCityCode(), 1)
        } else {
            vBinding.etRoomNum.setText(currentAddress?.roomNo)
            vBinding.etContactName.setText(currentAddress?.contactName)
            vBinding.etContactPhone.setText(currentAddress?.contactPhone)
        }
        // A reverse-search result replaces the whole bean, but the EditTexts are left alone, so
        // text the user has already typed survives the pan. confirmAddress later copies that text
        // into whichever bean is current.
        selectCityViewModel.locationData.observe(this) { bean ->
            this.currentAddress = bean
            locationMarker.title = bean.name
            locationMarker.showInfoWindow()
            vBinding.tvAddressName.setText(bean.name)
            vBinding.tvAddressSubName.setText(bean.showDetails)
        }
        setBaseViewModel(selectCityViewModel)
    }

    override fun getStatusBarMode(): Int {
        return 1
    }

    override fun initData(context: Context) {
    }

    /**
     * The MapView has to receive the activity lifecycle callbacks; this method and the overrides
     * below pass each one on to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vBinding.mvView.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        AndroidBug5497Workaround.assistActivity(this)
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
        // The search dialog is closed only while it is still attached to the fragment manager.
        if (dialog?.isAdded == true) {
            dialog?.dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        vBinding.mvView.onSaveInstanceState(outState)
    }

    /**
     * Exceptions while configuring the map are printed and swallowed, so the screen still opens
     * without these listeners.
     */
    private fun initMap() {
        try {
            setUpMap()
            aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                // The title bubble is hidden while the map moves; the next reverse-search result
                // shows it again.
                override fun onCameraChange(p: CameraPosition) {
                    locationMarker.hideInfoWindow()
                }

                // The marker bounces at every stop. If setAddressToMap caused the move, the flag
                // is cleared and no search runs, so the POI picked in the dialog is kept. If a
                // location fix caused the move, the relocate button stays disabled because the map
                // already shows the user. Any other stop, such as a pan or a city change,
                // re-enables the button.
                override fun onCameraChangeFinish(p: CameraPosition?) {
                    LogUtilsLib.e(TAG, "onCameraChangeFinish")
                    this@SelectPOIFromMapActivity.startJumpAnimation()
                    if (isSetLocationToMap) {
                        isSetLocationToMap = false
                        return
                    }
                    if (isMoveToLocation) {
                        isMoveToLocation = false
                        vBinding.ivUpdateLocation.isEnabled = false
                    } else {
                        vBinding.ivUpdateLocation.isEnabled = true
                    }
                    // A null target falls back to 0.0, which still sends a reverse search for the
                    // point 0,0.
                    val lat = p?.target?.latitude ?: 0.0
                    val lon = p?.target?.longitude ?: 0.0
                    searchPoiByLocation(lat, lon)
                }
            })
            // Runs once the map has loaded, so the projection can turn the camera target into
            // screen pixels for the marker.
            aMap.setOnMapLoadedListener {
                try {
                    LogUtilsLib.e(TAG, "setOnMapLoadedListener")
                    addMarkerInScreenCenter(null)
                    if (currentAddress == null) {
                        val location = GlobalCity.getCenter()
                        // If there is no stored city centre, the device location is used, and the
                        // button stays disabled until updateLocationView or the next camera stop
                        // enables it again.
                        if (location.isNullOrEmpty()) {
                            vBinding.ivUpdateLocation.isEnabled = false
                            updateLocation()
                        } else {
                            // The centre string is ordered "lon,lat". For example, "116.4,39.9"
                            // becomes LatLng(39.9, 116.4). The camera then uses zoom 16 with tilt
                            // and bearing both 0.
                            val loArray = location.split(",")
                            val center = LatLng(loArray[1].toDouble(), loArray[0].toDouble())
                            val update: CameraUpdate =
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition(
                                        center, 16f, 0f, 0f))
                            // The flag is left false so the camera stop runs a reverse search at
                            // the city centre and fills in currentAddress.
                            isSetLocationToMap = false
                            aMap.moveCamera(update)
                        }
                    } else {
                        setAddressToMap(currentAddress!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * If location services are off, the settings dialog is shown, and its return comes back here
     * through RC_GPS_REQUEST. A location request starts only when both permissions are granted now
     * or granted in the request; the denial callback does nothing.
     */
    private fun updateLocation() {
        if (!LocationManager.isLocServiceEnable()) {
            showLocationServiceDialog()
            return
        }
        if (checkPermissionsIsGranted(Manifest.permission.ACCESS_FINE_LOCATION) && checkPermissionsIsGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation()
        } else {
            requestRxPermissions(
                R.string.string_location_title,
                R.string.string_location_content,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                if (it) {
                    startLocation()
                }
            }
        }
    }

    /**
     * Results are first passed to an attached search dialog. After that, a return from the
     * settings screen checks the location service again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (dialog?.isAdded == true) {
                dialog?.onActivityResult(requestCode, resultCode, data)
            }
            if (requestCode == RC_GPS_REQUEST) {
                updateLocation()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * These one-shot flags are set just before a programmatic camera move and cleared by the next
     * onCameraChangeFinish.
     */
    private var isMoveToLocation = false
    private var isSetLocationToMap = false

    /**
     * Stopping first keeps one active request, so the latest listener is the one that receives the
     * fix.
     */
    private fun startLocation() {
        locationManager.stopLocation()
        locationManager.setLocationListener {
            updateLocationView(it)
        }
        locationManager.startLocationByGD()
    }

    /**
     * A null bean or any non-zero errorCode re-enables the relocate button; code 12 is handled the
     * same way as the others. On success the flag is set before the camera moves, so the
     * camera-stop callback keeps the button disabled.
     */
    private fun updateLocationView(locationBean: MapLocation?) {
        if (locationBean == null) {
            vBinding.ivUpdateLocation.isEnabled = true
            return
        }
        when (locationBean.errorCode) {
            0 -> {
                LogUtilsLib.e(TAG, "updateLocationView")
                isMoveToLocation = true
                val update =
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            LatLng(
                                locationBean.lan,
                                locationBean.lon
                            ),
                            16f, 0f, 0f))
                aMap.moveCamera(update)
            }
            12 -> {
               vBinding.ivUpdateLocation.isEnabled = true
            }
            else -> {
                vBinding.ivUpdateLocation.isEnabled = true
            }
        }
    }

    private fun searchPoiByLocation(lat: Double, lon: Double) {
        // Sent as "lon,lat", the same order that the centre and location strings use elsewhere in
        // this class.
        selectCityViewModel.searchPoiByLocation("$lon,$lat")
    }

    /**
     * Sets the my-location type to LOCATE when no address was passed in, otherwise to SHOW. The
     * accuracy circle is made transparent with a zero-width stroke, and the my-location layer is
     * then switched off, so positioning goes through LocationManager instead.
     */
    private fun setUpMap() {
        val locationStyle = MyLocationStyle()
        if (currentAddress == null) {
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        } else {
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)
        }
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.address_local_location))
        locationStyle.strokeColor(resources.getColor(R.color.transparent))// 设置圆形的边框颜色
        locationStyle.radiusFillColor(resources.getColor(R.color.transparent))
        locationStyle.strokeWidth(0f)
        locationStyle.showMyLocation(true)
        locationStyle.anchor(0.5f, 0.5f)
        aMap.setMyLocationStyle(locationStyle)
        aMap.setMyLocationEnabled(false)
        aMap.uiSettings.isZoomControlsEnabled = false// 设置默认缩放按钮是否显示
        aMap.uiSettings.isMyLocationButtonEnabled = false
        // getInfoWindow supplies the whole bubble, which holds only the marker title, so
        // getInfoContents returns null.
        aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                val titleBinding = AddressMapSelectMarkerTitleBinding.inflate(layoutInflater, null, false)
                titleBinding.tvTitle.setText(marker.title)
                return titleBinding.root
            }

            override fun getInfoContents(p0: Marker): View? {
                return null
            }
        })
    }

    /**
     * With null it uses the current camera target. setPositionByPixels ties the marker to that
     * screen point, so it stays at the centre while the map moves underneath it. zIndex 1 draws it
     * above overlays at the default level.
     */
    private fun addMarkerInScreenCenter(locationLatLng: LatLng?) {
        val latLng = locationLatLng ?: aMap.cameraPosition.target
        val screenPosition: Point = aMap.projection.toScreenLocation(latLng)
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y)
        locationMarker.zIndex = 1f
    }

    /**
     * The peak is found in screen space: 25dp is taken off y, and the result is turned back into a
     * LatLng, so the bounce height stays the same at any zoom.
     */
    fun startJumpAnimation() {
        //根据屏幕距离计算需要移动的目标点
        val latLng: LatLng = locationMarker.position
        val point: Point = aMap.projection.toScreenLocation(latLng)
        point.y -= UiUtils.dip2px(this, 25f)
        val target: LatLng = aMap.projection.fromScreenLocation(point)
        //使用TranslateAnimation,填写一个需要移动的目标点
        val animation: Animation = TranslateAnimation(target)
        // The fraction rises as 0.5 - 2(0.5-t)² and then falls as 0.5 - sqrt((t-0.5)(1.5-t)). For
        // example, t=0 gives 0, t=0.5 gives 0.5 and t=1 gives 0.5 - sqrt(0.25) = 0. The marker
        // goes halfway up to the target, about 12.5dp, and lands back where it started.
        animation.setInterpolator { input ->
            // 模拟重加速度的interpolator
            if (input <= 0.5) {
                (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat()
            } else {
                (0.5 - Math.sqrt(
                    ((input - 0.5f) * (1.5f - input)).toDouble())).toFloat()
            }
        }
        // The whole bounce lasts 600 ms.
        animation.setDuration(600)
        locationMarker.setAnimation(animation)
        locationMarker.startAnimation()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == vBinding.ivBack) {
            this.finish()
        } else if (v == vBinding.tvChange) {
            // The dialog opens on the selected address's city when there is one, otherwise on the
            // global city.
            val cityName = currentAddress?.cityname ?: GlobalCity.getCityName()
            val cityCode = currentAddress?.citycode ?: GlobalCity.getCityCode()
            showSearchDialog(cityName, cityCode)
        } else if (v == vBinding.btnComfirm) {
            confirmAddress()
        } else if (v == vBinding.ivUpdateLocation) {
            // The button is disabled before locating; a failed fix or the next camera stop that is
            // not from a fix enables it again.
            vBinding.ivUpdateLocation.isEnabled = false
            updateLocation()
        }
    }

    /**
     * Does nothing when no address has been resolved yet. For "1" and "2" it checks room, name and
     * phone in that order and stops at the first empty field with a toast. The phone check only
     * counts characters, so a 10-character value is rejected and any 11-character value passes.
     */
    private fun confirmAddress() {
        if (currentAddress == null) {
            return
        }
        when (showType) {
            "1", "2" -> {
                val contactName = vBinding.etContactName.text.toString().trim()
                val contactPhone = vBinding.etContactPhone.text.toString().trim()
                val roomNum = vBinding.etRoomNum.text.toString().trim()
                if (roomNum.isEmpty()) {
                    ToastLibUtils.show("详细地址不能为空")
                    return
                }
                if (contactName.isEmpty()) {
                    ToastLibUtils.show("联系人姓名不能为空")
                    return
                }
                if (contactPhone.isEmpty()) {
                    ToastLibUtils.show("联系人电话不能为空")
                    return
                }
                if (contactPhone.length < 11) {
                    ToastLibUtils.show("请输入正确的电话")
                    return
                }
                // The trimmed values are written into the current bean, which is then returned
                // under SELECT_ADDRESS with RESULT_OK.
                currentAddress?.contactName = contactName
                currentAddress?.contactPhone = contactPhone
                currentAddress?.roomNo = roomNum
                val intent = Intent()
                intent.putExtra("SELECT_ADDRESS", currentAddress)
                setResult(Activity.RESULT_OK, intent)
                this.finish()
            }
            else -> {
                // Other types return the bean as it stands, without reading the EditTexts.
                val intent = Intent()
                intent.putExtra("SELECT_ADDRESS", currentAddress)
                setResult(Activity.RESULT_OK, intent)
                this.finish()
            }
        }
    }

    /**
     * Any open dialog is closed first. All the intent extras are copied into the arguments, and
     * then the city, type and finish type keys are set over them.
     */
    private fun showSearchDialog(cityName: String, cityCode: String, finishType: Int = 0) {
        if (dialog?.isAdded == true) {
            dialog?.dismiss()
        }
        val bundle = Bundle()
        bundle.putAll(intent.extras)
        bundle.putString("CITY_NAME", cityName)
        bundle.putString("CITY_CODE", cityCode)
        bundle.putString("SELECT_TYPE_KEY", showType)
        bundle.putInt("FINISH_TYPE", finishType)
        dialog = SearchPoiDialogFragment().apply {
            arguments = bundle
        }
        // A picked POI moves the map to that exact address; a city change only re-centres the
        // camera.
        dialog?.onPoiItemSelectListener = (object :
            SearchPoiDialogFragment.OnPoiItemSelectListener {
            override fun onPoiItemSelect(item: AddressBean) {
                setAddressToMap(item)
            }

            override fun onCityChange(cityBean: CityBean) {
               setAddressToCity(cityBean)
            }
        })
        dialog?.show(supportFragmentManager, "SearchPoiPopupWindow")
    }

    /**
     * Replaces the bean and overwrites all the text fields, contact fields included, with the
     * item's values. isSetLocationToMap is set only when a location string exists, so the next
     * camera stop skips the reverse search that would otherwise replace this POI.
     */
    private fun setAddressToMap(item: AddressBean) {
        currentAddress = item
        locationMarker.title = item.name
        locationMarker.showInfoWindow()
        vBinding.tvAddressName.setText(item.name)
        vBinding.tvAddressSubName.setText(item.showDetails)
        vBinding.etContactName.setText(item.contactName)
        vBinding.etContactPhone.setText(item.contactPhone)
        vBinding.etRoomNum.setText(item.roomNo)
        val locationArray = currentAddress?.location?.split(",")
        if (locationArray != null) {
            val center = LatLng(
                locationArray[1].toDouble(),
                locationArray[0].toDouble())
            val update: CameraUpdate =
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        center, 16f, 0f, 0f))
            isSetLocationToMap = true
            aMap.moveCamera(update)
        }
    }

    /**
     * No flag is set here, so the camera stop runs a reverse search and currentAddress becomes the
     * POI at the city centre. A null centre leaves the map where it is.
     */
    private fun setAddressToCity(item: CityBean) {
        val locationArray = item.center?.split(",")
        if (locationArray != null) {
            val center = LatLng(
                locationArray[1].toDouble(),
                locationArray[0].toDouble())
            val update: CameraUpdate =
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        center, 16f, 0f, 0f))
            aMap.moveCamera(update)
        }
    }

    /**
     * The dialog's button opens the system location settings for a result with RC_GPS_REQUEST.
     * Exceptions while building the dialog are printed and ignored.
     */
    fun showLocationServiceDialog() {
        try {
            val content = "请进入系统【设置】>【定位服务】>打开【访问我的位置信息】"
            //定位服务设置界面
            DialogUtils.showPermissionTipsDialog(
                this, R.drawable.dialog_permission_location_bg,
                "定位服务未开启",
                content,
                "立即开启"
            ) {
                val openLocationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                //此为设置完成后返回到获取界面
                startActivityForResult(openLocationIntent, RC_GPS_REQUEST)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

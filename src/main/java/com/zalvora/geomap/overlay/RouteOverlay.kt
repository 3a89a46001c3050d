/*
 * Places start and end markers for one AMap DrivePath on an AMap, and the start marker's info
 * window shows the route's distance and estimated time. startPoint and endPoint must be set before
 * addStartAndEndMarker, zoomToSpan or getLatLngBounds run. The end icon depends on type, and
 * subclasses may change the line width and walk colour. removeFromMap removes both markers and
 * recycles the held bitmaps.
 */
package com.zalvora.geomap.overlay

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.route.DrivePath
import com.zalvora.R
import com.zalvora.databinding.LibAddressMapSelectMarkerTitleBinding
import com.zalvora.utils.DateUtils
import com.zalvora.utils.StringUtils
import com.zalvora.utils.UiUtils

open class RouteOverlay(
    protected var mContext: Context,
    val mAMap: AMap?,
    val drivePath: DrivePath, //路线规划结果数据
    protected var type: Int
) {
    // 起点和终点转换的bitmap，销毁地图界面时释放资源。
    private var startBit: Bitmap? = null
    private var endBit: Bitmap? = null
    private var driveBit: Bitmap? = null


    /**
     * Set by the caller or a subclass; getLatLngBounds dereferences both with !! and throws if
     * either is still null.
     */
    protected var startPoint: LatLng? = null
    protected var endPoint: LatLng? = null

    protected var startMarker: Marker? = null
    protected var endMarker: Marker? = null
    protected var nodeIconVisible: Boolean = true//是否显示线路上的节点

    fun removeFromMap() {
        startMarker?.remove()
        endMarker?.remove()
        destroyBit()
    }

    /**
     * Each bitmap is nulled after recycle, so a second call or a later removeFromMap skips it
     * instead of recycling it twice.
     */
    private fun destroyBit() {
        startBit?.recycle()
        startBit = null
        endBit?.recycle()
        endBit = null
        driveBit?.recycle()
        driveBit = null
    }

    //路线规划起点 图标
    val startBitmapDescriptor: BitmapDescriptor
        get() {
            return BitmapDescriptorFactory.fromResource(R.drawable.lib_iocn_map_start_mark)
        }

    //路线规划终点 图标
    val endBitmapDescriptor: BitmapDescriptor
        get() {
            // type 0 gives the load icon and 1 the waypoint icon; any other value, such as 2 or
            // -1, falls to the unload icon.
            return if (type == 0) {
                BitmapDescriptorFactory.fromResource(R.mipmap.home_address_load)
            } else if (type == 1) {
                BitmapDescriptorFactory.fromResource(R.mipmap.home_address_waypoint)
            } else {
                BitmapDescriptorFactory.fromResource(R.mipmap.home_address_unload)
            }
        }

    /**
     * 添加起点和终点标记，起点的信息窗口显示路线的距离和预计时间
     */
    fun addStartAndEndMarker() {
        // The adapter is set on the whole map, so it serves every marker; only a marker whose
        // object is a DrivePath gets title text, and others show the layout unfilled.
        mAMap?.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                val binding = LibAddressMapSelectMarkerTitleBinding.inflate(
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    null,
                    false
                )
                val drivePath = marker.`object` as? DrivePath
                drivePath?.let {
                    val dis = it.distance
                    // Scaled by 1000 before formatting, so a duration of 90 reaches DateUtils as
                    // 90000.
                    val duration = it.duration * 1000

                    // Distances over 1000 switch to kilometres: 2500 becomes 2.5, formatted by
                    // StringUtils, plus the kilometre suffix, while exactly 1000 stays "1000" with
                    // the metre suffix.
                    val leg = if (dis > 1000) {
                        StringUtils.getDoubleForDouble(dis.toDouble() / 1000) + "公里"
                    } else {
                        dis.toInt().toString() +
                                "米"
                    }
                    val title = StringBuffer()
                    title.append("距离").append(leg).append("，预计")
                        .append(DateUtils.formatTimeWithOutSecond(duration))

                    val ssb = SpannableString(title.toString())
                    val start = ssb.indexOf("，")
                    // The first span colours the two-character label at the start of the title;
                    // the second colours three characters from the full-width comma, which are the
                    // comma and the label after it.
                    ssb.setSpan(
                        ForegroundColorSpan(mContext.resources.getColor(R.color.base_title)),
                        0,
                        2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        ForegroundColorSpan(mContext.resources.getColor(R.color.base_title)),
                        start,
                        start + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvTitle.text = ssb
                }

                return binding.root
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }

        })
        startMarker = mAMap?.addMarker(
            MarkerOptions().position(startPoint)
                .icon(startBitmapDescriptor)
                .title("起点")
        )
        // Attaching drivePath as the marker object is what lets the adapter find the route, and
        // the window opens at once; the end marker gets no object.
        startMarker?.`object` = drivePath
        startMarker?.showInfoWindow()

        endMarker = mAMap?.addMarker(
            MarkerOptions().position(endPoint)
                .icon(endBitmapDescriptor)
                .title("终点")
        )

    }

    /**
     * Five dp converted to pixels for the screen density; open so subclasses can draw wider or
     * thinner lines.
     */
    protected open fun getRouteWidth(): Float {
        return UiUtils.dip2Px(mContext, 5F)
    }

    /**
     * 调整中心点到marker的区域
     */
    fun zoomToSpan() {
        // Only startPoint is checked here; a null endPoint makes getLatLngBounds throw, and the
        // catch below logs that instead of crashing.
        if (startPoint != null) {
            if (mAMap == null) return
            try {
                val bounds = getLatLngBounds()
                // 280 is the pixel padding kept between the two points' box and the map edge.
                mAMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, 280)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    fun getLatLngBounds(): LatLngBounds {
        val b = LatLngBounds.builder()
        b.include(LatLng(startPoint!!.latitude, startPoint!!.longitude))
        b.include(LatLng(endPoint!!.latitude, endPoint!!.longitude))
        return b.build()
    }

    protected fun addPolyLine(options: PolylineOptions?) {
        if (options == null) {
            return
        }
        mAMap?.addPolyline(options)
    }

    /**
     * 驾车线路的样式颜色
     */
    protected val driveColor: Int
        get() = mContext.resources.getColor(R.color.mainColor)

    /**
     * 步行线路的样式颜色
     */
    protected open val walkColor: Int
        get() = mContext.resources.getColor(R.color.mainColor)
}

/*
 * Draws a driving route on an AMap map as one custom-textured polyline plus start and end markers.
 * The constructor converts the start and end points into the inherited startPoint and endPoint.
 * addToMap then builds fresh polyline options and appends every drive step's points in step order.
 * It adds the markers and passes the finished options to addPolyLine. The walk-step helpers can
 * close gaps by appending two-point segments to the same options.
 */
package com.zalvora.geomap.overlay

import android.content.Context
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveStep
import com.amap.api.services.route.WalkStep
import com.zalvora.R
import com.zalvora.baseapp.BaseApplication
import com.zalvora.utils.DensityUtils

class MyRouteOverlay(
    context: Context,
    amap: AMap?,
    path: DrivePath,
    start: LatLonPoint,
    end: LatLonPoint,
    type: Int
) :
    RouteOverlay(
        context, amap, path, type
    ) {
    private var mPolylineOptions: PolylineOptions? = null

    init {
        startPoint = AMapServicesUtil.convertToLatLng(start)
        endPoint = AMapServicesUtil.convertToLatLng(end)
    }

    /**
     * 添加线段
     */
    fun addToMap() {
        // The options are recreated on each call, so a repeated call does not carry points over
        // from an earlier route; every add helper dereferences them with !!, so this must run
        // first.
        initPolylineOptions()
        try {
            val driveSteps = drivePath.steps
            var size = driveSteps!!.size
            for (i in 0 until size) {
                val driveStep = driveSteps[i]
                addDrivePolyLines(driveStep)
            }
            addStartAndEndMarker()
            showPolyline()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    /**
     * 停车点是否与下个路段的起点重合
     */
    private fun checkDistanceToNextStep(step: WalkStep, nextstep: WalkStep) {
        val stationPoint = getLastWalkPoint(step)
        val nextFirstPoint = getFirstWalkPoint(nextstep)
        // When the last point of one walk step differs from the first point of the next, a
        // straight two-point segment joins them so the line has no gap.
        if (stationPoint != nextFirstPoint) {
            addWalkPolyLine(stationPoint, nextFirstPoint)
        }
    }

    /**
     * 获取此线路的最后一个点
     */
    private fun getLastWalkPoint(step: WalkStep): LatLonPoint {
        // A step with an empty polyline throws here, because the index becomes -1.
        return step.getPolyline()[step.getPolyline()!!.size - 1]
    }

    /**
     * 获取此线路的第一个点
     */
    private fun getFirstWalkPoint(step: WalkStep): LatLonPoint {
        return step.getPolyline()!![0]
    }

    /**
     * 添加到线上
     */
    private fun addWalkPolyLine(pointFrom: LatLonPoint?, pointTo: LatLonPoint?) {
        addWalkPolyLine(
            AMapServicesUtil.convertToLatLng(pointFrom!!), AMapServicesUtil
                .convertToLatLng(pointTo!!)
        )
    }

    private fun addWalkPolyLine(latLngFrom: LatLng?, latLngTo: LatLng?) {
        mPolylineOptions!!.add(latLngFrom, latLngTo)
    }

    /**
     * 添加驾车线段
     */
    private fun addDrivePolyLines(step: DriveStep) {
        mPolylineOptions!!.addAll(
            AMapServicesUtil.convertArrList(
                step
                    .getPolyline()
            )
        )
    }

    private fun addWalkStationMarkers(walkStep: WalkStep, position: LatLng) {
    }

    private fun initPolylineOptions() {
        mPolylineOptions = PolylineOptions()
        val polylineOptions = mPolylineOptions ?: return
        // The width is 25 dp converted to pixels through getRouteWidth, and the round joins and
        // caps let consecutive step segments meet smoothly.
        polylineOptions.color(driveColor)
            .width(getRouteWidth()).lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
            .lineCapType(PolylineOptions.LineCapType.LineCapRound).geodesic(true)
            .setCustomTexture(
                BitmapDescriptorFactory.fromResource(R.drawable.amap_navi_lbs_custtexture_no_unselected)
            )
    }

    override val walkColor: Int get() {
        // The colour is resolved through the application instance rather than the constructor's
        // context.
        return ContextCompat.getColor(BaseApplication.instance!!, R.color.mainColor)
    }


    override fun getRouteWidth(): Float {
        return DensityUtils.dip2px(25f).toFloat()
    }

    /**
     * 展示自定义路段
     */
    private fun showPolyline() {
        addPolyLine(mPolylineOptions)
    }

}

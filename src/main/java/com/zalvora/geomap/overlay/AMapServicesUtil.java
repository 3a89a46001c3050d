/*
 * Converts AMap search-service LatLonPoint values into map LatLng values, one point or a whole
 * list, keeping latitude and longitude unchanged.
 */
package com.zalvora.geomap.overlay;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果坐标 LatLonPoint 与地图坐标 LatLng 的转换
 */
public class AMapServicesUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> points) {
        ArrayList<LatLng> list = new ArrayList<>();
        // Builds a new list in the same order as the input, so an empty input gives an empty list.
        for (LatLonPoint point : points) {
            list.add(convertToLatLng(point));
        }
        return list;
    }
}

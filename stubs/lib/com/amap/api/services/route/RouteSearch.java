// Stand-in for AMap search (needs AMap servers): plans a drive locally as a straight line, timed at 30 km/h, answered on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** Mode, waypoints, avoided areas and avoided road do not bend a straight line, so only the ends are kept. */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private static final int SEGMENTS = 4;
    private static final double METRES_PER_SECOND = 30 / 3.6;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        // Unlike AMap, which asks its servers for a road route, this stub splits the straight line
        // from a to b into SEGMENTS equal parts, giving one step of 5 points, and always reports
        // success.
        LatLonPoint a = query.fromAndTo.from, b = query.fromAndTo.to;
        List<LatLonPoint> line = new ArrayList<>();
        for (int i = 0; i <= SEGMENTS; i++) {
            line.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * i / SEGMENTS,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * i / SEGMENTS));
        }
        float metres = distance(a, b);
        // The time is the distance at 30 km/h, so 1000 m gives round(1000 / 8.33) = 120 s.
        DrivePath path = new DrivePath(metres, Math.round(metres / METRES_PER_SECOND),
                Collections.singletonList(new DriveStep(line)));
        final DriveRouteResult result = new DriveRouteResult(Collections.singletonList(path));
        main.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** Great-circle (haversine) distance in metres. */
    private static float distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}

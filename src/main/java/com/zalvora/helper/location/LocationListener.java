/*
 * Single-method callback that receives a MapLocation through onLocationChanged.
 */
package com.zalvora.helper.location;

import com.zalvora.helper.location.bean.MapLocation;

public interface LocationListener {

    /**
     * 返回Location
     */
    void onLocationChanged(MapLocation mapLocation);
}

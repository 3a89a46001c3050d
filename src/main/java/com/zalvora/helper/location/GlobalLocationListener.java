/*
 * Single-method callback that receives a MapLocation on each global change.
 */
package com.zalvora.helper.location;

import com.zalvora.helper.location.bean.MapLocation;

/**
 * description:地图定位的全局监听
 */

public interface GlobalLocationListener  {

    void onGlobalLocationChanged(MapLocation mapLocation);
}

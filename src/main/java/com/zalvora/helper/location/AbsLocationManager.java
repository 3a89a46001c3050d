/*
 * Base for location managers; subclasses implement the package-private notifyLocation to deliver a
 * MapLocation.
 */
package com.zalvora.helper.location;

import com.zalvora.helper.location.bean.MapLocation;

/**
 * description:地图地址管理，统一通过GlobalLocationListener，或者LocationListener返回监听结果
 */
public abstract class AbsLocationManager {
 abstract void notifyLocation(MapLocation location);


}

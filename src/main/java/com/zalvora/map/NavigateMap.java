/*
 * One navigation app choice: a display name plus a launch of a route to a destination.
 */
package com.zalvora.map;

import android.content.Context;

public interface NavigateMap {

    String getMapName();

    void startNavigate(String lat, String lon, String loc, Context context);
}

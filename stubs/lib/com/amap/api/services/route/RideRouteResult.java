// Stand-in for AMap search (needs AMap servers): a ride route result; the project plans driving routes only.
package com.amap.api.services.route;

public class RideRouteResult {
}

// Stand-in for AMap search (needs AMap servers): a walk route result; the project plans driving routes only.
package com.amap.api.services.route;

public class WalkRouteResult {
}

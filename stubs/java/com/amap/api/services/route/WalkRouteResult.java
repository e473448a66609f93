// Stand-in for the AMap search SDK walk route result (unused here).
package com.amap.api.services.route;

public class WalkRouteResult {
}

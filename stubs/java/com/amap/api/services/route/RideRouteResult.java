// Stand-in for the AMap search SDK ride route result (unused here).
package com.amap.api.services.route;

public class RideRouteResult {
}

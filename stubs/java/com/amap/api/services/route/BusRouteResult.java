// Stand-in for the AMap search SDK bus route result (unused here).
package com.amap.api.services.route;

public class BusRouteResult {
}

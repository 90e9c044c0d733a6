// Stand-in for the AMap SDK (stubs/amap): type only; RouteSearch never answers.
package com.amap.api.services.route;

public class BusRouteResult {
}

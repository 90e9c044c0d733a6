// Stand-in for the AMap SDK (stubs/amap): type only; the code's listeners are never called.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}

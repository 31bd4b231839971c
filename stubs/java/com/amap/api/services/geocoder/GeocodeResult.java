// Stand-in for AMap search's GeocodeResult: the type of the address-to-point answer, which no caller asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

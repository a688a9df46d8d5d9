package geolocator

import android.location.Location
import geoerrors.ErrorCodes
import locationapi.ApiClient

// One position stream: the Play services client, where locations go and who hears of errors.
class FusedLocationClient(
    val client: ApiClient,
    val locationSink: LocationSink,
    val positionCallback: PositionListener?,
    val errorCallback: ErrorListener?,
) {
    var callback: PositionCallback? = null

    fun interface LocationSink {
        fun onLocation(location: Location)
    }

    fun interface PositionListener {
        fun onPosition(location: Location)
    }

    fun interface ErrorListener {
        fun onError(code: ErrorCodes)
    }
}

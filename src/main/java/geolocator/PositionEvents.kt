package geolocator

import android.location.Location
import geoerrors.ErrorCodes

// The receiving end of a position stream: the last location (kept for NMEA altitudes), and the
// positions and errors to send on to Flutter, in order.
class PositionEvents : FusedLocationClient.LocationSink, FusedLocationClient.PositionListener,
    FusedLocationClient.ErrorListener {
    var lastLocation: Location? = null
    val events = ArrayList<Any>()

    override fun onLocation(location: Location) {
        lastLocation = location
    }

    override fun onPosition(location: Location) {
        events.add(location)
    }

    override fun onError(code: ErrorCodes) {
        events.add(code)
    }
}

package geolocator

// The owner's location callback: the one it registers for updates and unregisters.
class PositionCallback(val owner: FusedLocationClient, val options: LocationOptions?) {
    init {
        owner.callback = this
    }
}

package geolocator

class PositionCallback(val owner: FusedLocationClient, val options: LocationOptions?)

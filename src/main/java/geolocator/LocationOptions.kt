/*
 * Location options holding one flag, useMslAltitude, fixed at construction.
 */
package geolocator

class LocationOptions(val useMslAltitude: Boolean)

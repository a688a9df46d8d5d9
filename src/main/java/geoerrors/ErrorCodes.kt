/*
 * Error codes passed to FusedLocationClient's ErrorListener and recorded by PositionEvents.
 */
package geoerrors

enum class ErrorCodes { errorWhileAcquiringPosition }

/*
 * Another name for AutoCloseable; anything closeable fits where this appears.
 */
package cameracore

typealias CloseableResource = AutoCloseable

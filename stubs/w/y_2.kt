// Stand-in for camera-pipe's Camera2Backend: its threads a and device manager b.
package w

class y_2(val a: Camera2Threads, val b: Camera2DeviceManager)

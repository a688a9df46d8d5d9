// Stand-in for camera-pipe's Camera2Backend: its threads and device manager.
package camerapipe

class Camera2Backend(val threads: Camera2Threads, val deviceManager: Camera2DeviceManager)

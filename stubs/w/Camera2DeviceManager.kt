// Stand-in for camera-pipe's Camera2 device manager: e is the scope its camera work runs in.
package w

import kotlinx.coroutines.CoroutineScope

class Camera2DeviceManager(val e: CoroutineScope)

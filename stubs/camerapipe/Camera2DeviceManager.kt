// Stand-in for camera-pipe's Camera2 device manager: scope is the scope its camera work runs in.
package camerapipe

import kotlinx.coroutines.CoroutineScope

class Camera2DeviceManager(val scope: CoroutineScope)

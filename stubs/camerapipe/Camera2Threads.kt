// Stand-in for camera-pipe's Threads: globalScope is the global scope.
package camerapipe

import kotlinx.coroutines.CoroutineScope

class Camera2Threads(val globalScope: CoroutineScope)

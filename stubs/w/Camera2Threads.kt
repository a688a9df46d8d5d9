// Stand-in for camera-pipe's Threads: a is the global scope.
package w

import kotlinx.coroutines.CoroutineScope

class Camera2Threads(val a: CoroutineScope)

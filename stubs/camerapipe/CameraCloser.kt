// Stand-in for a camera-pipe closer: once its camera is closed, closed is completed.
package camerapipe

import kotlinx.coroutines.CompletableDeferred

class CameraCloser(val camera: VirtualCamera, val closed: CompletableDeferred<Unit>)

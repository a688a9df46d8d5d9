// Stand-in for CameraX's reprocessing image processor: c() closes it, giving a future done when it is closed.
package i0

import java.util.concurrent.CompletableFuture

fun interface y0_2 {
    fun c(): CompletableFuture<*>
}

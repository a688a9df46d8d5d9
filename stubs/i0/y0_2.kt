// Stand-in for CameraX's reprocessing image processor: c() closes it, giving a future done with what its close gave.
package i0

import java.util.concurrent.CompletableFuture

class y0_2(private val close: () -> Any?) {
    fun c(): CompletableFuture<*> = CompletableFuture.supplyAsync { close() }
}

// Stand-in for CameraX's reprocessing image processor: closeAsync() closes it, giving a future done with what its close gave.
package camerax

import java.util.concurrent.CompletableFuture

class ReprocessingImageProcessor(private val close: () -> Any?) {
    fun closeAsync(): CompletableFuture<*> = CompletableFuture.supplyAsync { close() }
}

// Stand-in for CameraX's Futures, with nonCancellationPropagating.
package camerax

import java.util.concurrent.CompletableFuture

object Futures {
    fun nonCancellationPropagating(future: CompletableFuture<*>): CompletableFuture<Any?> = future.thenApply { it }
}

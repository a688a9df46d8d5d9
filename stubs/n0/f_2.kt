// Stand-in for CameraX's Futures: d is nonCancellationPropagating.
package n0

import java.util.concurrent.CompletableFuture

object f_2 {
    fun d(future: CompletableFuture<*>): CompletableFuture<Any?> = future.thenApply { it }
}

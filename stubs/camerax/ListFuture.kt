// Stand-in for CameraX's ListFuture: the list of its futures' values once all are done; a failure fails it only when all must succeed, else gives null.
package camerax

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class ListFuture(futures: List<CompletableFuture<*>>, allMustSucceed: Boolean, executor: Executor) : CompletableFuture<List<Any?>>() {
    init {
        val values = arrayOfNulls<Any?>(futures.size)
        val left = AtomicInteger(futures.size)
        if (futures.isEmpty()) complete(emptyList())
        futures.forEachIndexed { index, future ->
            future.whenCompleteAsync({ value, error ->
                if (error != null && allMustSucceed) completeExceptionally(error) else values[index] = value
                if (left.decrementAndGet() == 0) complete(values.asList())
            }, executor)
        }
    }
}

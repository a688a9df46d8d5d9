package pending

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import support.ValueConsumer

class PendingValue : CompletableFuture<Any?>() {
    // Hands the value (null on failure) to the callback on the executor once complete.
    fun addCallback(executor: Executor, callback: ValueConsumer): PendingValue {
        whenCompleteAsync({ value, _ -> callback.accept(value) }, executor)
        return this
    }
}

/*
 * Runs store initializers in list order against a single StoreInitScope, started on the caller's
 * continuation without interception. An initializer that throws stops the rest and passes the
 * failure to the continuation.
 */
package app.compat

import app.cache.file.StoreInitScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object InitializerRunner {
    /** Runs each `suspend (StoreInitScope) -> Unit` initializer in order against [scope]. */
    fun runAll(initializers: List<*>, scope: StoreInitScope, completion: Continuation<Any?>): Any? =
        suspend {
            // Each element gets an unchecked cast, so an element that is not such a function fails
            // only when it is reached, after earlier initializers have already run.
            for (initializer in initializers) (initializer as suspend (StoreInitScope) -> Unit)(scope)
        }.startCoroutineUninterceptedOrReturn(completion)
}

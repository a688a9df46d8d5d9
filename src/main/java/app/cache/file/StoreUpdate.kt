package app.cache.file

import kotlinx.coroutines.CompletableDeferred

/** A change to the stored value; [ack] completes with the value written or the failure. */
class StoreUpdate(val transform: suspend (Any?) -> Any?) {
    val ack = CompletableDeferred<Any?>()
}

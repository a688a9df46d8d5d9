package locationapi

import listeners.ListenerKey
import pending.PendingValue

// The Play services location API: unregistering a listener completes with whether it was registered.
fun interface ApiClient {
    fun unregister(key: ListenerKey, methodKey: Int): PendingValue
}

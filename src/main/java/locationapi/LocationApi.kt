package locationapi

import futures.FutureValues
import listeners.ListenerKey

// The Play services location API's registered update listeners, by key.
class LocationApi : ApiClient {
    val listeners = LinkedHashSet<ListenerKey>()

    fun register(key: ListenerKey) = synchronized(listeners) { listeners.add(key) }

    override fun unregister(key: ListenerKey, methodKey: Int) =
        FutureValues.immediate(synchronized(listeners) { listeners.remove(key) })
}

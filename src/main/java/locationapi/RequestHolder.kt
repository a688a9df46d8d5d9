package locationapi

import listeners.ListenerHolder

// A location request's hand-back to the client state it clears when done.
class RequestHolder(val state: State) {
    class State(val client: ApiClient) {
        var busy = false
        var holder: ListenerHolder? = null
    }
}

/*
 * Keys a listener by its object and a type string; value equality lets LocationApi's set find it.
 */
package listeners

data class ListenerKey(val listener: Any?, val type: String)

/*
 * Holds one ListenerKey, possibly null, fixed when the holder is built.
 */
package listeners

class ListenerHolder(val key: ListenerKey?)

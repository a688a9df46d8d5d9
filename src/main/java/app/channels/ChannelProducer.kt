/*
 * Gives one name to a producer scope of nullable items, so senders and awaiters share a type.
 */
package app.channels

import kotlinx.coroutines.channels.ProducerScope

typealias ChannelProducer = ProducerScope<Any?>

package app.camera.query

import app.channels.ChannelProducer
import app.streams.collectFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow whose items are sent on into a producer's channel. */
class ChannelFlowSource(private val flow: Flow<Any?>) {
    fun collectTo(producer: ChannelProducer, completion: Continuation<Any?>): Any? =
        collectFlow(flow, FlowCollector { producer.send(it) }, completion)
}

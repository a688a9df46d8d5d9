package flow

import kotlinx.coroutines.flow.FlowCollector

typealias StreamCollector = FlowCollector<Any?>

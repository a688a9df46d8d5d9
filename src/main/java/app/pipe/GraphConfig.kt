/*
 * Streams plus optional session parameters; an empty map adds no capture request.
 */
package app.pipe

class GraphConfig(val streams: List<StreamConfig>, val sessionParameters: Map<*, Any?> = emptyMap<Any, Any?>())

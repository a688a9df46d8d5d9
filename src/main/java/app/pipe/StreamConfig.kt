/*
 * A stream's outputs; CombinationQuerySession flattens those of all streams together.
 */
package app.pipe

class StreamConfig(val outputs: List<OutputConfig>)

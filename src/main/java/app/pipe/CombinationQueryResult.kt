/*
 * Status from CombinationQuerySession: 1 supported, 2 not, 0 unknown.
 */
package app.pipe

class CombinationQueryResult(val status: Int)

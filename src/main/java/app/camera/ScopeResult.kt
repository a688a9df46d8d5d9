/*
 * Holds a finished outcome as a Result: either a success value or a failure.
 */
package app.camera

class ScopeResult(val outcome: Result<Any?>)

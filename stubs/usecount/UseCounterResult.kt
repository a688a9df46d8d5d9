// Stand-in for a result that wraps the holder it came from.
package usecount

class UseCounterResult(val holder: UseCounter)

// Stand-in for a compiled step lambda posted to a loop: kind picks the step, target is what it works on.
package processingloop

class LoopStep(val kind: Int, val target: Any?)

// Stand-in for a compiled step lambda posted to a loop: kind picks the step, target is what it works on.
package c8

class y_2(val kind: Int, val target: Any?)

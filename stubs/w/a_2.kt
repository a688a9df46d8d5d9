// Stand-in for a camera-pipe closer: once its camera a is closed, d is completed.
package w

import kotlinx.coroutines.CompletableDeferred

class a_2(val a: i_2, val d: CompletableDeferred<Unit>)

// Stand-in for a camera-pipe closer: once its camera a is closed, d is completed.
package w

import z7.n_2

class a_2(val a: i_2, val d: n_2)

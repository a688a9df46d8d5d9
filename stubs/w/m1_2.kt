// Stand-in for camera-pipe's closing camera state, with the error a that closes it.
package w

import app.flow.k1_2

class m1_2(val a: Throwable?) : k1_2()

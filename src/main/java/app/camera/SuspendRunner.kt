package app.camera

import i8.b_2
import y.f_2

class SuspendRunner {
    val holder = b_2()

    /**
     * Each call runs c() on the same holder, created once per runner, before wrapping it.
     */
    suspend fun runSuspend(): f_2 {
        holder.c()
        return f_2(holder)
    }
}

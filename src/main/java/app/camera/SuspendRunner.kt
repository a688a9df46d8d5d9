package app.camera

import usecount.UseCounter
import usecount.UseCounterResult

class SuspendRunner {
    val holder = UseCounter()

    /**
     * Each call runs addUse() on the same holder, created once per runner, before wrapping it.
     */
    suspend fun runSuspend(): UseCounterResult {
        holder.addUse()
        return UseCounterResult(holder)
    }
}

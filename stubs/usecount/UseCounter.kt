// Stand-in for a use-counting holder: addUse() records one more use.
package usecount

import java.util.concurrent.atomic.AtomicInteger

class UseCounter {
    val uses = AtomicInteger()

    suspend fun addUse() {
        uses.incrementAndGet()
    }
}

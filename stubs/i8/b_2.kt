// Stand-in for a use-counting holder: c() records one more use.
package i8

import java.util.concurrent.atomic.AtomicInteger

class b_2 {
    val a = AtomicInteger()

    suspend fun c() {
        a.incrementAndGet()
    }
}

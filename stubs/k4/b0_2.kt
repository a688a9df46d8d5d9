// Stand-in for kotlinx.coroutines' future await.
package k4

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await

object b0_2 {
    suspend fun a(future: CompletableFuture<*>): Any? = future.await()
}

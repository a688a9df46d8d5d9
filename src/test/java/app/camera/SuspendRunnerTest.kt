/*
 * Checks that each runSuspend call on a SuspendRunner returns a wrapper around the runner's single
 * holder, and that the holder counts both uses.
 */
package app.camera

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SuspendRunnerTest {
    @Test
    fun runsOnItsOneHolderAndWrapsIt() = runBlocking {
        val r = SuspendRunner()
        val a = r.runSuspend()
        val b = r.runSuspend()
        assertSame(r.holder, a.holder)
        assertSame(a.holder, b.holder)
        assertEquals(2, r.holder.uses.get())
    }
}

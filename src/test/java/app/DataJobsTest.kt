/*
 * Robolectric tests for file-backed storage: a sink and source, a counter update that may emit
 * change events, a step runner that queues cleanups, paged batch saves under a lock with a
 * timeout, and a resumable writer task. Each test body runs blocking under a ten-second timeout
 * and writes into a temporary directory made per test instance.
 */
package app

import app.cache.codec.StoredData
import app.cache.codec.StreamCodec
import app.cache.file.*
import app.cache.file.Session
import app.flow.*
import app.loader.*
import java.io.File
import java.nio.file.Files
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private val dir = Files.createTempDirectory("jobs").toFile()

    private fun job(b: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(10000, b) }

    private suspend fun fails(block: suspend () -> Any?): Throwable? = try { block(); null } catch (e: Throwable) { e }

    private suspend fun until(c: () -> Boolean) { while (!c()) yield() }

    @Suppress("UNCHECKED_CAST")
    private fun CoroutineScope.run(w: PageWriter, v: Int) =
        launch(start = CoroutineStart.UNDISPATCHED, block = ResumableTask(w, null, v) as suspend CoroutineScope.() -> Unit)

    @Test
    fun fileStore() = job {
        val f = File(dir, "p")
        val sink = FileSink(f)
        val src = FileSource(f)
        assertEquals(StoredData(true), src.readFile())
        sink.writeFile(listOf(1, "a"))
        assertEquals(listOf(1, "a"), f.inputStream().use(StreamCodec::readStream))
        sink.writeFile(mapOf("k" to 2))
        assertEquals(mapOf("k" to 2), src.readFile())
        // An unserializable value fails the write and leaves the earlier contents in place, as the
        // next read shows.
        assertTrue(fails { sink.writeFile(listOf(3, Any())) } is java.io.NotSerializableException)
        assertEquals(mapOf("k" to 2), src.readFile())
        sink.close()
        // After close, the sink refuses both reads and writes, while a separate source can still
        // read the file.
        for (op in listOf<suspend () -> Any?>({ sink.readFile() }, { sink.writeFile(1) }))
            assertEquals("This scope has already been closed.", (fails(op) as IllegalStateException).message)
        assertEquals(mapOf("k" to 2), src.readFile())
    }

    @Test
    fun updateCounter() = job {
        val sink = FileSink(File(dir, "c"))
        val s = Session()
        val ref = Ref.IntRef()
        // With false, the count reaches 1 and the value is written, but no event is emitted.
        sink.updateCounter(ref, s, "x", false)
        assertEquals(1, ref.element)
        assertEquals("x", sink.readFile())
        assertTrue(s.events.replayCache.isEmpty())
        sink.updateCounter(ref, s, listOf(5), true)
        assertEquals(ChangeEvent(listOf(5), listOf(5).hashCode(), 2), s.events.first())
        assertEquals(listOf(5), sink.readFile())
    }

    @Test
    fun forEach() = job {
        val log = mutableListOf<String>()
        val q = mutableListOf<suspend () -> Unit>()
        fun step(n: Int, at: Int) = DataStep({ it == at }, { log += "t$n q${q.size}"; (it as Int) * 10 + n }, { log += "c$n" })
        // Trace from 0: step 1 matches, giving 0*10+1 = 1. Step 2 wants 0 and is skipped. Step 3
        // matches 1, giving 13. Each cleanup is queued before its transform runs, hence q1 and q2
        // in the log.
        assertEquals(13, forEachCoroutine(0, listOf(step(1, 0), step(2, 0), step(3, 1)), q))
        q.forEach { it() }
        assertEquals(listOf("t1 q1", "t3 q2", "c1", "c3"), log)
        val bad = DataStep({ true }, { error("boom") })
        // The error escapes, yet an entry is still queued, taking the undrained queue from 2 to 3.
        assertEquals("boom", fails { forEachCoroutine(0, listOf(bad), q) }?.message)
        assertEquals(3, q.size)
    }

    @Test
    fun pages() = job {
        val svc = PageService(dir, this)
        suspend fun save(k: List<Any?>, v: List<Any?>, x: List<Any?>, merge: Boolean, notify: Boolean, t: Long = 5000) =
            batchSaveCoroutine(svc, k, v, x, SaveOptions(merge), SaveConfig(3, notify), t)
        assertEquals(StoredData(true), loadPageCoroutine(svc, 3))
        // Each save returns the page's new version: 1 here, then 2 and 3.
        assertEquals(1, save(listOf("a", "b"), listOf(1, 2), emptyList(), false, true))
        assertEquals(mapOf("a" to 1, "b" to 2), loadPageCoroutine(svc, 3))
        // Merging adds c to the stored entries and removes a.
        assertEquals(2, save(listOf("c"), listOf(3), listOf("a"), true, false))
        assertEquals(mapOf("b" to 2, "c" to 3), loadPageCoroutine(svc, 3))
        // Without merge, d replaces the whole page.
        assertEquals(3, save(listOf("d"), listOf(4), emptyList(), false, false))
        assertEquals(mapOf("d" to 4), loadPageCoroutine(svc, 3))
        assertEquals(StoredData(true), loadPageCoroutine(svc, 4))
        // Only the first save set notify, so the replay cache holds just one event, version 1.
        assertEquals(listOf(1), svc.session.events.replayCache.map { it.version })
        svc.lock.lock()
        // While the test holds the lock, a save with a 50 ms timeout times out and changes
        // nothing.
        assertTrue(fails { save(listOf("e"), listOf(5), emptyList(), true, false, 50) } is TimeoutCancellationException)
        svc.lock.unlock()
        assertEquals(mapOf("d" to 4), loadPageCoroutine(svc, 3))
    }

    @Test
    fun resumableTask() = job {
        val w = PageWriter(FileSink(File(dir, "w")))
        val s = Session()
        w.document = Document("d", 0)
        // With a document already set, task 2 completes during launch.
        assertTrue(run(w, 2).isCompleted)
        w.session = s
        w.document = null
        assertTrue(run(w, 2).isCompleted)
        run(w, 0)
        run(w, 1)
        // An update becomes session event version 1 and is written to the sink.
        w.streams.updates.post("u1")
        assertEquals(1, s.events.first { it.value == "u1" }.version)
        assertEquals("u1", w.sink.readFile())
        // A signal then copies the latest value and version into the document.
        w.streams.signals.post(Unit)
        until { w.document == Document("u1", 1) }
        w.document = Document("x", 1)
        // Task 2 leaves an existing document untouched.
        run(w, 2)
        assertEquals(Document("x", 1), w.document)
        w.streams.updates.post("u2")
        until { w.document == Document("u2", 2) }
        // Cancels the tasks still waiting, so runBlocking can return.
        coroutineContext.cancelChildren()
    }
}

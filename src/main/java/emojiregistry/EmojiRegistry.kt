package emojiregistry

import android.text.Spannable
import android.text.Spanned
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

// The app's emoji registry: its load state, the callbacks waiting for the load, and the marking of emoji in text.
class EmojiRegistry {
    val lock = ReentrantReadWriteLock()
    val callbacks = LinkedHashSet<Runnable>()

    @Volatile
    var state = LOAD_STATE_DEFAULT

    fun loadState(): Int = lock.read { state }

    fun register(callback: Runnable) {
        lock.write { callbacks.add(callback) }
    }

    // Loads the registry: moves it to loaded, then runs once each callback that waits for the load.
    fun load() {
        lock.write { state = LOAD_STATE_SUCCEEDED; callbacks.toList().also { callbacks.clear() } }.forEach(Runnable::run)
    }

    // Marks each symbol character between start and end with an EmojiSpan.
    fun process(text: Spannable, start: Int, end: Int) {
        var index = start
        while (index < end) {
            val codePoint = Character.codePointAt(text, index)
            val next = index + Character.charCount(codePoint)
            if (Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() &&
                text.getSpans(index, next, EmojiSpan::class.java).isEmpty()
            ) {
                text.setSpan(EmojiSpan(), index, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            index = next
        }
    }

    class EmojiSpan

    companion object {
        const val LOAD_STATE_SUCCEEDED = 1
        const val LOAD_STATE_DEFAULT = 3
        private val instance = EmojiRegistry()

        fun get() = instance
    }
}

package deferred

import app.platform.TaggedAdapter

// Makes the access-ordered map a kind 7 adapter holds, on its first read.
class AdapterInitializer(val owner: TaggedAdapter) : () -> Any {
    override fun invoke(): Any = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
}

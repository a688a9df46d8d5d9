package app.cache.file

/** What store initializers run against: updates go through the store's writer. */
class StoreInitScope(private val writer: StoreWriter) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = writer.write(transform)
}

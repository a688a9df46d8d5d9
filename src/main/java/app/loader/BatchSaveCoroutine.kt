/*
 * Saves the key, value and extra lists in one batch call, then suspends on await for its result.
 */
package app.loader

internal suspend fun batchSaveCoroutine(
    service: PageService,
    keys: List<Any?>,
    values: List<Any?>,
    extras: List<Any?>,
    options: SaveOptions,
    config: SaveConfig,
    timeoutMillis: Long
): Any? {
    return batchWriterOf(service).save(
        keys,
        values,
        extras,
        options,
        config,
        timeoutMillis
    ).await()
}

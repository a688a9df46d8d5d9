package app.cache.file

internal suspend fun forEachCoroutine(
    initial: Any?,
    source: List<DataStep>,
    target: MutableList<suspend () -> Unit>
): Any? {
    var result: Any? = initial
    for (element in source) {
        if (element.shouldApply(result)) {
            // Collect a clean-up action for every step that is applied.
            target.add { element.cleanUp() }
            // The clean-up is queued before transform runs, so it stays queued even if transform
            // throws.
            result = element.transform(result)
        }
    }
    return result
}

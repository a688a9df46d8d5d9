/*
 * Loads one page by index from the service, then awaits its result.
 */
package app.loader

internal suspend fun loadPageCoroutine(service: PageService, pageIndex: Int): Any? {
    return pagesOf(service).load(pageIndex).await()
}

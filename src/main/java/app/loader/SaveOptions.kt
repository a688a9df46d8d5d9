package app.loader

/** [merge]: keep the page's other entries instead of replacing the page. */
class SaveOptions(val merge: Boolean)

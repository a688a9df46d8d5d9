package app.camera

/** The queue's processor: a two-argument suspend block taking an item. */
class PruningQueueHolder(val processor: Function2<Any?, Any?, Any?>)

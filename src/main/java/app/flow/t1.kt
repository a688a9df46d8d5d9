package app.flow

import kotlinx.coroutines.Deferred

// Holds the job h that a step waits for.
class t1(val h: Deferred<Any?>)

package app.flow

import kotlinx.coroutines.Deferred

// Holds the job that a step waits for.
class JobHolder(val job: Deferred<Any?>)

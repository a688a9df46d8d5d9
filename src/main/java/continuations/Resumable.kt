package continuations

import kotlin.coroutines.Continuation

typealias Resumable = Continuation<Any?>

/*
 * An executor tagged with an integer kind; each execute call goes to the shared direct executor.
 */
package geolocator

import executors.ExecutorPool
import java.util.concurrent.Executor

class TaggedTask(val kind: Int) : Executor by ExecutorPool.direct

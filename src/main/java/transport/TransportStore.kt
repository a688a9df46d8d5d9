/*
 * Groups a context, a value callback, an executor and an integer version into one holder.
 */
package transport

import android.content.Context
import java.util.concurrent.Executor
import support.ValueConsumer

class TransportStore(val context: Context, val handler: ValueConsumer, val executor: Executor, val version: Int)

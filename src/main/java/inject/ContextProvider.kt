/*
 * A value source that returns the Android context it was built with.
 */
package inject

import android.content.Context
import providers.ValueSource

class ContextProvider(private val context: Context) : ValueSource {
    override fun get(): Any = context
}

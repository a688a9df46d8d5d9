/*
 * Holds a single Android Context as a read-only property.
 */
package transport

import android.content.Context

class ContextHolder(val context: Context)

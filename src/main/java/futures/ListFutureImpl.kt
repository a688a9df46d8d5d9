/*
 * Holds a mutable FutureCompleter reference, null until something sets it.
 */
package futures

import completers.FutureCompleter

class ListFutureImpl {
    var completer: FutureCompleter? = null
}

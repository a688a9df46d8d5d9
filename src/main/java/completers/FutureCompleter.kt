/*
 * Lets code refer to tasks.Completer by the name FutureCompleter.
 */
package completers

typealias FutureCompleter = tasks.Completer

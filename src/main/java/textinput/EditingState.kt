/*
 * Holds text together with the start and end of its composing region.
 */
package textinput

data class EditingState(val text: String, val composingStart: Int, val composingEnd: Int)

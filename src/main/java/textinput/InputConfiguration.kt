/*
 * An input configuration whose optional autofill part carries an editing state.
 */
package textinput

class InputConfiguration(val autofill: Autofill?) {
    class Autofill(val editState: EditingState)
}

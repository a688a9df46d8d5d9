// Stand-in for the Flutter engine's TextInputPlugin: its view and input method manager, the input target,
// the client's configuration and editable, and the pending restart.
package io.flutter.plugin.editing

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import embedding.InputTargetPair
import textinput.EditingState
import textinput.InputConfiguration

class TextInputPlugin(val view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    var inputTarget = InputTargetPair(0, InputTargetType.NO_TARGET)
    var configuration: InputConfiguration? = null
    var editable = ListenableEditingState(null, view)
    var restartInputPending = false
    var lastInputConnection: InputConnection? = null
    var lastClientRect: Rect? = null
    var autofillConfiguration: InputConfiguration.Autofill? = null
    var lastKnownEditingState: EditingState? = null
    var inputConnectionLocked = false

    // Tells autofill that the view of a client with autofill is left.
    fun notifyViewExited() {
        if (autofillConfiguration != null) view.context.getSystemService(AutofillManager::class.java)?.notifyViewExited(view)
    }

    fun updateAutofillConfiguration(configuration: InputConfiguration) {
        autofillConfiguration = configuration.autofill
    }
}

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

class k_2(val a: View) {
    val b = a.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    var e = InputTargetPair(0, j_2.NO_TARGET)
    var f: InputConfiguration? = null
    var h = g(null, a)
    var i = false
    var j: InputConnection? = null
    var m: Rect? = null
    var n: InputConfiguration.Autofill? = null
    var o: EditingState? = null
    var p = false

    // Tells autofill that the view of a client with autofill is left.
    fun c() {
        if (n != null) a.context.getSystemService(AutofillManager::class.java)?.notifyViewExited(a)
    }

    fun d(configuration: InputConfiguration) {
        n = configuration.autofill
    }
}

// Stand-in for the Flutter engine's ListenableEditingState: the edited text with its composing region, and its listeners.
package io.flutter.plugin.editing

import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.BaseInputConnection
import textinput.EditingState

class ListenableEditingState(state: EditingState?, view: View) : SpannableStringBuilder() {
    val listeners = ArrayList<Any>()

    init {
        if (state != null) setEditingState(state)
    }

    fun addEditingStateListener(listener: Any) {
        listeners.add(listener)
    }

    fun removeEditingStateListener(listener: Any) {
        listeners.remove(listener)
    }

    /**
     * This stub sets text and composing only; the engine's version also sets the selection.
     */
    fun setEditingState(state: EditingState) {
        replace(0, length, state.text)
        if (state.composingStart in 0 until state.composingEnd) {
            BaseInputConnection.setComposingSpans(this, state.composingStart, state.composingEnd)
        } else {
            BaseInputConnection.removeComposingSpans(this)
        }
    }
}

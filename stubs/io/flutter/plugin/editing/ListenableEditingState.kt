// Stand-in for the Flutter engine's ListenableEditingState: the edited text with its composing region, and its watchers.
package io.flutter.plugin.editing

import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.BaseInputConnection
import textinput.EditingState

class ListenableEditingState(state: EditingState?, view: View) : SpannableStringBuilder() {
    val watchers = ArrayList<Any>()

    init {
        if (state != null) setEditingState(state)
    }

    fun addEditingStateListener(watcher: Any) {
        watchers.add(watcher)
    }

    fun removeEditingStateListener(watcher: Any) {
        watchers.remove(watcher)
    }

    fun setEditingState(state: EditingState) {
        replace(0, length, state.text)
        if (state.composingStart in 0 until state.composingEnd) {
            BaseInputConnection.setComposingSpans(this, state.composingStart, state.composingEnd)
        } else {
            BaseInputConnection.removeComposingSpans(this)
        }
    }
}

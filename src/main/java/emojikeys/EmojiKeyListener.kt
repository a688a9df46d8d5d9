/*
 * Every KeyListener call goes to the wrapped listener, except a delete key pressed with a
 * collapsed cursor at an EmojiSpan's edge. In that case the whole span's text is removed and the
 * key is reported as handled.
 */
package emojikeys

import android.text.Editable
import android.text.Selection
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import emojiregistry.EmojiRegistry

// Wraps a key listener so a delete next to a marked emoji removes the whole emoji.
class EmojiKeyListener(private val listener: KeyListener) : KeyListener {
    override fun getInputType() = listener.inputType

    override fun onKeyDown(view: View, content: Editable, keyCode: Int, event: KeyEvent): Boolean {
        val backward = keyCode == KeyEvent.KEYCODE_DEL
        val cursor = Selection.getSelectionStart(content)
        // Only a collapsed selection qualifies; with text selected or no cursor (-1), the wrapped
        // listener handles the key.
        if ((backward || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) && cursor >= 0 && cursor == Selection.getSelectionEnd(content)) {
            for (span in content.getSpans(cursor, cursor, EmojiRegistry.EmojiSpan::class.java)) {
                val start = content.getSpanStart(span)
                val end = content.getSpanEnd(span)
                // Backspace takes a span ending at the cursor, forward delete one starting there;
                // a span over 4..6 with the cursor at 6 goes on backspace only.
                if (if (backward) end == cursor else start == cursor) {
                    content.delete(start, end)
                    return true
                }
            }
        }
        // Other keys, and deletes not beside an emoji, go to the wrapped listener.
        return listener.onKeyDown(view, content, keyCode, event)
    }

    override fun onKeyUp(view: View, text: Editable, keyCode: Int, event: KeyEvent) =
        listener.onKeyUp(view, text, keyCode, event)

    override fun onKeyOther(view: View, text: Editable, event: KeyEvent) = listener.onKeyOther(view, text, event)

    override fun clearMetaKeyState(view: View, content: Editable, states: Int) =
        listener.clearMetaKeyState(view, content, states)
}

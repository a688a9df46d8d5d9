package emojikeys

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.widget.TextView
import emojiregistry.EmojiRegistry

// Marks the emoji typed into a text view while enabled, once the registry is loaded.
class EmojiInputState(val target: TextView) : TextWatcher {
    var enabled = true
    var initCallback: Runnable? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val registry = EmojiRegistry.get()
        if (enabled && count > 0 && s is Spannable) when (registry.loadState()) {
            EmojiRegistry.LOAD_STATE_SUCCEEDED -> registry.process(s, start, start + count)
            // Until the registry has loaded, waits for it to mark the text then.
            EmojiRegistry.LOAD_STATE_DEFAULT -> registry.register(
                initCallback ?: Runnable { update(target, registry.loadState()) }.also { initCallback = it })
        }
    }

    override fun afterTextChanged(s: Editable) {}

    companion object {
        // With the registry loaded, marks the emoji already in an attached view's text.
        fun update(target: TextView, loadState: Int) {
            val text = target.editableText
            if (loadState == EmojiRegistry.LOAD_STATE_SUCCEEDED && text != null && target.isAttachedToWindow) {
                EmojiRegistry.get().process(text, 0, text.length)
            }
        }
    }
}

package emojitext

import android.widget.TextView
import emojikeys.EmojiInputState

// Puts an emoji watcher on a text view.
class EmojiTextHelper(view: TextView) {
    val state = EmojiInputState(view).also(view::addTextChangedListener)
}

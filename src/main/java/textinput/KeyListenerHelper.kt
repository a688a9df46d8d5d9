/*
 * Creating one attaches an EmojiTextHelper, and with it a text watcher, to the view.
 */
package textinput

import android.widget.TextView
import emojitext.EmojiTextHelper

class KeyListenerHelper(view: TextView) {
    val helper = EmojiTextHelper(view)
}

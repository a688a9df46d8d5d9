package textinput

import compat.TextViewRef
import emojitext.EmojiTextHelper

class KeyListenerHelper(view: TextViewRef) {
    val helper = EmojiTextHelper(view)
}

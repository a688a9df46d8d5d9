package embedding

import io.flutter.plugin.editing.j_2

data class InputTargetPair(val id: Int, val type: j_2)

/*
 * Pairs an integer id with a Flutter input target type, with value equality.
 */
package embedding

import io.flutter.plugin.editing.InputTargetType

data class InputTargetPair(val id: Int, val type: InputTargetType)

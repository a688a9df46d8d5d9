package runtime

object UnitValue {
    val instance = Unit
}

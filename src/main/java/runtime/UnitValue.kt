package runtime

object UnitValue {
    val instance: Unit get() = Unit
}

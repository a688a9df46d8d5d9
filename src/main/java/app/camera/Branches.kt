package app.camera

object Branches {
    fun unmatched(): Nothing = q_2.c()
}

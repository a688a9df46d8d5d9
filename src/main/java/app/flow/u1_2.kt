package app.flow

// The state of a camera not yet opened.
object u1_2 : k1_2()

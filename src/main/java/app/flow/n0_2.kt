package app.flow

import a3.a_2

// A camera graph's processor, with the inbox f0 of its loop.
class n0_2(val f0: a_2)

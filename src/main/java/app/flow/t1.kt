package app.flow

import z7.c0_2

// Holds the job h that a step waits for.
class t1(val h: c0_2)

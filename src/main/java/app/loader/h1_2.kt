package app.loader

import runtime.LazyValue

// A use-case camera: its graph a and its surface manager i.
class h1_2(val a: UseCaseGraph, val i: LazyValue<g2_2>)

package app.loader

import runtime.LazyValue

// A use-case camera: its graph and its surface manager.
class UseCaseCamera(val graph: UseCaseGraph, val surfaceManager: LazyValue<UseCaseSurfaceManager>)

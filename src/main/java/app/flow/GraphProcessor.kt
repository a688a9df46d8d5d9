package app.flow

import a3.a_2

// A camera graph's processor, with the inbox of its loop.
class GraphProcessor(val inbox: a_2)

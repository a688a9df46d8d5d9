package app.flow

import processingloop.LoopInbox

// A camera graph's processor, with the inbox of its loop.
class GraphProcessor(val inbox: LoopInbox)

// Stand-in for a processing loop's control signals: W tells it to close.
package processingloop

enum class LoopSignal { W }

// Stand-in for a processing loop's control signals: W tells it to close.
package d8

enum class r_2 { W }

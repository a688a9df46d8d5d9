// Stand-in for a result that wraps the holder it came from.
package y

import i8.b_2

class f_2(val a: b_2)

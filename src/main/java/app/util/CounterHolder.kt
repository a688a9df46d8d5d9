/*
 * Wraps a mutable AtomicInteger counter that starts at zero by default.
 */
package app.util

import java.util.concurrent.atomic.AtomicInteger

class CounterHolder(val count: AtomicInteger = AtomicInteger())

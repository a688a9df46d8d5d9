/*
 * unmatched hands off to UnreachableBranch, so it throws NoWhenBranchMatchedException and never
 * returns.
 */
package app.camera

object Branches {
    fun unmatched(): Nothing = UnreachableBranch.noneMatched()
}

/*
 * Never returns: UnreachableBranch.noneMatched ends the call, so callers use it as an expression.
 */
package app.session

import app.camera.UnreachableBranch

object BranchErrors {
    fun noBranchMatched(): Nothing = UnreachableBranch.noneMatched()
}

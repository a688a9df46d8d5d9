package app.camera

import app.session.BranchErrors

object Branches {
    fun unmatched(): Nothing = BranchErrors.noBranchMatched()
}

package app.session

import app.camera.q_2

object BranchErrors {
    fun noBranchMatched(): Nothing = q_2.c()
}

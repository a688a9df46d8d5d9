// Stand-in for the Flutter engine's PlatformViewsController2: its platform views and their wrappers by view id.
package io.flutter.plugin.platform

import android.util.SparseArray

class j_2 {
    val c0 = SparseArray<Any>()
    val i0 = SparseArray<Any>()
}

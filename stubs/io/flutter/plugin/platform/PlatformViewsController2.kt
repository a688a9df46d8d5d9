// Stand-in for the Flutter engine's PlatformViewsController2: its platform views and their wrappers by view id.
package io.flutter.plugin.platform

import android.util.SparseArray

class PlatformViewsController2 {
    val platformViews = SparseArray<Any>()
    val viewWrappers = SparseArray<Any>()
}

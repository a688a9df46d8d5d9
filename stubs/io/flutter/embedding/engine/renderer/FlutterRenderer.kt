// Stand-in for the Flutter engine's FlutterRenderer: the listeners told whether Flutter UI is shown.
package io.flutter.embedding.engine.renderer

class FlutterRenderer {
    val listeners = LinkedHashSet<Any>()

    fun addIsDisplayingFlutterUiListener(listener: Any) {
        listeners.add(listener)
    }

    fun removeIsDisplayingFlutterUiListener(listener: Any) {
        listeners.remove(listener)
    }
}

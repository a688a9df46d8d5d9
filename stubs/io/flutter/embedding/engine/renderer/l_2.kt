// Stand-in for the Flutter engine's FlutterRenderer: the listeners told whether Flutter UI is shown.
package io.flutter.embedding.engine.renderer

class l_2 {
    val listeners = LinkedHashSet<Any>()

    fun a(listener: Any) {
        listeners.add(listener)
    }

    fun e(listener: Any) {
        listeners.remove(listener)
    }
}

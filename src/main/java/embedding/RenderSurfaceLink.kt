package embedding

import io.flutter.embedding.engine.renderer.FlutterRenderer

interface RenderSurfaceLink {
    fun setSurface(surface: FlutterRenderer)

    fun clearSurface()

    fun onDetach()
}

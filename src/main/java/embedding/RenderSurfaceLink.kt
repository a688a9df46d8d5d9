package embedding

import io.flutter.embedding.engine.renderer.l_2

interface RenderSurfaceLink {
    fun setSurface(surface: l_2)

    fun clearSurface()

    fun onDetach()
}

/*
 * The calls a render surface takes: attach to a FlutterRenderer, detach, and resume.
 */
package embedding

import io.flutter.embedding.engine.renderer.FlutterRenderer

interface RenderSurfaceLink {
    fun attachToRenderer(renderer: FlutterRenderer)

    fun detachFromRenderer()

    fun resume()
}

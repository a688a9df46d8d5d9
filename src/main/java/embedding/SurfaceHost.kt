package embedding

import android.view.View
import io.flutter.embedding.engine.renderer.FlutterRenderer

// A view drawing Flutter frames: the renderer it is attached to and its listener for shown UI.
class SurfaceHost(val view: View, val uiListener: Any) {
    var renderer: FlutterRenderer? = null
}

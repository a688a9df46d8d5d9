package camera;

/** A point on the preview, normalized so that x and y run from 0 to 1. */
public final class FocusPoint {
    public final float x;
    public final float y;

    public FocusPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

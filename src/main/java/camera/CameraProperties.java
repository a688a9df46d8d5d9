package camera;

/** What is known about one camera. */
public interface CameraProperties {
}

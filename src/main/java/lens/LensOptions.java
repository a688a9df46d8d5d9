package lens;

/** Type 1 mirrors x for a front-facing lens. */
public final class LensOptions {
    public final int type;

    public LensOptions(int type) {
        this.type = type;
    }
}

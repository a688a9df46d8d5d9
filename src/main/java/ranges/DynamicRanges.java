package ranges;

import dynamicrange.ProfilesWrapper;

/** A camera's dynamic ranges; kind 26 holds the camera's own profiles, kind 0 none. */
public final class DynamicRanges {
    public final int kind;
    public final ProfilesWrapper profiles;

    public DynamicRanges(int kind, ProfilesWrapper profiles) {
        this.kind = kind;
        this.profiles = profiles;
    }
}

package dynamicrange;

import ranges.DynamicRanges;

/** The ranges of a camera that reports no dynamic range profiles. */
public abstract class DefaultRanges {
    public static final DynamicRanges EMPTY = new DynamicRanges(0, null);
}

package fonts;

/** One font of a family: its weight, whether it is italic, and the raw resource holding its file. */
public final class FontEntry {
    public final int weight;
    public final boolean italic;
    public final int resourceId;

    public FontEntry(int weight, boolean italic, int resourceId) {
        this.weight = weight;
        this.italic = italic;
        this.resourceId = resourceId;
    }
}

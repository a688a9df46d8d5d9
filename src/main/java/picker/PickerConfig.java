package picker;

/** Picker settings; maxItems is the most items a pick may return, or null for no own limit. */
public final class PickerConfig {
    public final Long maxItems;

    public PickerConfig(Long maxItems) {
        this.maxItems = maxItems;
    }
}
